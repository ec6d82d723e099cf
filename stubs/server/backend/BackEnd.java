/*
 * Stand-in for the game's back end (its sign-in and order server), which cannot be had here. JDK
 * only: a test starts it in-process, or run it alone with
 *   java stubs/server/backend/BackEnd.java [port]
 * It listens on 127.0.0.1 (port 18765 unless given; src/main/assets/hy_game.json's url_host points
 * there) and computes each answer from the request:
 *   POST /login/loginRequest (token): a userId and the channel user's id and name, derived from the
 *     token; refused when there is no token.
 *   POST /payRequest/payRequest (userId, amount in fen, orderId, productName, Ext): a new orderId and
 *     ext {"sign": MD5 over the order's fields}; refused without a userId or for an amount <= 0.
 * A reply echoes transType; responseCode is "0" when accepted, "1" with a message when refused.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class BackEnd {

	public static final int DEFAULT_PORT = 18765;

	private final HttpServer server;
	private final AtomicLong orders = new AtomicLong();
	/** The form of the last request and the text of the last reply, for a test to read. */
	public volatile Map<String, String> lastForm;
	public volatile String lastReply;

	public BackEnd(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/login/loginRequest", handler(true));
		server.createContext("/payRequest/payRequest", handler(false));
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private HttpHandler handler(final boolean login) {
		return new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				if (!"POST".equals(exchange.getRequestMethod())) {
					exchange.sendResponseHeaders(405, -1);
					exchange.close();
					return;
				}
				Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
				lastForm = form;
				String reply = login ? login(form) : order(form);
				lastReply = reply;
				byte[] body = reply.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		};
	}

	private String login(Map<String, String> form) {
		String token = value(form, "token");
		if (token.isEmpty()) {
			return reply(form, "1", "token missing", "", "", "");
		}
		String hash = md5(token);
		String ext = "{\"data\":{\"channel_userid\":" + quote("uc" + hash.substring(0, 12))
				+ ",\"channel_username\":" + quote("player_" + hash.substring(12, 18)) + "}}";
		return reply(form, "0", "ok", ext, "u" + hash.substring(18, 30), "");
	}

	private String order(Map<String, String> form) {
		String userId = value(form, "userId");
		if (userId.isEmpty()) {
			return reply(form, "1", "userId missing", "", "", "");
		}
		long amount;
		try {
			amount = Long.parseLong(value(form, "amount"));
		} catch (NumberFormatException e) {
			amount = 0;
		}
		if (amount <= 0) {
			return reply(form, "1", "amount must be more than 0", "", userId, "");
		}
		String orderId = "HY" + System.currentTimeMillis() + "-" + orders.incrementAndGet();
		String sign = md5(orderId + "|" + userId + "|" + amount + "|"
				+ value(form, "productName") + "|" + value(form, "Ext"));
		return reply(form, "0", "ok", "{\"sign\":" + quote(sign) + "}", userId, orderId);
	}

	private static String reply(Map<String, String> form, String code, String message, String ext,
			String userId, String orderId) {
		return "{\"transType\":" + quote(value(form, "transType")) + ",\"responseCode\":"
				+ quote(code) + ",\"message\":" + quote(message) + ",\"ext\":" + quote(ext)
				+ ",\"userId\":" + quote(userId) + ",\"orderId\":" + quote(orderId) + "}";
	}

	private static String value(Map<String, String> form, String key) {
		String value = form.get(key);
		return value == null ? "" : value;
	}

	private static String quote(String text) {
		StringBuilder json = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				json.append('\\').append(c);
			} else if (c < 0x20) {
				json.append(String.format("\\u%04x", (int) c));
			} else {
				json.append(c);
			}
		}
		return json.append('"').toString();
	}

	private static Map<String, String> parseForm(String body) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}
		return form;
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		new BackEnd(port);
		System.out.println("back end on http://127.0.0.1:" + port);
	}
}
