/*
 * Robolectric tests of the game scene driven through Device and the Play helpers: the intro and
 * the jewel waves, chain scoring, illegal drops, full corners, lost lives and game over, bombs
 * with camera shake, the speed-up at thirty seconds, the back-key board, and the kept best score.
 * Positions come from device.find on image names, while texts and sounds come from the screen
 * dump.
 */
package com.melrilin.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.melrilin.Play;
import com.melrilin.base.GameData;
import com.melrilin.manager.ResourcesManager;

import device.Device;

import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {

	/** How far the covers went in a frame: the one that did not wrap round tells. */
	private static float coverSpeed(final Device device) {
		// Two covers move together; one that wrapped round jumps back and gives a negative
		// difference, so the larger difference is the true per-frame step.
		final List<float[]> before = device.find("cover.png");
		device.step(Device.FRAME_MILLIS);
		final List<float[]> after = device.find("cover.png");
		return Math.max(after.get(0)[0] - before.get(0)[0], after.get(1)[0] - before.get(1)[0]);
	}

	/** Whether a sprite of the image shows inside the corner's box. */
	private static boolean inCorner(final Device device, final String image, final float[] corner) {
		for (final float[] shown : device.find(image)) {
			// A box 95 wide and 55 high on each side of the corner point.
			if (Math.abs(shown[0] - corner[0]) < 95 && Math.abs(shown[1] - corner[1]) < 55) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void introThenWavesOfThreeDriftRight() {
		final Device device = Device.start();
		device.advance(2.5f);
		device.tap(400, 240);
		// 2.5 seconds passes the splash, the tap hits PLAY at the centre, and 0.6 seconds later
		// READY stands at x 400.
		device.advance(0.6f);
		assertEquals(400, device.find("ready.png").get(0)[0], 0.01);
		device.advance(2f);
		assertTrue(device.find("ready.png").isEmpty());
		assertEquals(1, device.find("go.png").size());
		device.advance(2.5f);
		assertTrue(device.find("go.png").isEmpty());
		// Top corners sit at y 425 and bottom corners at y 55, the same heights as Play.CORNERS.
		assertEquals(425, device.find("/corner.png").get(0)[1], 0.01);
		assertEquals(55, device.find("/cornerdown.png").get(0)[1], 0.01);

		final float[] lanes = new float[3];
		for (int type = 1; type <= 4; type++) {
			for (final float[] jewel : device.find("/j" + type + ".png")) {
				// Rows lie at y 145, 245 and 345, so (y - 145) / 100 gives lanes 0, 1 and 2; each
				// lane keeps the x of the last jewel found on it.
				lanes[(int) (jewel[1] - 145) / 100] = jewel[0];
				// A new wave starts at the left edge, between x -30 and 60.
				assertTrue(jewel[0] > -30 && jewel[0] < 60);
			}
		}
		// One second later every jewel lies right of the x recorded for its lane.
		device.advance(1f);
		for (int type = 1; type <= 4; type++) {
			for (final float[] jewel : device.find("/j" + type + ".png")) {
				assertTrue(jewel[0] > lanes[(int) (jewel[1] - 145) / 100]);
			}
		}
	}

	@Test
	public void aChainDroppedInAnEmptyCornerScoresItsSquare() {
		final Device device = Play.startGame();
		// A pair is needed: pressing on the first jewel and moving over the second makes a chain
		// of two, shown as COMBO x2.
		final int type = Play.waitForJewels(device, true);
		final List<float[]> pair = Play.jewels(device, type);
		device.touch(TouchEvent.ACTION_DOWN, pair.get(0)[0], pair.get(0)[1]);
		device.touch(TouchEvent.ACTION_MOVE, pair.get(1)[0], pair.get(1)[1]);
		device.step(Device.FRAME_MILLIS);
		assertTrue(Play.screen(device).contains("text \"COMBO x2\""));
		// The left-top corner is empty, so it takes any type; a chain of two scores 2 × 2 × 10 =
		// 40, while a single jewel scores 10 as the game-over test expects.
		device.touch(TouchEvent.ACTION_MOVE, 165, 425);
		device.advance(0.2f);
		device.touch(TouchEvent.ACTION_UP, 165, 425);
		device.step(Device.FRAME_MILLIS);

		final String screen = Play.screen(device);
		assertTrue(screen, screen.contains("text \"Score: 40\"") && screen.contains("text \"+40\"")
				&& screen.contains("text \"Your Best: 40\"") && screen.contains("sfx/drop.ogg"));
		// Both jewels show as inbox sprites, and no loose jewel of the type is left in the corner
		// box.
		assertEquals(2, device.find("j" + type + "inbox.png").size());
		assertFalse(inCorner(device, "/j" + type + ".png", Play.CORNERS[0]));
	}

	@Test
	public void aDropOutsideTheCornersSendsTheJewelBack() {
		final Device device = Play.startGame();
		final float[] jewel = Play.jewels(device, Play.waitForJewels(device, false)).get(0);
		// (600, 300) lies in no corner, so the drop is refused with the illegal sound and the
		// score text stays without a number.
		Play.drop(device, jewel, new float[] { 600, 300 });
		device.advance(0.4f);

		final String screen = Play.screen(device);
		assertTrue(screen, screen.contains("sfx/illegal.ogg") && screen.contains("text \"Score:\""));
		boolean back = false;
		for (int type = 1; type <= 4; type++) {
			for (final float[] shown : device.find("/j" + type + ".png")) {
				// The jewel is back on its row, at most 10 px right of where it was picked up,
				// because it kept drifting.
				back |= shown[1] == jewel[1] && shown[0] >= jewel[0] && shown[0] < jewel[0] + 10;
			}
		}
		assertTrue(screen, back);
	}

	@Test
	public void aFullCornerEmptiesAndTakesAnyColourAgain() {
		final Device device = Play.startGame();
		// Plays up to 240 rounds of half a second, 120 seconds, until a corner fills and sounds.
		for (int i = 0; i < 240 && !Play.screen(device).contains("sfx/corner.ogg"); i++) {
			Play.playFor(device, 0.5f);
		}
		device.advance(0.8f);
		// The full corner is the one away from its place; its type is its number.
		int full = 0;
		for (int corner = 0; corner < 4; corner++) {
			for (final float[] box : device.find(corner < 2 ? "/corner.png" : "/cornerdown.png")) {
				// A full corner keeps its x but moves off its y, and since Play drops type n into
				// corner n, its number is its type.
				if (box[0] == Play.CORNERS[corner][0] && box[1] != Play.CORNERS[corner][1]) {
					full = corner + 1;
				}
			}
		}
		assertNotEquals(0, full);
		assertEquals(0, device.find("j" + full + "inbox.png").size());

		device.advance(1f);
		// Another type: 4 gives 1, and 1 gives 2.
		final int other = full % 4 + 1;
		for (int i = 0; i < 120 && Play.jewels(device, other).isEmpty(); i++) {
			device.advance(0.5f);
		}
		// Dropping a different type into the emptied corner is accepted: the drop sounds and an
		// inbox sprite shows inside the corner box.
		Play.drop(device, Play.jewels(device, other).get(0), Play.CORNERS[full - 1]);
		device.step(Device.FRAME_MILLIS);
		assertTrue(Play.screen(device).contains("sfx/drop.ogg"));
		assertTrue(inCorner(device, "j" + other + "inbox.png", Play.CORNERS[full - 1]));
	}

	@Test
	public void theEighthLostJewelEndsTheGame() {
		final Device device = Play.startGame();
		Play.drop(device, Play.jewels(device, Play.waitForJewels(device, false)).get(0), Play.CORNERS[0]);
		device.advance(0.5f);
		// After one dropped jewel, 40.5 idle seconds lose all eight lives.
		device.advance(40f);

		final String screen = Play.screen(device);
		assertEquals(0, device.find("/life.png").size());
		assertEquals(8, device.find("/lifedie.png").size());
		assertTrue(screen, screen.contains("hud gameover.png at 400,240"));
		// The game-over board stands at y 420, with one of the two ad forms shown.
		assertEquals(420, device.find("main/menuboard.png").get(0)[1], 0.01);
		assertTrue(screen, screen.contains("banner: shown") || screen.contains("interstitial shown"));
		// The score of 10 is kept as the best, and the music key shows that savePreferences ran.
		assertEquals(10, device.activity.getSharedPreferences("jewelgame", 0).getInt("score", 0));
		assertTrue(device.activity.getSharedPreferences(GameData.PREFS_NAME, 0).contains(GameData.MUSIC_KEY));
	}

	@Test
	public void aTouchedBombExplodesShakesAndCostsALife() {
		final Device device = Play.startGame();
		List<float[]> bombs = device.find("bomb.png");
		// Up to 1200 rounds of half a second until a bomb appears.
		for (int i = 0; i < 1200 && bombs.isEmpty(); i++) {
			Play.playFor(device, 0.5f);
			bombs = device.find("bomb.png");
		}
		final float[] bomb = bombs.get(0);
		final int lives = device.find("/life.png").size();
		device.touch(TouchEvent.ACTION_DOWN, bomb[0], bomb[1]);
		device.advance(0.2f);

		final Camera camera = device.engine.getCamera();
		// While shaking, the centre's product differs from 400 × 240.
		assertNotEquals(400f * 240f, camera.getCenterX() * camera.getCenterY());
		assertEquals(lives - 1, device.find("/life.png").size());
		final String screen = Play.screen(device);
		assertTrue(screen, screen.contains("sfx/bombbang.ogg") && screen.contains("explosion.png[2]"));
		device.advance(1f);
		// One second later the shake is over and ShakeCamera has put the centre back exactly.
		assertEquals(400, camera.getCenterX(), 0);
		assertEquals(240, camera.getCenterY(), 0);
		assertEquals(bomb[0], device.find("explosion.png").get(0)[0], 0.01);
		// The explosion stays at the bomb's x, a cloud stands at x 264, and 11 more seconds clear
		// the cloud.
		assertEquals(264, device.find("cloud.png").get(0)[0], 0.01);
		device.advance(11f);
		assertTrue(device.find("cloud.png").isEmpty());
	}

	@Test
	public void playSpeedsUpAtThirtySeconds() {
		final Device device = Play.startGame();
		// 0.8 px per frame at the start and after 25 seconds of play; after 3 more, past thirty
		// seconds, it is 1.2.
		assertEquals(0.8f, coverSpeed(device), 0.01f);
		Play.playFor(device, 25);
		assertEquals(0.8f, coverSpeed(device), 0.01f);
		Play.playFor(device, 3);
		assertEquals(1.2f, coverSpeed(device), 0.01f);
		final float[] jewel = Play.jewels(device, Play.waitForJewels(device, false)).get(0);
		device.step(Device.FRAME_MILLIS);
		// Jewels speed up too: in one frame a jewel moves 1.2 px, and its rounded position appears
		// in the screen dump.
		assertTrue(Play.screen(device).contains(String.format(" at %.0f,%.0f", jewel[0] + 1.2f, jewel[1])));
	}

	@Test
	public void backKeyMenuExitsToAWorkingMenuOrRestarts() {
		final Device device = Play.startGame();
		device.back();
		device.advance(1.1f);
		// The first back slides the board in to y 420 with the banner; the second hides both.
		assertEquals(420, device.find("main/menuboard.png").get(0)[1], 0.01);
		assertTrue(device.activity.getBanner().isVisible());
		device.back();
		device.advance(1.1f);
		assertTrue(device.find("main/menuboard.png").isEmpty());
		assertFalse(device.activity.getBanner().isVisible());

		device.back();
		device.advance(1.1f);
		// The board's left button at (307, 388) goes to the menu: the camera is centred again,
		// game textures are unloaded and menu textures are loaded.
		device.tap(307, 388);
		assertTrue(device.engine.getScene() instanceof MainMenuScene);
		assertEquals(240, device.engine.getCamera().getCenterY(), 0);
		assertFalse(ResourcesManager.getInstance().mCornerRegion.getTexture().isLoadedToHardware());
		assertTrue(ResourcesManager.getInstance().menu_background_region.getTexture().isLoadedToHardware());
		device.back();
		device.advance(1.1f);
		// On the menu, back slides the exit board to x 650; the next back hides it.
		assertEquals(650, device.find("ads/menuboard.png").get(0)[0], 0.01);
		device.back();
		device.advance(1.1f);

		device.tap(400, 240);
		device.advance(3.6f);
		device.back();
		device.advance(1.1f);
		// The board's right button at (492, 388) restarts the game: READY shows again and the
		// banner is hidden.
		device.tap(492, 388);
		device.advance(0.6f);
		assertEquals(400, device.find("ready.png").get(0)[0], 0.01);
		assertFalse(device.activity.getBanner().isVisible());

		// Leaving before GO: the game's pending timer must not play GO over the menu.
		device.back();
		device.advance(1.1f);
		device.tap(307, 388);
		Play.screen(device);
		device.advance(2.5f);
		assertFalse(Play.screen(device).contains("go.ogg"));
	}

	@Test
	public void aNewGameShowsTheKeptBestScore() {
		final Device device = Device.start();
		device.advance(2.5f);
		// Stored after the splash and before PLAY, and the new game shows it as soon as PLAY is
		// tapped.
		device.activity.getSharedPreferences("jewelgame", 0).edit().putInt("score", 250).commit();
		device.tap(400, 240);
		assertTrue(Play.screen(device).contains("text \"Your Best: 250\""));
	}
}
