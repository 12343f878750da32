// Stand-in for the B4A runtime's JSONParser, on org.json: objects become Map.MyMap, arrays java.util.List.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	/**
	 * Parses the whole text on each call, so repeated calls give the same value; B4A's parser
	 * moves on to the next one.
	 */
	public Map NextObject() throws JSONException {
		Map map = new Map();
		map.setObject((Map.MyMap) convert(new JSONObject(text)));
		return map;
	}

	public List NextArray() throws JSONException {
		List list = new List();
		list.setObject(convert(new JSONArray(text)));
		return list;
	}

	@SuppressWarnings("unchecked")
	private static <T> T convert(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject o = (JSONObject) value;
			Map.MyMap map = new Map.MyMap();
			for (Iterator<String> keys = o.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, convert(o.get(key)));
			}
			return (T) map;
		}
		if (value instanceof JSONArray) {
			JSONArray a = (JSONArray) value;
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < a.length(); i++)
				list.add(convert(a.get(i)));
			return (T) list;
		}
		return (T) (value == JSONObject.NULL ? null : value);
	}
}
