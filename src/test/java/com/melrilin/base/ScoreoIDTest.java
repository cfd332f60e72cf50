/*
 * These tests start a local score server and point ScoreoID at it through its URL property, then
 * play a game that ends with a score of 10 and check what the server received.
 */
package com.melrilin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrilin.Play;

import device.Device;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scores.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class ScoreoIDTest {
	private ScoreServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server take a free port, which the URL then names.
		server = new ScoreServer(0);
		System.setProperty(ScoreoID.URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/v1/");
	}

	@After
	public void stopServer() {
		// Cleared so that later tests fall back to ScoreoID's default address.
		System.clearProperty(ScoreoID.URL_PROPERTY);
		server.stop();
	}

	/** A game with the ranks set, one jewel dropped for 10, then played to its end; the scores the server got. */
	private List<Map<String, String>> gameOverAtTen(final int rank4, final int rank5) throws InterruptedException {
		final Device device = Device.start();
		device.advance(2.5f);
		// The ranks are stored after the splash and before PLAY is tapped.
		device.activity.getSharedPreferences("jewelgame", 0).edit().putInt("rank4", rank4).putInt("rank5", rank5).commit();
		device.tap(400, 240);
		device.advance(3.6f);
		// One jewel dropped in the left-top corner scores 10; the 40 idle seconds after it end the
		// game.
		Play.drop(device, Play.jewels(device, Play.waitForJewels(device, false)).get(0), Play.CORNERS[0]);
		device.advance(40f);
		assertEquals(1, device.find("gameover.png").size());
		// The score is posted off the test thread, so the test polls for up to 50 × 100 ms = 5
		// seconds.
		for (int i = 0; i < 50 && server.getScores("YOUR_GAME_ID").isEmpty(); i++) {
			Thread.sleep(100);
		}
		return server.getScores("YOUR_GAME_ID");
	}

	@Test
	public void aScoreAboveRankFiveIsSent() throws Exception {
		// 10 lies below rank4 (3000) and above rank5 (5), so one score under the name "AAAA" is
		// expected.
		final List<Map<String, String>> scores = gameOverAtTen(3000, 5);
		assertEquals(1, scores.size());
		assertEquals("AAAA", scores.get(0).get("username"));
		assertEquals("10", scores.get(0).get("score"));
	}

	@Test
	public void aScoreEqualToARankIsNotSent() throws Exception {
		// 10 equals rank4 here, so nothing may reach the server.
		assertTrue(gameOverAtTen(10, 5).isEmpty());
	}
}
