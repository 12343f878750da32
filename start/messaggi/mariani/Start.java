/*
 * One JUnit test: a MessageServer is loaded from a JSON file, statics are reset and the app is
 * launched. Each step, written as name or name:argument, becomes a Device action or a publish on
 * the server, and the screen is shown after each step.
 */
package messaggi.mariani;

import java.io.File;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the servers' stand-in and the app's main on the device, then walks the steps of -Dsteps
 * (see README), printing the screen after each and saving it as target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		server.MessageServer server = new server.MessageServer("stubs/server/messaggi.json");
		Device.newProcess();
		Device device = new Device(RuntimeEnvironment.getApplication()).launch();
		// An unset or blank property gives one empty word, so the loop's isEmpty check runs no
		// steps.
		String[] steps = System.getProperty("steps", "").trim().split("\\s+");
		show(device, 0, "start");
		for (int i = 0; i < steps.length && !steps[i].isEmpty(); i++) {
			// Splits at the first colon only: item:2 gives item and 2, while back has no argument.
			String[] step = steps[i].split(":", 2);
			switch (step[0]) {
			case "tap": device.tap(step[1]); break;
			case "item": device.item(Integer.parseInt(step[1])); break;
			case "back": device.back(); break;
			case "wait": device.passTime(); break;
			case "notification": device.tapNotification(); break;
			case "restart": device.restart(); break;
			case "publish":
				String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
				server.publish(step[1], new JSONObject().put("data", today).put("testo", "Nuovo messaggio del " + today)
						.put("testo_angela", "Nuovo messaggio ad Angela").put("testo_simona", "Nuovo messaggio a Simona"));
				break;
			default: throw new IllegalArgumentException("Unknown step " + steps[i]);
			}
			show(device, i + 1, steps[i]);
		}
		server.stop();
	}

	private static void show(Device device, int n, String step) throws Exception {
		System.out.println("\n-- step " + n + ": " + step + "\n" + device.screen());
		// No PNG is written when no activity is on top.
		if (device.top() != null)
			device.png(new File("target/screen-" + n + ".png"));
	}
}
