/*
 * Robolectric tests of HY_TouTiaoTrack.init and setTouTiaoLogin against the test application's
 * manifest meta-data. Each test resets the tracker's static fields, sometimes rewrites
 * HY_CHANNEL_ID or HY_PLAN_ID in the shadow package info, and calls init. It then checks the
 * static flags, the stored TOUTIAO_APPID preference, and whether anything was logged under the
 * TeaAgent and EventUtils tags.
 */
package com.hy.game.toutiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.hy.gametools.manager.HY_Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Analytics reporting, as the game's Application starts it. */
@RunWith(RobolectricTestRunner.class)
public class HY_TouTiaoTrackTest {

	private Application application;

	@Before
	public void setUp() {
		application = RuntimeEnvironment.getApplication();
		// The tracker's state is process-wide; each test starts it from the beginning.
		HY_TouTiaoTrack.isTouTiao = false;
		HY_TouTiaoTrack.appid = "";
	}

	@Test
	public void theTouTiaoSubChannelStartsTrackingWithTheManifestAppId() {
		HY_TouTiaoTrack.init(application);

		assertTrue(HY_TouTiaoTrack.isTouTiao);
		// init copies the manifest app id into the HY_Utils preferences, where the test reads it
		// back.
		assertEquals("164362", HY_Utils.getData(application, "TOUTIAO_APPID", ""));
		assertEquals("77", HY_TouTiaoTrack.channelCode);
		assertFalse(ShadowLog.getLogsForTag("TeaAgent").isEmpty());
	}

	@Test
	public void anEmptyPlanIdReportsChannelZero() {
		// Edits the live meta-data Bundle before init, so getManifestMeta returns the new value.
		shadowOf(application.getPackageManager())
				.getInternalMutablePackageInfo(application.getPackageName())
				.applicationInfo.metaData.putString("HY_PLAN_ID", new String());

		HY_TouTiaoTrack.init(application);
		// An empty HY_PLAN_ID is reported as channel code "0".
		assertEquals("0", HY_TouTiaoTrack.channelCode);
	}

	@Test
	public void anotherSubChannelStaysOffAndReportsNothing() throws Exception {
		shadowOf(application.getPackageManager())
				.getInternalMutablePackageInfo(application.getPackageName())
				.applicationInfo.metaData.putString("HY_CHANNEL_ID", "1000");

		HY_TouTiaoTrack.init(application);
		// Called while tracking is off, to show the login event is dropped as well.
		HY_TouTiaoTrack.setTouTiaoLogin("u1");

		assertFalse(HY_TouTiaoTrack.isTouTiao);
		// No log lines under either tag means nothing was reported.
		assertTrue(ShadowLog.getLogsForTag("TeaAgent").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("EventUtils").isEmpty());
	}
}
