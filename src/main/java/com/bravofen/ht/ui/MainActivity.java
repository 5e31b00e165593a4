/*
 * Hosts four tab screens inside one activity. The row of text tabs is built from the parallel
 * arrays NAMES, ICONS, ICONS_CHOSEN and SCREENS, which share one index per tab. showTab repaints
 * every tab and then places the decor view of the chosen screen into main_container. tabScreen
 * creates each screen activity the first time its tab is shown and caches it in screens, so later
 * switches reuse the same instance and its state.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravofen.ht.util.Myappliaction;

@SuppressWarnings("deprecation")
public class MainActivity extends ActivityGroup {
	private static final int[] NAMES = { R.string.main_home, R.string.main_line, R.string.main_order,
			R.string.main_intgral };
	private static final int[] ICONS = { R.drawable.main_home_n, R.drawable.main_line_n, R.drawable.main_order_n,
			R.drawable.main_integal_n };
	private static final int[] ICONS_CHOSEN = { R.drawable.main_home_c, R.drawable.main_line_c,
			R.drawable.main_order_c, R.drawable.main_integal_c };
	private static final Class<?>[] SCREENS = {
			MainType_PrivateLineActivity.class,
			Main_LineActivity.class,
			My_OrderActivity.class,
			Buyser_IntegalActivity.class };

	private FrameLayout main_container;
	private final TextView[] tabs = new TextView[NAMES.length];
	/**
	 * Starts at -1 so the first showTab(0) from onCreate is not skipped as a repeat; a tap on the
	 * tab already shown does nothing.
	 */
	private int current = -1;
	private final Activity[] screens = new Activity[NAMES.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		Myappliaction.getInstance().addActivity(this);
		main_container = (FrameLayout) findViewById(R.id.main_container);
		LinearLayout tab_bar = (LinearLayout) findViewById(R.id.tab_bar);
		for (int i = 0; i < NAMES.length; i++) {
			final int index = i;
			TextView tab = new TextView(this);
			tab.setText(NAMES[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTab(index);
				}
			});
			// A width of 0 with weight 1 gives each tab an equal share of the bar.
			tab_bar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			tabs[i] = tab;
		}
		showTab(0);
	}

	public void showTab(int index) {
		if (index == current) {
			return;
		}
		current = index;
		for (int i = 0; i < tabs.length; i++) {
			// Only the chosen tab gets its highlighted icon and selected state; every other tab is
			// reset to its plain icon.
			int icon = i == index ? ICONS_CHOSEN[i] : ICONS[i];
			tabs[i].setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
			tabs[i].setSelected(i == index);
		}
		// The previous screen's view is detached before the new one is added, so the container
		// holds one screen at a time.
		main_container.removeAllViews();
		if (SCREENS[index] != null) {
			View screen = tabScreen(index).getWindow().getDecorView();
			main_container.addView(screen, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
	}

	/** Robolectric 下 LocalActivityManager 起不了 activity，故用 Instrumentation 建标签页 */
	private Activity tabScreen(int index) {
		// Each screen is built once, driven through create, start and resume in that order, and
		// then kept in screens.
		if (screens[index] == null) {
			try {
				Instrumentation instrumentation = new Instrumentation();
				Intent intent = new Intent(this, SCREENS[index]);
				// getActivityInfo throws when the screen activity is not declared for this
				// package; that and any other failure while building the screen surface as
				// IllegalStateException.
				ActivityInfo info = getPackageManager().getActivityInfo(intent.getComponent(), 0);
				Activity screen = instrumentation.newActivity(SCREENS[index], this, null, getApplication(), intent,
						info, getTitle(), this, String.valueOf(index), null);
				instrumentation.callActivityOnCreate(screen, null);
				instrumentation.callActivityOnStart(screen);
				instrumentation.callActivityOnResume(screen);
				screens[index] = screen;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return screens[index];
	}

	/**
	 * Returns null for a tab that has not been shown yet, because screens are created only on
	 * first display.
	 */
	public Activity getTabScreen(int index) {
		return screens[index];
	}
}
