/*
 * Stand-in for the channel's game SDK (its sign-in and billing service), which cannot be had here.
 * It shows no screens: each call answers at once by posting the SDK's event to the registered
 * receivers on the main looper. Pay always ends unpaid (the user closed the pay screen).
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UCGameSdk {

	private static final UCGameSdk DEFAULT = new UCGameSdk();

	private final List<SDKEventReceiver> receivers = new ArrayList<SDKEventReceiver>();
	private boolean initialized;
	/** The params of the last initSdk or pay call, for a test to read. */
	public SDKParams lastParams;

	public static UCGameSdk defaultSdk() {
		return DEFAULT;
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		lastParams = params;
		initialized = true;
		post(1);
	}

	public void login(Activity activity, SDKParams params)
			throws AliLackActivityException, AliNotInitException {
		if (!initialized) {
			throw new AliNotInitException();
		}
		post(4, UUID.randomUUID().toString());
	}

	public void pay(Activity activity, SDKParams params) {
		lastParams = params;
		OrderInfo order = new OrderInfo("UC" + UUID.randomUUID(),
				Float.parseFloat(String.valueOf(params.get("amount"))));
		post(7, order);
		post(8, order);
	}

	public void exit(Activity activity, SDKParams params) {
		post(15, "exit");
	}

	public synchronized void registerSDKEventReceiver(SDKEventReceiver receiver) {
		if (receiver != null && !receivers.contains(receiver)) {
			receivers.add(receiver);
		}
	}

	public synchronized void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	/**
	 * Calls, on the main looper, each registered receiver's @Subscribe methods for event with
	 * args (a method that takes none gets none).
	 */
	public void post(final int event, final Object... args) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				List<SDKEventReceiver> targets;
				synchronized (UCGameSdk.this) {
					targets = new ArrayList<SDKEventReceiver>(receivers);
				}
				for (SDKEventReceiver receiver : targets) {
					for (Method method : receiver.getClass().getDeclaredMethods()) {
						Subscribe subscribe = method.getAnnotation(Subscribe.class);
						if (subscribe != null && subscribe.event() == event) {
							method.setAccessible(true);
							try {
								method.invoke(receiver, method.getParameterTypes().length == 0
										? new Object[0] : args);
							} catch (ReflectiveOperationException e) {
								throw new IllegalStateException(e);
							}
						}
					}
				}
			}
		});
	}
}
