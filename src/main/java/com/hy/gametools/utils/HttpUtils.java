/*
 * Builds the form maps for the two back-end transactions and sends them. doPost calls
 * urlRequestStart synchronously, runs post on a new thread and parses the reply with the caller's
 * ResultJsonParse. It then posts the outcome to the main looper, so urlRequestEnd or
 * urlRequestException always runs on the main thread. Any exception, a non-200 status or a parser
 * that returns null ends in urlRequestException.
 */
package com.hy.gametools.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hy.gametools.manager.HY_PayParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/** Form POSTs to the back end, sent off the main thread and answered on it. */
public class HttpUtils {

	private static final String TAG = "HY";
	private static final int TIMEOUT_MS = 15000;

	/**
	 * Only transType and token are sent; encodeForm sends a null token as an empty value.
	 */
	public static Map<String, String> getLoginInfoRequest(HY_UserInfoVo userInfo) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("transType", TransType.CREATE_USER.toString());
		map.put("token", userInfo.getToken());
		return map;
	}

	/**
	 * amount goes as the raw fen integer text, so 50 is sent as "50" with no conversion here.
	 */
	public static Map<String, String> getPayInfoRequest(HY_PayParams payParams,
			HY_UserInfoVo userInfo) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("transType", TransType.CREATE_ORDER.toString());
		map.put("userId", userInfo.getUserId());
		map.put("orderId", payParams.getOrderId());
		map.put("amount", String.valueOf(payParams.getAmount()));
		map.put("productName", payParams.getProductName());
		return map;
	}

	/**
	 * Reports urlRequestStart at once, then, on the main thread, urlRequestEnd with the parsed
	 * reply in result.obj, or urlRequestException when no parsable 200 reply came.
	 */
	public void doPost(Context context, final String url, Map<String, String> params,
			final UrlRequestCallBack callBack, final ResultJsonParse parser) {
		final CallBackResult result = new CallBackResult();
		result.url = url;
		// Encoded before the thread starts, so urlRequestStart already sees the form.
		result.param = encodeForm(params);
		// Runs on the caller's thread, before any network work.
		callBack.urlRequestStart(result);
		// getMainLooper works from any thread; this handler carries the outcome back to the main
		// thread.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean parsed = false;
				try {
					// post throws on any non-200 status, so an error body never reaches the
					// parser.
					result.backString = post(url, result.param);
					result.obj = parser.parseJSON(result.backString);
					// A parser may return null instead of throwing; that also counts as failure.
					parsed = result.obj != null;
				} catch (Exception e) {
					HyLog.e(TAG, "请求失败:" + url + "," + e);
				}
				// Copied into a final local because parsed is reassigned, and the inner Runnable
				// can only capture final or effectively final values.
				final boolean ended = parsed;
				// The callbacks run on the main thread, so callers may touch the UI from them.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (ended) {
							callBack.urlRequestEnd(result);
						} else {
							callBack.urlRequestException(result);
						}
					}
				});
			}
		}).start();
	}

	private static String post(String url, String form) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// 15000 ms for connecting and again for reading, so a dead host fails within about 15
			// s per phase.
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			// The bytes are UTF-8, matching the charset in the Content-Type header.
			out.write(form.getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			return readText(connection.getInputStream());
		} finally {
			// Runs both on success and when the non-200 check throws.
			connection.disconnect();
		}
	}

	private static String encodeForm(Map<String, String> params) {
		StringBuilder form = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// An ampersand goes before every pair but the first, in the map's iteration order;
				// {a=1, b=x y} gives a=1&b=x+y, since URLEncoder turns spaces into plus signs.
				if (form.length() > 0) {
					form.append('&');
				}
				String value = entry.getValue() == null ? "" : entry.getValue();
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not reached
			// in practice.
			throw new IllegalStateException(e);
		}
		return form.toString();
	}

	/** Reads the stream to its end as UTF-8 text and closes it. */
	static String readText(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4096-byte chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		} finally {
			// The stream is closed even when reading fails, so callers must not reuse it.
			in.close();
		}
	}
}
