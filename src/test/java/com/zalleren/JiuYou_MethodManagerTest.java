package com.zalleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import backend.BackEnd;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.manager.HY_LoginCallBack;
import com.hy.gametools.manager.HY_PayCallBack;
import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.manager.HY_UserListener;
import com.hy.gametools.utils.Constants;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The channel adapter as a game drives it, on an Activity that plays the game. */
@RunWith(RobolectricTestRunner.class)
public class JiuYou_MethodManagerTest {

	private Activity activity;
	private JiuYou_MethodManager manager;
	/**
	 * Null until startBackEnd; until then nothing listens on the port, so requests fail.
	 */
	private BackEnd backEnd;
	/** What reached the game: the callback's name, then its arguments. */
	private final List<Object[]> calls = new ArrayList<Object[]>();
	/**
	 * One recorder serves as login, pay and user listener, so every callback lands in the same
	 * list.
	 */
	private final Game game = new Game();

	@Before
	public void startGame() throws Exception {
		// The adapter is a process-wide singleton; each test starts a game with a new one.
		Field instance = JiuYou_MethodManager.class.getDeclaredField("instance");
		// The field is private, so access has to be forced before it is set.
		instance.setAccessible(true);
		// The target is null because the field is static.
		instance.set(null, null);
		// setup takes the activity through create, start and resume, so it is live for the SDK
		// calls.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		manager = JiuYou_MethodManager.getInstance();
		manager.setUserListener(game);
		// false selects portrait, which the first test checks.
		manager.applicationInit(activity, false);
		manager.onCreate(activity);
	}

	@After
	public void endGame() {
		// Runs first; afterOnDestroySdkEventsReachNoReceiver shows that SDK events no longer reach
		// the adapter after it.
		manager.onDestroy(activity);
		// Null in tests that never started a back end.
		if (backEnd != null) {
			backEnd.stop();
		}
	}

	@Test
	public void initStartsTheChannelSdkWithTheManifestGameIdAndTheAssetHost() throws Exception {
		// The SDK's init event is posted to the main looper, so the looper is drained before the
		// log check.
		shadowOf(Looper.getMainLooper()).idle();

		// lastParams still holds initSdk's params, because no pay has run in this test.
		ParamInfo game = (ParamInfo) UCGameSdk.defaultSdk().lastParams.get("gameParams");
		assertEquals(123456, game.getGameId());
		assertEquals(UCOrientation.PORTRAIT, game.getOrientation());
		assertTrue(logged("初始化成功"));
		// Reads the same asset DataFromAssets reads, so the URL checks follow whatever host it
		// names.
		InputStream config = activity.getAssets().open("hy_game.json");
		String host = new JSONObject(new Scanner(config, "UTF-8").useDelimiter("\\A").next())
				.getString("url_host");
		// Appending "/" keeps a host that is only a prefix of a longer one from passing.
		assertTrue(Constants.URL_LOGIN.startsWith(host + "/"));
		assertTrue(Constants.URL_PAY.startsWith(host + "/"));
	}

	@Test
	public void loginGivesTheUserThatTheBackEndMadeForTheSid() throws Exception {
		final String[] sid = new String[1];
		// A second receiver gets the same login event as the adapter and captures the sid the stub
		// generated.
		SDKEventReceiver sdkWatcher = new SDKEventReceiver() {
			@Subscribe(event = 4)
			private void onLoginSucc(String loginSid) {
				sid[0] = loginSid;
			}
		};
		UCGameSdk.defaultSdk().registerSDKEventReceiver(sdkWatcher);
		// The stub's receiver list is a static singleton that outlives the test, so the watcher
		// must be unregistered.
		try {
			HY_User user = login();

			assertEquals(sid[0], user.getToken());
			// The sid reaches the back end as the form's token value.
			assertEquals(sid[0], backEnd.lastForm.get("token"));
			JSONObject reply = new JSONObject(backEnd.lastReply);
			// The reply's ext field is itself a JSON string whose data object names the channel
			// user.
			JSONObject channelUser = new JSONObject(reply.getString("ext")).getJSONObject("data");
			assertEquals(reply.getString("userId"), user.getUserId());
			assertEquals(channelUser.getString("channel_userid"), user.getChannelUserId());
			assertEquals(channelUser.getString("channel_username"), user.getChannelUserName());
		} finally {
			UCGameSdk.defaultSdk().unregisterSDKEventReceiver(sdkWatcher);
		}
	}

