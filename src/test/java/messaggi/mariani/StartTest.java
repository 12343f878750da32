/*
 * Checks what the first launch sets up: the database file, the alarm for the first update check
 * and the splash layout. It also checks that tapping the splash opens the menu only when no update
 * is running.
 */
package messaggi.mariani;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.ImageView;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class StartTest extends AppTest {
	@Test
	public void startOpensDatabaseSchedulesCheckAndShowsSplash() {
		long before = System.currentTimeMillis();
		device.launch();
		assertTrue(main._sqlmessaggi.IsInitialized());
		assertTrue(new File(main._dirdb, "messaggimariani.db").exists());
		ScheduledAlarm alarm = shadowOf((AlarmManager) device.app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
		// The first check is scheduled six minutes after launch, bounded by the times taken before
		// and after the launch.
		assertTrue(alarm.triggerAtTime >= before + 6 * 60000 && alarm.triggerAtTime <= System.currentTimeMillis() + 6 * 60000);
		// The alarm fires the checkupdates_BR receiver.
		assertEquals(checkupdates.checkupdates_BR.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// LS_1 puts label1 on the bottom edge and imageview1 over the rest
		assertEquals(main.mostCurrent.layout.getHeight(), bottom("label1"));
		assertEquals(top("label1"), bottom("imageview1"));
		assertEquals(0, top("imageview1"));
		assertNotNull(((ImageView) device.view("imageview1")).getDrawable());
		assertEquals("Messaggi Mariani", text("label1"));
	}

	@Test
	public void tapOnSplashWaitsForUpdateElseOpensMenu() {
		device.launch();
		// Set by hand to act as if a download were running.
		main._baggiornamento = true;
		device.tap("imageview1");
		assertEquals("Attendere fine aggiornamento", toasts().get(toasts().size() - 1));
		assertEquals("main", screen());
		main._baggiornamento = false;
		device.tap("imageview1");
		assertEquals("menu", screen());
		// The menu replaces the splash, so only one activity remains.
		assertEquals(1, device.stack.size());
	}
}
