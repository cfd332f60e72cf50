package com.melrilin.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.melrilin.Play;
import com.melrilin.base.GameData;
import com.melrilin.manager.ResourcesManager;
import com.melrilin.manager.SFXManager;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuSceneTest {

	/**
	 * Starts the activity and lets 2.5 seconds of frames pass so the menu is up; every test begins
	 * here.
	 */
	private static Device menu() {
		final Device device = Device.start();
		device.advance(2.5f);
		return device;
	}

	@Test
	public void playStartsAGameWithItsTextures() {
		final Device device = menu();
		// 400,240 is the middle of the 800 by 480 area that Device counts as on screen.
		device.tap(400, 240);
		device.advance(2.5f);
		assertEquals(1, device.find("go.png").size());
		// The corners slide in once GO has passed and the scene updates again.
		device.advance(1.2f);
		assertEquals(2, device.find("corner.png").size());
		assertTrue(device.engine.getScene() instanceof GameScene);
		// Starting the game must leave the menu's texture unloaded and the game's corner texture
		// loaded, so both flags are checked.
		assertFalse(ResourcesManager.getInstance().menu_background_region.getTexture().isLoadedToHardware());
		assertTrue(ResourcesManager.getInstance().mCornerRegion.getTexture().isLoadedToHardware());
	}

	@Test
	public void soundButtonSwitchesSoundAndMusicAndIsRemembered() {
		final Device device = menu();
		device.tap(730, 60);
		String screen = Play.screen(device);
		assertTrue(screen, screen.contains("menu_sound.png[1]") && screen.contains("music: sfx/music.mp3 paused"));
		final SharedPreferences saved = device.activity.getSharedPreferences(GameData.PREFS_NAME, 0);
		// The read defaults are true, so this passes only if both switches were stored as false.
		assertFalse(saved.getBoolean(GameData.MUSIC_KEY, true) || saved.getBoolean(GameData.SOUND_KEY, true));
		// A new start reads the switches back.
		final SFXManager restarted = new SFXManager();
		assertTrue(restarted.mMusicMuted && restarted.mSoundsMuted);

		device.tap(730, 60);
		screen = Play.screen(device);
		assertTrue(screen, screen.contains("menu_sound.png[0]") && screen.contains("music: sfx/music.mp3 playing"));
		// Here the defaults are false, so both switches must have been stored as true.
		assertTrue(saved.getBoolean(GameData.MUSIC_KEY, false) && saved.getBoolean(GameData.SOUND_KEY, false));
	}

	@Test
	public void scoresShowsTheBestScoreUntilBack() {
		final Device device = menu();
		// The best score is written before the board opens, and the board's text shows it: 70
		// gives "Your Best: 70".
		device.activity.getSharedPreferences("jewelgame", 0).edit().putInt("score", 70).commit();
		device.tap(400, 140);
		final String screen = Play.screen(device);
		assertTrue(screen, screen.contains("scoreback.png") && screen.contains("text \"Your Best: 70\""));

		device.tap(400, 155);
		assertTrue(device.find("scoreback.png").isEmpty());
		assertTrue(device.engine.getScene() instanceof MainMenuScene);
	}

	@Test
	public void backKeyTogglesTheExitBoardWhoseAdOpensTheStore() {
		final Device device = menu();
		device.back();
		device.advance(1.1f);
		// find gives screen centres, so 650 is the board's resting x after the 1.1 second wait.
		assertEquals(650, device.find("ads/menuboard.png").get(0)[0], 0.01);
		assertEquals(1, device.find("ads/menuyes.png").size());
		// The HUD ad is one of six images, so the pattern accepts any of ad1 to ad6 at the point
		// tapped next.
		assertTrue(Play.screen(device).matches("(?s).*hud ad[1-6]\\.png at 260,240.*"));

		device.tap(260, 240);
		assertTrue(Play.screen(device).matches("(?s).*started: android.intent.action.VIEW market://details\\?id=\\S+.*"));

		device.back();
		device.advance(1.1f);
		// find skips sprites that are invisible or off screen, so the empty list covers either way
		// of hiding the board.
		assertTrue(device.find("ads/menuboard.png").isEmpty());
		assertFalse(Play.screen(device).contains("hud ad"));
	}
}