	@Test
	public void loginFailsWithoutAServerAndWhenTheBackEndRefusesIt() throws Exception {
		// No BackEnd is running yet, so the login request fails and the game gets code 1.
		manager.doLogin(activity, game);
		assertEquals(1, await("onLoginFailed")[1]);

		calls.clear();
		startBackEnd();
		// Posts the stub's login event directly, with a sid the back end rejects; its message
		// reaches the game with code 1.
		UCGameSdk.defaultSdk().post(4, "");
		Object[] refused = await("onLoginFailed");
		assertEquals(1, refused[1]);
		assertTrue(((String) refused[2]).contains("token missing"));
	}

	@Test
	public void tokenInfoInStateOneSwitchesTheUser() throws Exception {
		HY_User user = login();

		// State 1 reports the current user again as a switch, with code 0 and the same userId as
		// the login.
		manager.onGotTokenInfo(activity, 1);
		Object[] switched = await("onSwitchUser");
		assertEquals(user.getUserId(), ((HY_User) switched[1]).getUserId());
		assertEquals(0, switched[2]);
	}

	@Test
	public void logoutTellsTheGameAndStopsPay() throws Exception {
		login();

		manager.doLogout(activity, null);
		assertEquals(0, await("onLogout")[1]);
		// Keeps the login form object, so the identity check below proves no new request was sent.
		Object loginForm = backEnd.lastForm;
		manager.doStartPay(activity, payParams(600), game);
		// A fixed wait plus a drain gives any stray request or toast time to appear before the
		// checks.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("用户没有登录，请重新登录后再支付", ShadowToast.getTextOfLatestToast());
		// assertSame, not equals: the same map object means the back end received no order
		// request.
		assertSame(loginForm, backEnd.lastForm);
	}

	@Test
	public void anAuthorizationHandedInLogsThatUserIn() {
		manager.doLogin(activity, game);
		HY_User user = new HY_User("u1", "c1", "player", "token");

		// Delivered synchronously: calls is read right after without pumping the looper.
		manager.onGotAuthorizationCode(user);
		assertSame(user, calls.get(0)[1]);
		assertEquals("onLoginSuccess", calls.get(0)[0]);
	}

	@Test
	public void payKeepsTheFenAndHandsTheBackEndsOrderToTheSdk() throws Exception {
		login();

		manager.doStartPay(activity, payParams(50), game);
		// The stub's pay always ends unpaid, which reaches the game as code 2.
		assertEquals(2, await("onPayCallback")[1]);
		// 50 fen reaches the back end as "0.50" inside the Ext form field's JSON.
		assertEquals("0.50", new JSONObject(backEnd.lastForm.get("Ext")).getString("amount"));
		JSONObject order = new JSONObject(backEnd.lastReply);
		SDKParams sdkPay = UCGameSdk.defaultSdk().lastParams;
		assertEquals("0.50", sdkPay.get("amount"));
		// The SDK gets the back end's orderId and sign, not the game's order id.
		assertEquals(order.getString("orderId"), sdkPay.get("cpOrderId"));
		assertEquals(new JSONObject(order.getString("ext")).getString("sign"), sdkPay.get("sign"));
	}

	@Test
	public void anOrderTheBackEndRefusesReachesThePayCallback() throws Exception {
		login();

		// Zero fen is sent anyway; the back end's message passes through to the game unchanged,
		// with code 1.
		manager.doStartPay(activity, payParams(0), game);
		Object[] refused = await("onPayCallback");
		assertEquals(1, refused[1]);
		assertEquals("amount must be more than 0", refused[2]);
	}

	@Test
	public void anOrderThatFailsOnTheWayReachesThePayCallback() throws Exception {
		login();
		// Stopping the server makes the order request fail on the network.
		backEnd.stop();
		manager.doStartPay(activity, payParams(50), game);
		assertEquals(1, await("onPayCallback")[1]);

		calls.clear();
		startBackEnd();
		manager.doStartPay(activity, payParams(50), game);
		// The error arrives while the order request is in flight; the size check proves the game
		// gets exactly one pay callback, not two.
		manager.onGotError(0);
		assertEquals(1, await("onPayCallback")[1]);
		assertEquals(1, calls.size());
	}

	@Test
	public void payAfterTheUserCancelledTheLoginDialogStillCreatesTheOrder() throws Exception {
		startBackEnd();
		manager.doLogin(activity, game);
		shadowOf(Looper.getMainLooper()).idle();
		// Cancels the progress dialog shown during login; login still completes and pay still
		// creates the order.
		ShadowDialog.getLatestDialog().cancel();
		await("onLoginSuccess");

		manager.doStartPay(activity, payParams(50), game);
		assertEquals(2, await("onPayCallback")[1]);
	}

