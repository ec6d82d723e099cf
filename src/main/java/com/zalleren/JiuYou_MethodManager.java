/*
 * Connects the game framework's account and payment calls to the UC game SDK, keeping every piece
 * of session state in one shared instance. applicationInit reads the channel config and game id,
 * then onCreate initializes the SDK and registers two event receivers that get the SDK's init,
 * login, logout, exit and order events. A login goes from doLogin to the SDK, whose login event
 * stores the token and calls onGotTokenInfo; HY_HttpInfoTask posts that token to the login URL,
 * fills mChannelUserInfo from the reply, and onGotUserInfo turns it into an HY_User for the login
 * callback or the user listener. A payment goes from doStartPay to the same task in its order
 * mode, and a successful order reply stores the server order id and sign before startPayAfter
 * calls the SDK's pay. Because activity, callbacks, user info and pay params live in fields filled
 * by earlier calls, login must finish before doStartPay can do anything.
 */
package com.zalleren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.hy.gametools.manager.HY_AccountListener;
import com.hy.gametools.manager.HY_ExitCallback;
import com.hy.gametools.manager.HY_GameRoleInfo;
import com.hy.gametools.manager.HY_LoginCallBack;
import com.hy.gametools.manager.HY_PayCallBack;
import com.hy.gametools.manager.HY_PayParams;
import com.hy.gametools.manager.HY_User;
import com.hy.gametools.manager.HY_UserInfoListener;
import com.hy.gametools.manager.HY_UserInfoParser;
import com.hy.gametools.manager.HY_UserManagerBase;
import com.hy.gametools.manager.HY_Utils;
import com.hy.gametools.utils.CallBackResult;
import com.hy.gametools.utils.Constants;
import com.hy.gametools.utils.DataFromAssets;
import com.hy.gametools.utils.HY_UserInfoVo;
import com.hy.gametools.utils.HttpUtils;
import com.hy.gametools.utils.HyLog;
import com.hy.gametools.utils.ProgressUtil;
import com.hy.gametools.utils.ResponseResultVO;
import com.hy.gametools.utils.ResultJsonParse;
import com.hy.gametools.utils.ToastUtils;
import com.hy.gametools.utils.TransType;
import com.hy.gametools.utils.UrlRequestCallBack;
import com.u9pay.manager.ZalleRen_Callback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 九游(UC)SDK渠道实现类
 */
public class JiuYou_MethodManager extends HY_UserManagerBase implements HY_AccountListener,

