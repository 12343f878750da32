// Stand-in for B4A's HttpUtils2 service: runs each job's request on a background thread with java.net.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class httputils2service {
	/** Jobs whose JobDone has not been handed on yet. */
	public static final AtomicInteger running = new AtomicInteger();

	public static String _process_globals() {
		return "";
	}

	static void _submitjob(httpjob job, String url) {
		running.incrementAndGet();
		new Thread(() -> {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
				c.setConnectTimeout(30000);
				c.setReadTimeout(30000);
				if (c.getResponseCode() >= 300)
					throw new java.io.IOException(c.getResponseCode() + " " + c.getResponseMessage());
				try (InputStream in = c.getInputStream()) {
					job.body = in.readAllBytes();
				}
				job._success = true;
			} catch (Exception e) {
				job._errormessage = e.toString();
			}
			BA.handler.post(() -> {
				running.decrementAndGet();
				BA.callSubDelayed((Class<?>) job._target, "JobDone", job);
			});
		}).start();
	}
}
