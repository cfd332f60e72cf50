/*
 * Robolectric tests that start the whole activity through Device and read its state from image
 * names and screen-dump lines: the splash is replaced by the menu once the 2-second timer has
 * passed, and music follows the activity's pause and resume.
 */
package com.melrilin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrilin.Play;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void startShowsTheSplashThenTheMainMenu() {
		final Device device = Device.start();
		assertEquals(1, device.find("splash.png").size());

		// 2.5 seconds passes the 2-second splash timer.
		device.advance(2.5f);
		assertTrue(device.find("splash.png").isEmpty());
		for (final String image : new String[] { "menu_background.png", "logo.png", "play.png", "menu_sound.png", "highscore.png" }) {
			assertEquals(image, 1, device.find(image).size());
		}
	}

	@Test
	public void musicPausesAndResumesWithTheActivity() {
		final Device device = Device.start();
		device.advance(2.5f);
		assertTrue(Play.screen(device).contains("music: sfx/music.mp3 playing"));

		// The lifecycle controller calls onPause and onResume, which pause and then restart the
		// music.
		device.controller.pause();
		assertTrue(Play.screen(device).contains("music: sfx/music.mp3 paused"));
		device.controller.resume();
		assertTrue(Play.screen(device).contains("music: sfx/music.mp3 playing"));
	}
}
