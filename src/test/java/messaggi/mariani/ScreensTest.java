/*
 * Walks the menu to each screen and then through each message viewer. It checks the texts shown,
 * the position counter, the limits of the prev and next buttons, and how views stack vertically.
 * The data come from the first start's download, so one source has three messages and the others
 * have two.
 */
package messaggi.mariani;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import java.util.Arrays;
import org.junit.Test;

public class ScreensTest extends AppTest {
	@Test
	public void menuOpensEachScreenAndCloses() {
		device.launch().tap("imageview1");
		// Indexed like the menu items; each opened screen is closed with back before the next one
		// is opened.
		String[] screens = {"listamessaggianguera", "listazaro", "listamedj", "listaluzdemaria", "lastmessage", "infomedjugorje", "infozaro", "notamessaggi", "infosoftware"};
		for (int i = 0; i < screens.length; i++) {
			device.item(i);
			assertEquals(screens[i], screen());
			device.back();
		}
		int h = layout().getHeight();
		// The close button sits in the bottom tenth: with height 800, its top is 800 - 80 = 720.
		assertEquals(h - (int) (0.1 * h), top("buttonclose"));
		device.tap("buttonclose");
		assertNull(device.top());
	}

	@Test
	public void angueraListAndMessages() {
		open(0);
		assertEquals(Arrays.asList("2024-05-18", "2024-05-11", "2024-05-04"), lines("listamesview"));
		int h = layout().getHeight();
		assertEquals(h - (int) (0.1 * h), top("buttonback"));
		// Opening the second list item starts the viewer at index 1.
		device.item(1);
		assertEquals("2024-05-11", text("lbldata"));
		assertEquals("2 / 3", text("lblnum"));
		assertEquals("Cari figli, non perdete la speranza. Pregate per la pace.", scrolled("scrollviewmessaggio"));
		assertEquals(main._sfondomessaggio, ((ColorDrawable) device.view("scrollviewmessaggio").getBackground()).getColor());
		// From 2 / 3, the first tap reaches 3 / 3 and the second is ignored at the end.
		device.tap("buttonpostanguera").tap("buttonpostanguera");
		assertEquals("3 / 3", text("lblnum"));
		// From 3 / 3, two taps reach 1 / 3 and the third is ignored.
		device.tap("buttonprevanguera").tap("buttonprevanguera").tap("buttonprevanguera");
		assertEquals("1 / 3", text("lblnum"));
		// The scroll view fills the space between the counter and the back button.
		assertEquals(bottom("lblnum"), top("scrollviewmessaggio"));
		assertEquals(top("btritornalista"), bottom("scrollviewmessaggio"));
		device.tap("btritornalista");
		assertEquals("listamessaggianguera", screen());
	}

	@Test
	public void zaroMessagesWithTheirTwoTabs() {
		open(1);
		device.item(0);
		assertEquals("2024-04-26", text("lbldata"));
		assertEquals("Figli miei, siate luce per il mondo.", scrolled("svmessaggio"));
		// Tabs are selected by their titles.
		device.tap("Simona");
		assertEquals("Figlia mia, ascoltami.", scrolled("svmessaggiosimona"));
		// With two stored messages, the second tap is ignored, so the last message stays on
		// screen.
		device.tap("buttonpost").tap("buttonpost");
		assertEquals("2024-04-08", text("lbldata"));
		assertEquals("Figli miei, pregate per la Chiesa.", scrolled("svmessaggio"));
		assertEquals(bottom("lbldata"), top("tbmessaggi"));
		assertEquals(top("buttonback"), bottom("tbmessaggi"));
		device.tap("buttonprev");
		assertEquals("2024-04-26", text("lbldata"));
		device.tap("buttonback");
		assertEquals("listazaro", screen());
	}

	@Test
	public void medjugorjeMessages() {
		open(2);
		device.item(0);
		// The viewer is already at index 0, so prev leaves the first message showing.
		device.tap("buttonprev");
		assertEquals("2024-04-25", text("lbldata"));
		assertEquals("Cari figli! Questo è un tempo di grazia. Grazie per aver risposto alla mia chiamata.", scrolled("scrollviewmesmedj"));
		device.tap("buttonpost").tap("buttonpost");
		assertEquals("2024-03-25", text("lbldata"));
		assertEquals(layout().getWidth(), device.view("buttonpost").getRight());
		device.tap("buttonback");
		assertEquals("listamedj", screen());
	}

	@Test
	public void luzDeMariaMessages() {
		open(3);
		device.item(1);
		// This viewer shows the date and the position together in one label.
		assertEquals("2024-05-02  (2 / 2)", text("labelpage"));
		assertEquals("Amati figli del mio Cuore, restate uniti nella preghiera.", scrolled("scrollviewluz"));
		device.tap("buttonpost").tap("buttonprev").tap("buttonprev");
		assertEquals("2024-05-20  (1 / 2)", text("labelpage"));
		// The prev button is square, with the back button's height as its width.
		assertEquals(device.view("buttonback").getHeight(), device.view("buttonprev").getWidth());
		device.tap("buttonback");
		assertEquals("listaluzdemaria", screen());
	}

	@Test
	public void lastMessageOfAnySource() {
		open(4);
		assertEquals("Messaggio del 2024-05-20", text("lblmessaggiodel"));
		assertEquals("Amati figli, siate portatori di pace.", scrolled("scrollviewmessaggiotesto"));
		// Shows the newest message across every source.
		assertEquals(bottom("lblmessaggiodel"), top("scrollviewmessaggiotesto"));
	}
}
