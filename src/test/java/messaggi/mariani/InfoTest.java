/*
 * Opens the four information entries of the menu, checks their texts, and checks that the back
 * button returns to the menu.
 */
package messaggi.mariani;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

public class InfoTest extends AppTest {
	/**
	 * Shared by every test: the back button must lead to the menu screen.
	 */
	private void backToMenu() {
		device.tap("buttonback");
		assertEquals("menu", screen());
	}

	@Test
	public void infoMedjugorje() {
		// Menu indices 5 to 7 are the information screens; index 8 lists the version and the count
		// for each source.
		open(5);
		assertTrue(scrolled("scrollviewinfo").startsWith("Medjugorje è un paese"));
		backToMenu();
	}

	@Test
	public void infoZaro() {
		open(6);
		assertTrue(scrolled("scrollviewzaro").startsWith("Zaro è una località"));
		backToMenu();
	}

	@Test
	public void noteOnTheMessages() {
		open(7);
		assertEquals("Nota sui messaggi", text("labeltitolo"));
		assertTrue(text("labelnota").startsWith("I messaggi sono pubblicati"));
		backToMenu();
	}

	@Test
	public void softwareVersionAndStoredMessages() {
		open(8);
		// The counts match the rows stored on the first start.
		assertEquals(Arrays.asList("Versione: 1", "Anguera: 3 messaggi", "Zaro: 2 messaggi", "Medjugorje: 2 messaggi", "Luz de Maria: 2 messaggi"), lines("listviewinfo"));
		int w = layout().getWidth(), h = layout().getHeight();
		// The back button fills the left half of the bottom edge and the label the right half:
		// with width 720, the button is 360 wide and the label starts at 360.
		assertEquals(w / 2, device.view("buttonback").getWidth());
		assertEquals(w / 2, device.view("labelinfo").getLeft());
		assertEquals(h, bottom("buttonback"));
		assertEquals(h, bottom("labelinfo"));
		backToMenu();
	}
}
