// Stand-in for the B4A runtime's TabHost wrapper: a bar of tabs over the pages, each page a panel that a
// layout file fills. The tab of the page shown is disabled.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/**
 * Tabs here are Buttons in a LinearLayout, and pages are children of a FrameLayout, unlike B4A,
 * whose TabHost wraps android.widget.TabHost.
 */
public class TabHostWrapper extends ViewWrapper<LinearLayout> {
	public void AddTab(BA ba, String title, String layoutFile) throws Exception {
		LinearLayout bar = (LinearLayout) getObject().getChildAt(0);
		FrameLayout pages = (FrameLayout) getObject().getChildAt(1);
		BALayout page = new BALayout(ba.context);
		LayoutBuilder.load(ba, page, layoutFile, getWidth(), getHeight() - bar.getLayoutParams().height);
		Button tab = new Button(ba.context);
		tab.setText(title);
		tab.setTag(title);
		tab.setEnabled(pages.getChildCount() > 0);
		page.setVisibility(pages.getChildCount() > 0 ? View.GONE : View.VISIBLE);
		tab.setOnClickListener(v -> {
			for (int i = 0; i < pages.getChildCount(); i++) {
				pages.getChildAt(i).setVisibility(pages.getChildAt(i) == page ? View.VISIBLE : View.GONE);
				bar.getChildAt(i).setEnabled(bar.getChildAt(i) != tab);
			}
		});
		pages.addView(page);
		bar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
	}
}
