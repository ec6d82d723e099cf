package com.zalleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.uc.gamesdk.UCGameSdk;

import com.hy.gametools.utils.Constants;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The channel adapter as a game drives it, on an Activity that plays the game. */
@RunWith(RobolectricTestRunner.class)
public class JiuYou_MethodManagerTest {

	private Activity activity;
	private JiuYou_MethodManager manager;

	@Before
	public void startGame() throws Exception {
		// The adapter is a process-wide singleton; each test starts a game with a new one.
		Field instance = JiuYou_MethodManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		manager = JiuYou_MethodManager.getInstance();
		manager.applicationInit(activity, false);
		manager.onCreate(activity);
	}

	@After
	public void endGame() {
		manager.onDestroy(activity);
	}

	@Test
	public void initStartsTheChannelSdkWithTheManifestGameIdAndTheAssetHost() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();

		ParamInfo game = (ParamInfo) UCGameSdk.defaultSdk().lastParams.get("gameParams");
		assertEquals(123456, game.getGameId());
		assertEquals(UCOrientation.PORTRAIT, game.getOrientation());
		assertTrue(logged("初始化成功"));
		InputStream config = activity.getAssets().open("hy_game.json");
		String host = new JSONObject(new Scanner(config, "UTF-8").useDelimiter("\\A").next())
				.getString("url_host");
		assertTrue(Constants.URL_LOGIN.startsWith(host + "/"));
		assertTrue(Constants.URL_PAY.startsWith(host + "/"));
	}

	private static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HY")) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
