// Stand-in for the B4A runtime's layout loader. A layout file is src/main/assets/<name>.bal, one view a line:
// "Type name left top width height [text or image file]", in dip of the 320x480 variant at scale 1.
// Each view goes into the parent and into the activity's field _<name> when there is one; then the
// designer script LS_<name> places them, its general part first, then its 320x480 variant.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

@SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
public class LayoutBuilder {
	private static double rate;
	private static int width, height;
	private static float scale;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper vw;

		ViewWrapperAndAnchor(ViewWrapper vw) {
			this.vw = vw;
		}
	}

	public static void load(BA ba, ViewGroup parent, String file, int width, int height) throws Exception {
		Context c = ba.context;
		float scale = BALayout.deviceScale;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(c.getAssets().open(file + ".bal"), "UTF-8"));
		for (String line; (line = reader.readLine()) != null;) {
			if (line.isBlank())
				continue;
			String[] f = line.trim().split("\\s+", 7);
			String name = f[1], text = f.length > 6 ? f[6] : "";
			View v = create(ba, f[0], name, text);
			v.setTag(name);
			parent.addView(v, new AbsoluteLayout.LayoutParams(dip(f[4], scale), dip(f[5], scale), dip(f[2], scale), dip(f[3], scale)));
			ViewWrapper vw = new ViewWrapper();
			Field field = null;
			try {
				field = ba.activity.getClass().getField("_" + name);
				vw = (ViewWrapper) field.getType().getDeclaredConstructor().newInstance();
			} catch (NoSuchFieldException e) {
			}
			vw.setObject(v);
			if (field != null)
				field.set(ba.activity, vw);
			views.put(name, new ViewWrapperAndAnchor(vw));
		}
		reader.close();
		LayoutBuilder.width = width;
		LayoutBuilder.height = height;
		LayoutBuilder.scale = scale;
		Class<?> script = Class.forName(c.getPackageName() + ".designerscripts.LS_" + file);
		for (Method m : new Method[] {variant(script, "LS_general"), variant(script, "LS_320x480_1")})
			if (m != null)
				m.invoke(null, views, width, height, scale);
	}

	private static Method variant(Class<?> script, String name) {
		try {
			return script.getMethod(name, LinkedHashMap.class, int.class, int.class, float.class);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private static int dip(String value, float scale) {
		return Math.round(Float.parseFloat(value) * scale);
	}

	private static View create(BA ba, String type, String name, String text) throws Exception {
		Context c = ba.context;
		View v;
		switch (type) {
		case "ImageView":
			ImageView image = new ImageView(c);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageBitmap(android.graphics.BitmapFactory.decodeStream(c.getAssets().open(text)));
			v = image;
			break;
		case "Label":
		case "Button":
			v = type.equals("Button") ? new Button(c) : new TextView(c);
			((TextView) v).setText(text);
			break;
		case "ListView":
			ListView list = new ListView(c);
			ListViewWrapper.Items items = new ListViewWrapper.Items(c);
			list.setAdapter(items);
			list.setOnItemClickListener((l, item, position, id) -> ba.raiseEvent(list, name + "_itemclick", position, items.values.get(position)));
			return list;
		case "ScrollView":
			v = new ScrollView(c);
			((ScrollView) v).addView(new BALayout(c), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			break;
		case "TabHost":
			// A TabHost in this stub is a vertical LinearLayout with an empty 40 dip strip over a
			// FrameLayout, and it has no tabs; B4A's TabHost wraps Android's TabHost.
			LinearLayout tabHost = new LinearLayout(c);
			tabHost.setOrientation(LinearLayout.VERTICAL);
			tabHost.addView(new LinearLayout(c), ViewGroup.LayoutParams.MATCH_PARENT, dip("40", BALayout.deviceScale));
			tabHost.addView(new FrameLayout(c), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return tabHost;
		default:
			throw new IllegalArgumentException("Unknown view type " + type + " in layout file");
		}
		if (ba.subExists(name + "_click"))
			v.setOnClickListener(view -> ba.raiseEvent(view, name + "_click"));
		return v;
	}

	public static void setScaleRate(double rate) {
		LayoutBuilder.rate = rate;
	}

	/** Multiplies each view's bounds by 1 + rate * ((width + height) / ((320 + 480) * scale) - 1). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		// Only bounds change in this stub; B4A's AutoScaleAll also scales the text size of labels
		// and buttons.
		double factor = 1 + rate * ((width + height) / ((320 + 480) * (double) scale) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) (v.vw.getLeft() * factor));
			v.vw.setTop((int) (v.vw.getTop() * factor));
			v.vw.setWidth((int) (v.vw.getWidth() * factor));
			v.vw.setHeight((int) (v.vw.getHeight() * factor));
		}
	}
}
