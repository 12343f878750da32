/*
 * Base for the app's Robolectric tests. Before each test it starts server.MessageServer on a JSON
 * data file, begins a new process and wraps the application in a Device; after each test it stops
 * that server. Subclasses drive the app through device. They read its state back through the
 * helpers: files in the app's internal directory, row counts on main._sqlmessaggi, shown toasts,
 * view texts and geometry, and the name of the top activity.
 */
package messaggi.mariani;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app on a new device, as a new process, with the servers' stand-in serving its data file. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected server.MessageServer server;
	protected Device device;

	@Before
	public void newDevice() throws Exception {
		server = new server.MessageServer("stubs/server/messaggi.json");
		Device.newProcess();
		device = new Device(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Sends the app's requests to a server that gives each the same answer; stop it after. */
	protected HttpServer answer(String body) throws Exception {
		// Port 0 lets the system pick a free port; every path gets status 200 and the same body,
		// so each request from the app sees the same answer.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", e -> {
			e.sendResponseHeaders(200, body.length());
			e.getResponseBody().write(body.getBytes());
			e.close();
		});
		http.start();
		// The app's HTTP traffic is pointed at this server through the http.proxyPort system
		// property; the caller must stop the returned server.
		System.setProperty("http.proxyPort", "" + http.getAddress().getPort());
		return http;
	}

	protected String internal(String file) throws Exception {
		// Reads a whole file from the app's files directory as UTF-8 text.
		return new String(Files.readAllBytes(Paths.get(device.app.getFilesDir().getPath(), file)), "UTF-8");
	}

	protected int rows(String table) {
		// The table name goes straight into the SQL text, and the count comes back as a string
		// that is then parsed.
		return Integer.parseInt(main._sqlmessaggi.ExecQuerySingleResult("select count(*) from " + table));
	}

	protected List<String> toasts() {
		List<String> texts = new ArrayList<String>();
		// Collects the toasts in the order they were shown, as plain texts.
		for (android.widget.Toast t : shadowOf(device.app).getShownToasts())
			texts.add(Device.toastText(t));
		return texts;
	}

	protected String text(String view) {
		return ((TextView) device.view(view)).getText().toString();
	}

	/** The text shown in a scroll view. */
	protected String scrolled(String view) {
		// Follows the structure _activity_create builds: the scroll view's first child is its
		// panel, and the panel's first child is the text label.
		ViewGroup panel = (ViewGroup) ((ViewGroup) device.view(view)).getChildAt(0);
		return ((TextView) panel.getChildAt(0)).getText().toString();
	}

	/** From a first start, opens the menu's entry. */
	protected void open(int entry) {
		// The entry is the menu item's index, starting at 0.
		device.launch().tap("imageview1").item(entry);
	}

	protected List<Object> lines(String list) {
		List<Object> lines = new ArrayList<Object>();
		for (int i = 0; i < ((android.widget.ListView) device.view(list)).getCount(); i++)
			lines.add(((android.widget.ListView) device.view(list)).getItemAtPosition(i));
		return lines;
	}

	/** The screen's size: the activity's layout. */
	protected View layout() {
		// The content view's first child is the BALayout that each activity passes to
		// setContentView.
		return ((ViewGroup) device.top().findViewById(android.R.id.content)).getChildAt(0);
	}

	protected int top(String view) {
		return device.view(view).getTop();
	}

	protected int bottom(String view) {
		return device.view(view).getBottom();
	}

	protected String screen() {
		// Returns null when no activity is on top, for example after the menu is closed.
		return device.top() == null ? null : device.top().getClass().getSimpleName();
	}
}
