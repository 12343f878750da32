/*
 * Checks the first download of messages into the database and the date files, that later starts
 * read the stored data without asking the server, and how each kind of failure is reported.
 * Results are read through the recorded request paths, toasts, row counts and the files in the
 * app's directory.
 */
package messaggi.mariani;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import org.junit.Test;

public class DownloadTest extends AppTest {
	/**
	 * Formatted like the dates the app writes, so it can be compared with the prefix of the date
	 * files.
	 */
	private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	@Test
	public void firstStartStoresEveryMessageAndTheDates() throws Exception {
		device.launch();
		// One progress toast per source, four in all.
		assertEquals(Arrays.asList("Aggiornamento in corso", "Aggiornamento in corso", "Aggiornamento in corso", "Aggiornamento in corso"), toasts());
		// Each source's list request ends with an empty r parameter, because nothing is stored
		// yet.
		for (String source : new String[] {"anguera", "zaro", "medjugorje", "luzdemaria"})
			assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/messaggi/rispondi.php?") && r.contains("t=" + source + "-list&r=") && r.endsWith("&r=")));
		assertEquals(3, rows("anguera"));
		assertEquals(2, rows("zaro"));
		assertEquals(2, rows("medjugorje"));
		// The luzdemaria source is stored in the mariadeluz table.
		assertEquals(2, rows("mariadeluz"));
		// Each date file holds today's date, a '#', and then the newest message date of its
		// source.
		assertEquals(today + "#2024-05-18", internal("anguera.txt"));
		assertEquals(today + "#2024-04-26", internal("zaro.txt"));
		assertEquals(today + "#2024-04-25", internal("medjugorje.txt"));
		assertEquals(today + "#2024-05-20", internal("luzdemaria.txt"));
		// The update flag is cleared when the download ends.
		assertFalse(main._baggiornamento);
	}

	@Test
	public void nextStartLoadsTheStoreWithoutDownloading() throws Exception {
		device.launch();
		// A row dated far in the future is inserted before the restart; the counts below expect
		// three rows for this source afterwards.
		main._sqlmessaggi.ExecNonQuery2("insert into anguera (data, testo) values (?, ?)", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {"2999-01-01", "futuro"}));
		server.requests.clear();
		device.restart();
		// The second start sends no request at all.
		assertTrue(server.requests.isEmpty());
		assertEquals(3, main._anguero.getSize());
		assertEquals(2, main._zaro.getSize());
		assertEquals(2, main._medj.getSize());
		assertEquals(2, main._luz.getSize());
		assertEquals(3, rows("anguera"));
	}

	@Test
	public void failedDownloadsShowWhyAndStoreNothing() throws Exception {
		server.stop();
		device.launch();
		// The first four toasts are the progress ones from this launch, so the outcome is at index
		// four; a refused connection reports the exception text.
		assertTrue(toasts().get(4).startsWith("Aggiornamento non riuscito: java.net.ConnectException"));
		assertFalse(main._baggiornamento);

		device.kill();
		Path empty = Files.createTempFile("vuoto", ".json");
		// Empty arrays for every source and no corrections: the result is one toast saying there
		// is nothing new, and no rows.
		Files.write(empty, "{\"anguera\":[],\"zaro\":[],\"medjugorje\":[],\"luzdemaria\":[],\"correzioni\":{}}".getBytes());
		server.stop();
		server = new server.MessageServer(empty.toString());
		device.launch();
		assertEquals("Nessun nuovo messaggio", toasts().get(4));
		assertEquals(5, toasts().size());
		assertEquals(0, rows("anguera") + rows("zaro") + rows("medjugorje") + rows("mariadeluz"));

		device.kill();
		// With a non-JSON body, each source shows a read-error toast after the four progress
		// toasts.
		HttpServer notJson = answer("<html");
		device.launch();
		notJson.stop(0);
		assertEquals(Arrays.asList("Errore da lettura dati.", "Errore da lettura dati.", "Errore da lettura dati.", "Errore da lettura dati."), toasts().subList(4, 8));
		assertFalse(main._baggiornamento);

		device.kill();
		// With valid JSON whose "dati" field is not JSON, each source echoes the whole body in an
		// error toast.
		notJson = answer("{\"msg\":\"ok\",\"dati\":\"<html\"}");
		device.launch();
		notJson.stop(0);
		assertEquals(Collections.nCopies(4, "Errore: {\"msg\":\"ok\",\"dati\":\"<html\"}"), toasts().subList(4, 8));
	}
}