	@Test
	public void aLandscapeGameStartsTheSdkInLandscape() {
		// A second init, with true; lastParams then holds the newer initSdk params.
		manager.applicationInit(activity, true);
		manager.onCreate(activity);

		ParamInfo game = (ParamInfo) UCGameSdk.defaultSdk().lastParams.get("gameParams");
		assertEquals(UCOrientation.LANDSCAPE, game.getOrientation());
	}

	@Test
	public void exitFinishesTheActivity() {
		// The finish comes through the SDK's posted exit event, so the looper is drained before
		// the check.
		manager.doExitQuit(activity, null);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.isFinishing());
	}

	@Test
	public void afterOnDestroySdkEventsReachNoReceiver() {
		manager.onDestroy(activity);
		// Posts the exit event directly, as the stub's exit would; with the receivers gone,
		// nothing finishes the activity.
		UCGameSdk.defaultSdk().post(15, "exit");
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(activity.isFinishing());
	}

	@Test
	public void setRoleDataCopiesAllNineValues() {
		HY_GameRoleInfo role = new HY_GameRoleInfo();
		role.setTypeId(3);
		role.setRoleId("r1");
		role.setRoleName("hero");
		role.setRoleLevel("42");
		role.setZoneId("z9");
		role.setZoneName("east");
		role.setBalance(1500);
		role.setVip("5");
		role.setPartyName("guild");

		manager.setRoleData(activity, role);
		// JiuYou_RoleInfo's values are static fields, so they stay set after this test.
		assertEquals(Arrays.asList(3, "r1", "hero", "42", "z9", "east", 1500, "5", "guild"),
				Arrays.asList(JiuYou_RoleInfo.typeId, JiuYou_RoleInfo.roleId,
						JiuYou_RoleInfo.roleName, JiuYou_RoleInfo.roleLevel,
						JiuYou_RoleInfo.zoneId, JiuYou_RoleInfo.zoneName, JiuYou_RoleInfo.balance,
						JiuYou_RoleInfo.vip, JiuYou_RoleInfo.partyName));
	}

	private HY_User login() throws Exception {
		startBackEnd();
		manager.doLogin(activity, game);
		HY_User user = (HY_User) await("onLoginSuccess")[1];
		// Clears the login callback, so a later await sees only the calls that follow.
		calls.clear();
		return user;
	}

	private void startBackEnd() throws Exception {
		// Listens on the port of URL_HOST, so the adapter's requests reach it.
		backEnd = new BackEnd(URI.create(Constants.URL_HOST).getPort());
	}

	private static HY_PayParams payParams(int fen) {
		HY_PayParams params = new HY_PayParams();
		// fen is stored without checks, so 0 reaches the back end.
		params.setAmount(fen);
		params.setProductName("gems");
		params.setOrderId("game-order-1");
		return params;
	}

	/** Runs the main looper until the game gets the named call, for ten seconds at most. */
	private Object[] await(String name) throws InterruptedException {
		// Each round drains posts already queued, then sleeps 10 ms so the HttpUtils worker thread
		// can queue its reply.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Object[] call : calls) {
				// Returns the first match, so earlier calls of the same name must be cleared to
				// see a later one.
				if (call[0].equals(name)) {
					return call;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("the game got no " + name);
	}

	private static boolean logged(String text) {
		// Only the "HY" tag is searched: the tag HY_Log always uses and HttpUtils passes to HyLog.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HY")) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** The game: records each call it gets. */
	private class Game implements HY_LoginCallBack, HY_PayCallBack, HY_UserListener {

		@Override
		public void onLoginSuccess(HY_User user) {
			// Each entry holds the name and then the arguments, so index 1 is the first argument.
			calls.add(new Object[] {"onLoginSuccess", user});
		}

		@Override
		public void onLoginFailed(int code, String message) {
			calls.add(new Object[] {"onLoginFailed", code, message});
		}

		@Override
		public void onPayCallback(int code, String message) {
			calls.add(new Object[] {"onPayCallback", code, message});
		}

		@Override
		public void onLogout(int code, String message) {
			calls.add(new Object[] {"onLogout", code, message});
		}

		@Override
		public void onSwitchUser(HY_User user, int code) {
			calls.add(new Object[] {"onSwitchUser", user, code});
		}
	}
}
