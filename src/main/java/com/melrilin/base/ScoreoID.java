package com.melrilin.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The game's client of its score service. The service's address is a setting: the system
 * property "scoreoid.url" (the README points it at the score server's stand-in).
 */
public class ScoreoID {
	public static final String URL_PROPERTY = "scoreoid.url";
	public static final String DEFAULT_URL = "https://api.scoreoid.com/v1/";

	public boolean isHaveInternet(final Context context) {
		final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	/**
	 * Posts a score to the service's createScore call and returns its answer, or null when the
	 * service could not be reached.
	 */
	public String setGameData(final String apiKey, final String gameId, final String username, final float score) {
		final String form = "api_key=" + encode(apiKey) + "&game_id=" + encode(gameId) + "&response=json&username="
				+ encode(username) + "&score=" + Math.round(score);
		try {
			final HttpURLConnection connection = (HttpURLConnection) new URL(
					System.getProperty(URL_PROPERTY, DEFAULT_URL) + "createScore").openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = connection.getInputStream()) {
				final ByteArrayOutputStream answer = new ByteArrayOutputStream();
				final byte[] buffer = new byte[1024];
				for (int n; (n = in.read(buffer)) > 0;) {
					answer.write(buffer, 0, n);
				}
				return answer.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (final IOException e) {
			Log.e("ScoreoID", "The score was not sent", e);
			return null;
		}
	}

	private static String encode(final String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
