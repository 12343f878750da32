// Stand-in for the app's two servers, rispondi.php (messages) and update.php (the hourly check), on a
// loopback port. It serves the messages of messaggi.json beside it; the JVM's proxy settings send the
// app's requests for server.example and updates.example here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageServer {
	private final JSONObject data;
	private final HashSet<String> corrected = new HashSet<String>();
	private final HttpServer http;
	/** Each request's path and query, in order. */
	public final List<String> requests = new ArrayList<String>();

	public MessageServer(String dataFile) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + http.getAddress().getPort());
	}

	public void stop() {
		http.stop(0);
	}

	/** Adds a message to a source, as its editors would. */
	public synchronized void publish(String source, JSONObject message) throws JSONException {
		data.getJSONArray(source).put(message);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getRawQuery();
		requests.add(path + "?" + query);
		Map<String, String> p = new HashMap<String, String>();
		for (String pair : (query == null ? "" : query).split("&"))
			p.put(URLDecoder.decode(pair.replaceAll("=.*", ""), StandardCharsets.UTF_8), URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), StandardCharsets.UTF_8));
		byte[] answer;
		try {
			JSONObject reply = path.endsWith("/rispondi.php") ? messages(p.get("t").replace("-list", ""), p.getOrDefault("r", ""))
					: update(p.get("id"), p.get("origine"), p.getOrDefault("data", ""));
			answer = reply.toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException | RuntimeException e) {
			exchange.sendResponseHeaders(400, -1);
			return;
		}
		exchange.sendResponseHeaders(200, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}

	/** The source's messages dated after the given date, newest first. */
	private List<JSONObject> newer(String source, String after) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = data.getJSONArray(source);
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).getString("data").compareTo(after) > 0)
				found.add(all.getJSONObject(i));
		found.sort((a, b) -> b.optString("data").compareTo(a.optString("data")));
		return found;
	}

	private JSONObject messages(String source, String after) throws JSONException {
		List<JSONObject> found = newer(source, after);
		if (found.isEmpty())
			return new JSONObject().put("msg", "nok").put("testo", "Nessun nuovo messaggio");
		return new JSONObject().put("msg", "ok").put("dati", new JSONArray(found).toString());
	}

	private JSONObject update(String id, String source, String dates) throws JSONException {
		String sql = data.getJSONObject("correzioni").optString(source, null);
		if (sql != null && corrected.add(id + "/" + source))
			return new JSONObject().put("msg", "correction").put("sql", sql);
		if (!newer(source, dates.substring(dates.indexOf('#') + 1)).isEmpty())
			return new JSONObject().put("msg", "ok").put("testo", source);
		return new JSONObject().put("msg", "nok");
	}
}
