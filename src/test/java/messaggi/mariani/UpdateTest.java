/*
 * Drives the periodic update check by letting alarm time pass. The check asks the server about
 * each source whose date file exists, notifies about new messages, applies text corrections and
 * schedules the next check. The tests read the recorded requests, notifications, table contents
 * and date files.
 */
package messaggi.mariani;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;

public class UpdateTest extends AppTest {
	private List<Notification> notifications() {
		// All notifications posted to the system notification service during the test.
		return shadowOf((NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void alarmChecksEachSourceWithItsDateFileAndSchedulesTheNext() throws Exception {
		device.launch();
		String dates = internal("anguera.txt");
		// Without its date file, this source is left out of the check, so only three requests go
		// out.
		new File(device.app.getFilesDir(), "zaro.txt").delete();
		server.requests.clear();
		long before = System.currentTimeMillis();
		device.passTime();
		long next = shadowOf((AlarmManager) device.app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime;
		// The next check is scheduled one hour later.
		assertTrue(next >= before + 3600000 && next <= System.currentTimeMillis() + 3600000);
		assertEquals(3, server.requests.size());
		// The date parameter is the date file's content, with '#' percent-encoded as %23.
		assertTrue(server.requests.contains("/messaggi/update.php?id=&origine=anguera&data=" + dates.replace("#", "%23")));
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("&origine=medjugorje&")));
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("&origine=luzdemaria&")));
	}

	@Test
	public void newMessageIsNotifiedAndMainDownloadsOnlyNewerOnes() throws Exception {
		device.launch().tap("imageview1");
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Publishes a message dated today for one source before the check runs.
		server.publish("luzdemaria", new JSONObject().put("data", today).put("testo", "Nuovo"));
		server.requests.clear();
		device.passTime();
		assertEquals(1, notifications().size());
		assertEquals("Messaggi Mariani", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Nuovo Messaggio da Luz de Maria", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
		// The follow-up download asks each source only for messages after its newest stored date.
		assertTrue(server.requests.contains("/messaggi/rispondi.php?id=null-null&t=anguera-list&r=2024-05-18"));
		assertTrue(server.requests.contains("/messaggi/rispondi.php?id=null-null&t=luzdemaria-list&r=2024-05-20"));
		assertEquals(3, rows("mariadeluz"));
		assertEquals(today, main._sqlmessaggi.ExecQuerySingleResult("select max(data) from mariadeluz"));
		assertEquals(3, rows("anguera"));
		// Tapping the notification brings up the main screen.
		device.tapNotification();
		assertEquals("main", screen());
	}

	@Test
	public void correctionAppliesOnceThenNokOrNotJsonChangeNothing() throws Exception {
		device.launch();
		device.passTime();
		// The first check applies the server's correction to the stored text.
		assertEquals("Cari figli! Oggi vi invito alla preghiera. Grazie per aver risposto alla mia chiamata.",
				main._sqlmessaggi.ExecQuerySingleResult("select testo from medjugorje where data = '2024-04-25'"));
		// After a check, each date file holds just the newest date, without the prefix written by
		// the download.
		assertEquals("2024-05-18", internal("anguera.txt"));
		assertEquals("2024-04-26", internal("zaro.txt"));
		assertEquals("2024-04-25", internal("medjugorje.txt"));
		assertEquals("2024-05-20", internal("luzdemaria.txt"));
		// Overwritten by hand to see whether the correction is applied again.
		main._sqlmessaggi.ExecNonQuery("update medjugorje set testo = 'x'");
		device.passTime();
		// The next check gets a non-JSON answer.
		com.sun.net.httpserver.HttpServer notJson = answer("<html");
		device.passTime();
		notJson.stop(0);
		// Neither the repeated check nor the bad answer changed the text or the date file, and no
		// notification was posted.
		assertEquals("x", main._sqlmessaggi.ExecQuerySingleResult("select testo from medjugorje where data = '2024-04-25'"));
		assertEquals("2024-05-18", internal("anguera.txt"));
		assertTrue(notifications().isEmpty());
		assertEquals("main", screen());
	}
}
