package com.bravofen.ht;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.ui.LoginActivity;
import com.bravofen.ht.ui.MainActivity;
import com.bravofen.ht.ui.R;
import com.bravofen.ht.util.SystemInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.concurrent.locks.LockSupport;
import java.util.Set;
import java.util.function.BooleanSupplier;

import tourserver.TourServer;

/** Starts the API's replacement for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	protected TourServer server;
	private Set<Thread> threadsBefore;

	@Before
	public void startServer() throws Exception {
		threadsBefore = Thread.getAllStackTraces().keySet();
		server = TourServer.start();
		System.setProperty(HttpUtils.SERVER_PROPERTY, server.url());
		SystemInfoUtil.NEXT_CLICK = 0;
	}

	@After
	public void stopServer() {
		// the screens' worker threads finish here, not in the next test
		await(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getName().startsWith("Thread-") && !threadsBefore.contains(t)));
		System.clearProperty(HttpUtils.SERVER_PROPERTY);
		server.stop();
	}

	/**
	 * Runs the main looper until cond holds: the worker threads' replies get shown. Waits in real
	 * time (Robolectric's clock stands still in this code), up to 15 seconds.
	 */
	protected void await(BooleanSupplier cond) {
		Instant end = Instant.now().plusSeconds(15);
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (Instant.now().isAfter(end)) {
				throw new AssertionError("timed out waiting");
			}
			LockSupport.parkNanos(20000000L);
		}
	}

	protected <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that activity started last, with the intent it sent. */
	protected <T extends Activity> T follow(Activity activity, Class<T> screen) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
		return start(screen, next);
	}

	protected void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the last toast that the app showed. */
	protected String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		View view = toast == null ? null : toast.getView();
		return view == null ? null : ((TextView) view.findViewById(R.id.tv_toast)).getText().toString();
	}

	/** Signs in through LoginActivity and returns the main screen that it opens. */
	protected MainActivity signIn(String username, String password) {
		return signIn(start(LoginActivity.class, new Intent()), username, password);
	}

	protected MainActivity signIn(LoginActivity login, String username, String password) {
		type(login, R.id.login_name_et, username);
		type(login, R.id.login_pass_et, password);
		login.findViewById(R.id.login_log_bt).performClick();
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		return follow(login, MainActivity.class);
	}
}
