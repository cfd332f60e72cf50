/*
 * Stand-in for the score service that the game posts its scores to, which cannot be had here. It
 * takes the service's createScore call (a form POST with api_key, game_id, username and score),
 * keeps each game's scores, prints each one as it arrives and answers with what it stored.
 * Start it by hand with `java stubs/host/scores/ScoreServer.java PORT`; it listens on 127.0.0.1.
 */
package scores;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
	private final HttpServer mServer;
	private final Map<String, List<Map<String, String>>> mScoresByGame = new LinkedHashMap<>();

	/** Listens on 127.0.0.1 at the port; 0 takes a free one. */
	public ScoreServer(final int pPort) throws IOException {
		this.mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", pPort), 0);
		this.mServer.createContext("/", this::handle);
		this.mServer.start();
	}

	public static void main(final String[] pArgs) throws IOException {
		final ScoreServer server = new ScoreServer(Integer.parseInt(pArgs[0]));
		System.out.println("score server listening on http://127.0.0.1:" + server.getPort() + "/v1/");
	}

	public int getPort() {
		return this.mServer.getAddress().getPort();
	}

	public void stop() {
		this.mServer.stop(0);
	}

	/** The scores stored for a game, oldest first. */
	public synchronized List<Map<String, String>> getScores(final String pGameId) {
		return new ArrayList<>(this.mScoresByGame.getOrDefault(pGameId, new ArrayList<>()));
	}

	private void handle(final HttpExchange pExchange) throws IOException {
		int status = 200;
		String answer;
		final Map<String, String> form = parseForm(new String(pExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		if (!pExchange.getRequestURI().getPath().endsWith("/createScore") || !"POST".equals(pExchange.getRequestMethod())) {
			status = 404;
			answer = "{\"error\":\"unknown call\"}";
		} else if (form.get("game_id") == null || form.get("username") == null || form.get("score") == null) {
			status = 400;
			answer = "{\"error\":\"game_id, username and score are needed\"}";
		} else {
			final Map<String, String> score = new LinkedHashMap<>();
			score.put("game_id", form.get("game_id"));
			score.put("username", form.get("username"));
			score.put("score", form.get("score"));
			synchronized (this) {
				this.mScoresByGame.computeIfAbsent(form.get("game_id"), id -> new ArrayList<>()).add(score);
			}
			System.out.println("score received: " + score);
			answer = "{\"score\":{\"game_id\":\"" + score.get("game_id") + "\",\"username\":\"" + score.get("username")
					+ "\",\"score\":\"" + score.get("score") + "\"}}";
		}
		final byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		pExchange.getResponseHeaders().set("Content-Type", "application/json");
		pExchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = pExchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parseForm(final String pBody) {
		final Map<String, String> form = new LinkedHashMap<>();
		for (final String pair : pBody.split("&")) {
			final int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}
}
