// Stand-in for B4A's HttpUtils2 HttpJob: a GET request whose result reaches the target's JobDone
// through CallSubDelayed2, as the library does.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class httpjob {
	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	public Object _target;
	byte[] body = new byte[0];

	public String _initialize(BA ba, String name, Object target) {
		_jobname = name;
		_target = target;
		return "";
	}

	/** Sends link?name1=value1&name2=value2...; a null value is sent empty. */
	public String _download2(String link, String[] parameters) {
		StringBuilder url = new StringBuilder(link);
		for (int i = 0; i < parameters.length; i += 2) {
			url.append(i == 0 ? '?' : '&').append(URLEncoder.encode(parameters[i], StandardCharsets.UTF_8)).append('=');
			if (parameters[i + 1] != null)
				url.append(URLEncoder.encode(parameters[i + 1], StandardCharsets.UTF_8));
		}
		httputils2service._submitjob(this, url.toString());
		return "";
	}

	public String _getstring() {
		return _getstring2("UTF-8");
	}

	public String _getstring2(String encoding) {
		return new String(body, java.nio.charset.Charset.forName(encoding));
	}
}
