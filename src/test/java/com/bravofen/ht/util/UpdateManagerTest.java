/*
 * Checks UpdateManager's version check by setting the installed version name, then collecting the
 * listener callback the check ends in.
 */
package com.bravofen.ht.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.bravofen.ht.ScreenTest;
import com.bravofen.ht.bean.SysVersion;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UpdateManagerTest extends ScreenTest {

	/** The server offers 1.0.0.10: an app at 1.0.0.9 is shown the update, one at 1.0.0.10 is up to date. */
	@Test
	public void comparesTheVersionsPartByPart() {
		assertEquals("update 1.0.0.10", check("1.0.0.9"));
		assertEquals("latest", check("1.0.0.10"));
	}

	private String check(String installed) {
		Context context = RuntimeEnvironment.getApplication();
		// Writes the installed version into Robolectric's package info, so UpdateManager reads it
		// from the package manager.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = installed;
		// A one-element array lets the anonymous listener store its outcome, since it can reach
		// only effectively final locals.
		String[] seen = { null };
		UpdateManager manager = new UpdateManager(context);
		manager.setListener(new UpdateManager.updateApkListener() {
			public void netError() {
				// A network failure also ends the wait, with its own value rather than one the
				// assertions expect.
				seen[0] = "net error";
			}

			public void sdCardNotExist() {
			}

			public void downLoadFinished(SysVersion info) {
			}

			public void showDownProgress(int progress) {
			}

			public void isLatestVersion() {
				seen[0] = "latest";
			}

			public void showUpdateDialog(SysVersion info) {
				seen[0] = "update " + info.getVersionnumber();
			}
		});
		manager.checkUpdate();
		await(() -> seen[0] != null);
		return seen[0];
	}
}
