package com.bravofen.ht;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ViewFlipper;

import com.bravofen.ht.ui.AppStartActivity;
import com.bravofen.ht.ui.GuideActivity;
import com.bravofen.ht.ui.LoginActivity;
import com.bravofen.ht.ui.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The program's start (not one of the tests): launches the launcher activity under Robolectric
 * against the API's replacement, walks on as a first-time user would, signs in with
 * -Duser= and -Dpassword= (the seed buyer by default) and prints each screen it reaches.
 */
public class ProgramStart extends ScreenTest {

	@Test
	public void run() {
		System.out.println("API replacement at " + server.url());
		Activity screen = Robolectric.buildActivity(AppStartActivity.class, new Intent()).setup().get();
		System.out.println("screen: " + screen.getClass().getSimpleName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		while (true) {
			Activity current = screen;
			await(() -> shadowOf(current).peekNextStartedActivity() != null || current instanceof LoginActivity);
			if (current instanceof LoginActivity) {
				screen = signIn((LoginActivity) current, System.getProperty("user", "xihu"), System.getProperty("password", "xihu123"));
				System.out.println("screen: " + screen.getClass().getSimpleName());
				return;
			}
			Intent next = shadowOf(current).getNextStartedActivity();
			screen = Robolectric.buildActivity(classOf(next), next).setup().get();
			System.out.println("screen: " + screen.getClass().getSimpleName());
			if (screen instanceof GuideActivity) {
				ViewFlipper pages = (ViewFlipper) screen.findViewById(R.id.vp_guide);
				for (int i = 0; i < pages.getChildCount(); i++) {
					pages.getCurrentView().performClick();
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