HY_UserInfoListener {
	
	private final static String TAG = "HY";
	/**
	 * Stays 0 until initChannelData parses the manifest value; ucSdkInit passes whatever it holds
	 * at that moment.
	 */
	private int ucGameId;
	/**
	 * Created on the first getInstance call and reused afterwards, so all fields below outlive any
	 * single activity.
	 */
	private static JiuYou_MethodManager instance;
	protected boolean mIsLandscape;
	private HY_User localUser;
	/**
	 * Set by doLogout and cleared by the SDK login-success handler; while it is true, doStartPay
	 * only shows a toast.
	 */
	private boolean isLogout = false;
	private ProgressDialog mProgress;
	private Activity mActivity;
	/**
	 * Created empty in the constructor, replaced by onGotUserInfo (possibly with null), and nulled
	 * by onGotError; the login and pay requests both read and write it.
	 */
	private HY_UserInfoVo mChannelUserInfo;
	private HY_LoginCallBack mLoginCallBack;
	private HY_PayParams mPayParams;
	private HY_PayCallBack mPayCallBack;
	private HY_ExitCallback mExitCallback;
	private DataFromAssets dataFromAssets;
	/**
	 * Reused by doStartPay if it already exists; onGotTokenInfo always replaces it with a new
	 * task.
	 */
	private HY_HttpInfoTask mUserInfoTask;
	protected static boolean isAccessTokenValid = true;
	private final int USER_PAY_SUCCESS = 1006;
	private final int USER_PAY_START = 1007;
	private final int USER_PAY_CANCEL = 1008;
	/**
	 * Filled from the "sign" entry of a successful order reply and sent as the pay call's "sign"
	 * parameter.
	 */
	private String UCSign;
	/**
	 * Both receivers are registered in onCreate and unregistered in onDestroy.
	 */
	SDKEventReceiver receiver;
	SDKEventReceiver payReceiver;

	/**
	 * 单例对象获取
	 */
	public static JiuYou_MethodManager getInstance() {
		if (instance == null) {
			instance = new JiuYou_MethodManager();
		}
		return instance;
	}

	private JiuYou_MethodManager() {
		// Order events only log, except the close handler, which reports to the pay callback
		// stored by the last doStartPay.
		payReceiver = new SDKEventReceiver() {
			// 下单成功
			@Subscribe(event = 7)
			private void onCreateOrderSucc(OrderInfo orderInfo) {
				// Stays empty when the SDK passes no OrderInfo, so the log line still prints.
				String txt = "";
 				if (orderInfo != null) {
 					String orderId = orderInfo.getOrderId();
 					float amount = orderInfo.getOrderAmount();
 					int payWay = orderInfo.getPayWay();
 					String payWayName = orderInfo.getPayWayName();
 					txt = amount + "," + orderId + "," + payWay + "," + payWayName;
 				}
 				String msg = "产生订单成功，非充值成功，充值结果由服务端回调判断\n"+txt;
 				HyLog.d(TAG,msg);
 				Log.i(TAG, "支付订单产生："+txt);
			}

			// 用户关闭支付界面
	        @Subscribe(event = 8)
	    	private void onPayUserExit(OrderInfo orderInfo) {
	    		String txt = "";
	 			if (orderInfo != null) {
	 				txt = orderInfo.getOrderAmount()+","+orderInfo.getOrderId()+","+orderInfo.getPayWay();
	 			}
	    		// Code 2 tells the game that the user closed the pay screen, as distinct from the
	    		// failure code 1 used elsewhere.
	    		mPayCallBack.onPayCallback(2, "关闭支付界面");
	    		Log.i(TAG, "支付界面关闭："+txt);
	        }
		};

		receiver = new SDKEventReceiver() {
			@Subscribe(event = 1)
			private void onInitSucc() {
				HyLog.d(TAG, "初始化成功:");
			}

			@Subscribe(event = 2)
			private void onInitFailed(String data) {
				HyLog.d(TAG, "初始化失败,不能进行后续操作:" + data);
			}

			@Subscribe(event = 4)
			private void onLoginSucc(String sid) {
				HyLog.d(TAG, "登录成功token sid");
				// Lets doStartPay accept payments again after a local logout.
				isLogout = false;
				// The token must be stored before onGotTokenInfo, which reads it back through
				// getToken; state 0 makes the server reply report through onLoginSuccess.
				mChannelUserInfo.setToken(sid);
				onGotTokenInfo(mActivity, 0);
			}

			@Subscribe(event = 5)
			private void onLoginFailed(String desc) {
				mLoginCallBack.onLoginFailed(1, "登录失败：" + desc);
				HyLog.d(TAG, "登录失败:" + desc);
			}

			// 登出的回调
			@Subscribe(event = 13)
			private void onLogoutSucc() {
				// A logout from the SDK side reaches the game's user listener with the same code
				// and message as doLogout.
				getUserListener().onLogout(0, "注销成功");
				HyLog.d(TAG, "登出成功");
			}

			@Subscribe(event = 14)
			private void onLogoutFailed() {
				HyLog.d(TAG, "登出失败");
			}

			@Subscribe(event = 15)
			private void onExit(String desc) {
				// Finishes whichever activity mActivity held last, which is set by doExitQuit.
				mActivity.finish();
				HyLog.d(TAG, "确定退出：" + desc);
			}

			@Subscribe(event = 16)
			private void onExitCanceled(String desc) {
				HyLog.d(TAG, "退出取消：" + desc);
			}
		};
		// An empty object exists from the start so the login handler can set the token before any
		// server reply.
		mChannelUserInfo = new HY_UserInfoVo();
	}

	/**
	 * After this, doStartPay shows the connection-failure toast until a new login fills the user
	 * info again.
	 */
	private void clearLoginResult() {
		mChannelUserInfo = null;
	}

	@Override
	public void applicationInit(Activity paramActivity, boolean mIsLandscape) {
		// Stored before initChannelData and ucSdkInit, both of which read it.
		this.mIsLandscape = mIsLandscape;
		mActivity = paramActivity;
		HyLog.d(TAG, "MethodManager-->applicationInit");
		initChannelData(paramActivity);
	}

	@Override
	public void onCreate(Activity paramActivity) {
		mActivity = paramActivity;
		// Uses ucGameId and mIsLandscape as applicationInit left them; init success or failure
		// arrives later as receiver events.
		ucSdkInit();
		UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
		UCGameSdk.defaultSdk().registerSDKEventReceiver(payReceiver);
	}

	private void initChannelData(Activity paramActivity) {
		// Supplies the channel callback URL that both order paths send as notifyUrl.
		dataFromAssets = new DataFromAssets(paramActivity);

		// Only the logging sits inside the try, so a failing toString on the config is logged as
		// missing init parameters and setup continues.
		try {
			HyLog.d(TAG, "mIsLandscape:" + mIsLandscape);
			HyLog.d(TAG, dataFromAssets.toString());
		} catch (Exception e) {
			HyLog.d(TAG, "初始化参数不能为空");
		}

		if (mIsLandscape) {
			HyLog.d(TAG, "这里是横屏");
		} else {
			HyLog.d(TAG, "这里是竖屏");
		}
		// Runs in applicationInit, before onCreate calls ucSdkInit, which passes ucGameId as the
		// game id; if onCreate came first, the id would still be 0. Integer.parseInt throws if the
		// UC_GAME_ID meta value is not a decimal integer.
		ucGameId=Integer.parseInt(HY_Utils.getManifestMeta(paramActivity, "UC_GAME_ID"));
		HyLog.d(TAG, "appid:"+ucGameId);

	}

	// UC SDK初始化
	private void ucSdkInit() {
		// The SDK receives game id and orientation wrapped in a ParamInfo under the "gameParams"
		// key.
		ParamInfo gameParamInfo = new ParamInfo();
		gameParamInfo.setGameId(ucGameId);
		gameParamInfo.setOrientation(mIsLandscape ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT);
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gameParamInfo);
		try {
			UCGameSdk.defaultSdk().initSdk(mActivity, sdkParams);
			HyLog.d(TAG, "UC initSdk:" + sdkParams);
		} catch (AliLackActivityException e) {
			// The exception is only printed; the game is not told that init failed.
			e.printStackTrace();
		}
	}

	@Override
	public void onGotAuthorizationCode(HY_User localUser) {
		// Forwards a non-null user to the login callback; a null user is only logged.
		if (localUser == null) {
			HyLog.i(TAG, "localUser:null");
		} else {
			HyLog.i(TAG, "localUser=" + localUser);
			mLoginCallBack.onLoginSuccess(localUser);
		}
	}

	@Override
	public void doLogin(Activity paramActivity, HY_LoginCallBack loginCallBack) {
		mActivity = paramActivity;
		mLoginCallBack = loginCallBack;
		HyLog.i(TAG, "doLogin-->mIsLandscape=" + mIsLandscape);
		try {
			// No parameters are passed; the result comes back as login events on the receiver, and
			// only thrown exceptions are reported here, as failure code 1.
			UCGameSdk.defaultSdk().login(mActivity, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
			mLoginCallBack.onLoginFailed(1, "登录失败：" + e);
		} catch (AliNotInitException e) {
			e.printStackTrace();
			mLoginCallBack.onLoginFailed(1, "登录失败：" + e);
		}
	}

	@Override
	public void doLogout(Activity paramActivity, Object object) {
		// Does not call the SDK; it only flags the session as logged out and reports success to
		// the listener.
		isLogout = true;
		getUserListener().onLogout(0, "注销成功");
	}
	
	@Override
	public void doStartPay(final Activity paramActivity, HY_PayParams payParams,
			HY_PayCallBack payCallBack) {
		mActivity = paramActivity;
		mPayParams = payParams;
		mPayCallBack = payCallBack;

		// Three outcomes: logged out gives a toast, missing user info gives a toast, and a
		// non-empty userId starts an order request. An empty userId does nothing and calls no
		// callback.
		if (isLogout) {
			HyLog.d(TAG, "用户已经登出");
			ToastUtils.show(paramActivity, "用户没有登录，请重新登录后再支付");
		} else {
			HyLog.d(TAG,".....请求应用服务器，开始pay支付");
			if (mChannelUserInfo == null) {
				HyLog.d(TAG,"服务器连接失败。。。  ");
				ToastUtils.show(mActivity, "服务器连接失败。。。");
			} else if (!TextUtils.isEmpty(mChannelUserInfo.getUserId())) {
				if (mUserInfoTask == null) {
					mUserInfoTask = new HY_HttpInfoTask();
				}
				// State 2 selects the order branch of startWork, and the token argument is unused
				// there.
				mUserInfoTask.startWork(paramActivity, 2, "",this);
			}
		}
	}

	private void startPayAfter(Activity paramActivity) {
		HyLog.d(TAG,"调用支付，已经获取到参数。。。。。。。。。");
		
		// The amount is handled as hundredths of a unit and formatted with two decimals: 1234
		// becomes "12.34" and 5 becomes "0.05".
		int money=mPayParams.getAmount();
		DecimalFormat decimalFormat=new DecimalFormat("0.00");
		String strMoney=decimalFormat.format(money/100.0);
		Map<String, String> paramMap=new HashMap<String, String>();
		// callbackInfo, notifyUrl, amount and accountId repeat the values sent in Ext with the
		// order request, and cpOrderId now holds the server order id.
		paramMap.put("callbackInfo", mPayParams.getProductName());
		paramMap.put("notifyUrl", dataFromAssets.getChannelCallbackUrl());
		paramMap.put("amount", strMoney);
		paramMap.put("cpOrderId", mPayParams.getOrderId());
		paramMap.put("accountId", mChannelUserInfo.getChannelUserId());
		HyLog.d(TAG,"9游 accountId:"+mChannelUserInfo.getChannelUserId());
		// 签名方式使用MD5
		paramMap.put("signType", "MD5");
		// 扩展参数的签名
		HyLog.d(TAG, "扩展参数UCSign=" + UCSign);
		SDKParams sdkParams=new SDKParams();
		sdkParams.putAll(paramMap);
		// Added after putAll so it is set alongside the map values; it is an empty string if the
		// reply had no "sign", and the previous value if the reply's ext did not parse.
		sdkParams.put("sign", UCSign);
		HyLog.d(TAG, "sdkParams=" + sdkParams.toString());
		try {
			// Only thrown exceptions are caught here; order and close events arrive through
			// payReceiver.
			UCGameSdk.defaultSdk().pay(paramActivity, sdkParams);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	@Override
	public void doExitQuit(Activity paramActivity,
			HY_ExitCallback paramExitCallback) {
		HyLog.d(TAG, "已经执行doExitQuit。。。。");
		mActivity = paramActivity;
		mExitCallback = paramExitCallback;
		try {
			// The SDK runs its own exit flow, and confirm or cancel comes back as receiver events.
			UCGameSdk.defaultSdk().exit(paramActivity, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
	@Override
	public void onGotUserInfo(HY_UserInfoVo userInfo, boolean isDologin) {
		// The field is replaced even with null or invalid info, so a failed lookup also blocks
		// doStartPay.
		ProgressUtil.dismiss(mProgress);
		mChannelUserInfo = userInfo;
		if (userInfo == null) {
			HyLog.d(TAG, "未获取到渠道 UserInfo");
		} else if (!userInfo.isValid()) {
			if(TextUtils.isEmpty(userInfo.getErrorMessage())){
				HyLog.d(TAG, "未获取到渠道     UserInfo");
			}
			else{
				HyLog.d(TAG, "getError:"+userInfo.getErrorMessage());
			}
		}
		// Always called, but it acts only when the stored info is valid; otherwise neither
		// callback is invoked.
		updateUserInfoUi(isDologin);
	}

	private void updateUserInfoUi(boolean isDoLogin) {
		HyLog.d(TAG, "updateUserInfoUi.....");
		if (mChannelUserInfo != null && mChannelUserInfo.isValid()) {
			localUser = new HY_User(mChannelUserInfo.getUserId(),
					mChannelUserInfo.getChannelUserId(),
					mChannelUserInfo.getChannelUserName(),
					mChannelUserInfo.getToken());
			// True only for state 0 replies, so a state 1 reply is reported as a user switch with
			// code 0.
			if (isDoLogin) {
				mLoginCallBack.onLoginSuccess(localUser);
				HyLog.d(TAG, "updateUserInfoUi.....userid:"
						+ mChannelUserInfo.getUserId() + "-ChannelUserId:"
						+ mChannelUserInfo.getChannelUserId());
			} else {
				getUserListener().onSwitchUser(localUser, 0);
			}
		}

	}

	public void onGotTokenInfo(Activity paramActivity, int state) {
		mActivity = paramActivity;
		// A fresh task means a still-running older task cannot block this login through its
		// isRunning flag.
		mUserInfoTask = new HY_HttpInfoTask();
		mProgress = ProgressUtil.showByString(mActivity, "登录验证信息", "正在请求服务器，请稍候……",
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Clearing the field makes a later doStartPay start a new task; a
						// request that has already started still completes.
						if (mUserInfoTask != null) {
							mUserInfoTask = null;
						}
					}
				});
		if (mUserInfoTask != null){
			HyLog.d(TAG, ".....请求应用服务器，用AccessToken换取UserInfo");
			// The token is the sid stored by the login-success handler, and state decides whether
			// the reply reports a login or a user switch.
			mUserInfoTask.startWork(paramActivity, state, mChannelUserInfo.getToken(), this);
		}
	}

	@Override
	public void onGotError(int code) {
		HyLog.d(TAG, "onGotError,..... ");
		// Drops the user info, so later payments fail with the connection-failure toast until a
		// new login.
		clearLoginResult();
	}

	@Override
	public void onStop(Activity paramActivity) {
		HyLog.d(TAG, "uc MethodManager-->onStop");
	}

	@Override
	public void onResume(Activity paramActivity) {
		HyLog.d(TAG, "uc MethodManager-->onResume");
	}

	@Override
	public void onPause(Activity paramActivity) {
		HyLog.d(TAG, "uc MethodManager-->onPause");
	}

	@Override
	public void onRestart(Activity paramActivity) {
		HyLog.d(TAG, "uc MethodManager-->onRestart");
	}

	@Override
	public void applicationDestroy(Activity paramActivity) {
		HyLog.d(TAG, "uc MethodManager-->applicationDestroy");
	}

	@Override
	public void onDestroy(Activity paramActivity) {
		super.onDestroy(paramActivity);
		HyLog.d(TAG, "uc MethodManager-->onDestroy");
		// Unregistering after super.onDestroy means the SDK stops delivering events to these
		// handlers.
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(payReceiver);
		receiver = null;
	    
	}

	@Override
	public void setRoleData(Activity paramActivity,
			HY_GameRoleInfo gameRoleInfo) {

		try {
			// Copies into static fields of JiuYou_RoleInfo; a null gameRoleInfo throws on the
			// first line, is printed, and none of the fields change.
			JiuYou_RoleInfo.typeId = gameRoleInfo.getTypeId();
			JiuYou_RoleInfo.roleId = gameRoleInfo.getRoleId();
			JiuYou_RoleInfo.roleName = gameRoleInfo.getRoleName();
			JiuYou_RoleInfo.roleLevel = gameRoleInfo.getRoleLevel();
			JiuYou_RoleInfo.zoneId = gameRoleInfo.getZoneId();
			JiuYou_RoleInfo.zoneName = gameRoleInfo.getZoneName();
			JiuYou_RoleInfo.balance = gameRoleInfo.getBalance();
			JiuYou_RoleInfo.vip = gameRoleInfo.getVip();
			JiuYou_RoleInfo.partyName = gameRoleInfo.getPartyName();
			HyLog.d(TAG, gameRoleInfo.toString());
			HyLog.d(TAG, "uc MethodManager-->setExtData");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Left empty, so this channel does nothing when the framework calls it.
	 */
	@Override
	public void doChannelExit(Activity paramActivity, ZalleRen_Callback paramExitCallback) {
	}

	/**
	 * Runs one login or order request at a time and, as an inner class, reads and writes the
	 * manager's user info, pay params, progress dialog and callbacks directly.
	 */
	class HY_HttpInfoTask implements UrlRequestCallBack {
		private static final String TAG = "HY";
		public boolean isRunning = false;
		private Activity mContext;
		private int state;
		private HY_UserInfoListener userInfo_listener;
		private HttpUtils mHttpUtils;

		public HY_HttpInfoTask() {
			mHttpUtils = new HttpUtils();
		}

		/**
		 * isRunning is set only by urlRequestStart, so a call made while a request is marked
		 * running falls through to the log line and is dropped.
		 */
		public void startWork(Activity mActivity, int state,String token ,HY_UserInfoListener listener) {
			if (!isRunning) {
				mContext = mActivity;
				this.state = state;
				userInfo_listener = listener;
				ResultJsonParse channel_parser = new HY_UserInfoParser();
				// States 0 and 1 post a login request built from the user info; any other state
				// posts an order.
				if (state == 0 || 1 == state) {
					Map<String, String> map = HttpUtils
							.getLoginInfoRequest(mChannelUserInfo);
					mHttpUtils.doPost(mContext, Constants.URL_LOGIN, map, this,
							channel_parser);
					return;
				} else {
					// Same conversion as in startPayAfter: an amount of 990 is sent as "9.90".
					int money=mPayParams.getAmount();
					DecimalFormat decimalFormat=new DecimalFormat("0.00");
					String strMoney=decimalFormat.format(money/100.0);					
					JSONObject json = new JSONObject();
					try {
						json.put("callbackInfo", mPayParams.getProductName());
						json.put("notifyUrl",
								dataFromAssets.getChannelCallbackUrl());
						// String concatenation turns a null channel user id into the text "null"
						// rather than omitting it.
						json.put("amount", strMoney);
						json.put("accountId",
								""+mChannelUserInfo.getChannelUserId());
						HyLog.d(TAG, "u9 accountId:"+mChannelUserInfo.getChannelUserId());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Map<String, String> map = HttpUtils.getPayInfoRequest(
							mPayParams, mChannelUserInfo);
					// The JSON holding the channel pay fields travels as one string under "Ext",
					// next to the standard order fields.
					map.put("Ext", json.toString());
					mHttpUtils.doPost(mContext, Constants.URL_PAY, map, this,
							channel_parser);
					return;
				}
			}
			// Reached only when isRunning was true.
			HyLog.e("TAG", "登录重新获取工作正在进行");
		}

		@Override
		public void urlRequestStart(CallBackResult result) {
			isRunning = true;
		}

		@Override
		public void urlRequestEnd(CallBackResult result) {
			// The flag and dialog are cleared before parsing, so the dialog closes even if
			// handling below throws.
			isRunning = false;
			if (mProgress != null) {
				ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}
			try {
				// A null result or result object ends the request without calling any callback.
				if (result != null && result.obj != null) {
					// transType tells a login reply from an order reply, and responseCode "0"
					// means success in both.
					ResponseResultVO resultVO = (ResponseResultVO) result.obj;
					// 登录接口返回参数
					if (resultVO.transType.equals(TransType.CREATE_USER
							.toString())) {
						HyLog.d(TAG, "登录接口-->resultCode:"
								+ resultVO.responseCode);
						if (resultVO.responseCode.equals("0")) {
							// 登录验签成功
							HyLog.d(TAG, "登录接口返回success：" + resultVO.message
									+ "-ext:" + resultVO.ext);
							// The userId always comes from the server; ext is read as
							// {"data":{"channel_userid":…,"channel_username":…}}, and a parse
							// failure keeps the old channel fields but still reports the user
							// info.
							mChannelUserInfo.setUserId(resultVO.userId);
							if (!TextUtils.isEmpty(resultVO.ext)) {
								try {
									JSONObject obj = new JSONObject(resultVO.ext);
									obj=obj.getJSONObject("data");
									String channelUserId = obj.getString("channel_userid");
									String channelUserName = obj.getString("channel_username");
									mChannelUserInfo.setChannelUserId(channelUserId);
									mChannelUserInfo.setChannelUserName(channelUserName);
									HyLog.d(TAG,"登录接口channelUserId-->"+channelUserId);
								} catch (Exception e) {
									HyLog.d(TAG, "登录接口-->渠道用户数据解析异常");
								}
							}
							// State 0 reports a login, and state 1 a user switch.
							if (state == 0) {
								userInfo_listener.onGotUserInfo(
										mChannelUserInfo, true);
							} else {
								userInfo_listener.onGotUserInfo(
										mChannelUserInfo, false);
							}
						} else {
							// 用户验证失败
							HyLog.d(TAG, "登录接口返回fail：" + resultVO.message);
							if (mProgress != null) {
								ProgressUtil.dismiss(mProgress);
								mProgress = null;
							}
							// The failure text joins the response code and message with no
							// separator, such as "登录失败:5bad token".
							mLoginCallBack.onLoginFailed(1, "登录失败:"+ resultVO.responseCode + resultVO.message);
						}
					} 
					
					// 支付接口返回参数
					else if (resultVO.transType.equals(TransType.CREATE_ORDER
							.toString())) {
						HyLog.d(TAG, "支付接口-->resultCode:"
								+ resultVO.responseCode);
						if (resultVO.responseCode.equals("0")) {
							// 下单成功
							HyLog.d(TAG, "支付接口返回success：" + resultVO.message);
							// The server's order id replaces the one in mPayParams, and
							// startPayAfter sends it as cpOrderId.
							mPayParams.setOrderId(resultVO.orderId);
							String strExt=resultVO.ext;
							try {
								JSONObject object = new JSONObject(strExt);
								// optString yields an empty string for a missing key; if the ext
								// does not parse, UCSign keeps the value from the previous order.
								UCSign = object.optString("sign");
							} catch (JSONException e) {
								e.printStackTrace();
							}

							HyLog.d(TAG, "创建订单成功后-->mChannelUserInfo："
									+ mChannelUserInfo.toString());
							// Uses the activity passed to startWork, not the manager's current
							// mActivity.
							startPayAfter(mContext);
						} else {
							// 下单失败
							HyLog.d(TAG, "支付接口返回fail：" + resultVO.message);
							if (mProgress != null) {
								ProgressUtil.dismiss(mProgress);
								mProgress = null;
							}
							// Code 1 reports a failed order, distinct from the close code 2 sent
							// by payReceiver.
							mPayCallBack.onPayCallback(1,resultVO.message);
						}
					}
					else {
						HyLog.d(TAG, "接口传输不对，既不是登录也不是支付：" + resultVO.message);
					}
				}
			} catch (Exception e) {
				// Any exception, including a result object of the wrong type, is reported to the
				// login or pay callback as a network error.
				HyLog.e(TAG, "网络异常，请稍后再试" + e.toString());
				onRequestFailed("网络异常，请稍后再试:");
			}
		}

		@Override
		public void urlRequestException(CallBackResult result) {
			// The flag is cleared first so a retry is not dropped; the callback then gets the same
			// network-error text as a parse failure.
			isRunning = false;
			HyLog.e(TAG, "uc urlRequestException:" + result.url + ","
					+ result.param + "," + result.backString);
			onRequestFailed("网络异常,请稍后再试:");
			if (mProgress != null) {
				ProgressUtil.dismiss(mProgress);
				mProgress = null;
			}
		}

		/** A failed login (state 0 or 1) goes to the login callback, a failed order to the pay one. */
		private void onRequestFailed(String message) {
			if (state == 0 || 1 == state) {
				mLoginCallBack.onLoginFailed(1, message);
			} else {
				mPayCallBack.onPayCallback(1, message);
			}
		}
	}

}
