package com.bravofen.ht.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentLoaderTest {

	/** A load that has ended, done or failed, lets the next submit through; one still running does not. */
	@Test
	public void aSubmitAfterTheLastLoadEndedLoadsAgain() {
		int[] submits = { 0 };
		ContentLoader loader = new ContentLoader(1);
		ContentLoader.ILoaderDelegate delegate = new ContentLoader.ILoaderDelegate() {
			public void onLoadSubmit(ContentLoader l) {
				submits[0]++;
			}

			public void onLoadResult(ContentLoader l, Object dataJO) {
			}
		};
		loader.submit(delegate);
		loader.submit(delegate);
		assertEquals(1, submits[0]);
		loader.loadDone();
		loader.submit(delegate);
		loader.loadError(ContentLoader.CODE_CONNECT_ERR);
		loader.submit(delegate);
		assertEquals(3, submits[0]);
	}
}
