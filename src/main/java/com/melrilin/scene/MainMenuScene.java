package com.melrilin.scene;

import com.melrilin.base.BaseScene;
import com.melrilin.manager.SFXManager;
import com.melrilin.manager.SceneManager;
import com.melrilin.manager.SceneManager.SceneType;
import com.melrilin.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * The main menu: PLAY, the sound switch and the SCORES board on the scene, and the exit board with
 * its ad on the HUD, which the back key toggles.
 */
public class MainMenuScene extends BaseScene {

	private static final String MYPREFS = "jewelgame";

	private HUD hud;
	private ADboard adBoard;
	private Sprite scoreBoard;
	private Text bestScoreText;

	@Override
	public void createScene() {
		attachChild(new Sprite(400, 240, resourcesManager.menu_background_region, vbom));
		attachChild(new Sprite(400, 390, resourcesManager.mLogoRegion, vbom));
		attachChild(new Sprite(150, 390, resourcesManager.mLogoJ1Region, vbom));
		createButtons();
		createScoreBoard();
		createHUD();
		if (!SFXManager.isMusicMuted()) {
			SFXManager.playMusic();
		}
	}

	private void createButtons() {
		final Sprite playButton = new Sprite(400, 240, resourcesManager.mPlayButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					SFXManager.playClick(1f, 1f);
					SceneManager.getInstance().loadGameScene(engine);
				}
				return true;
			}
		};
		attachChild(playButton);
		registerTouchArea(playButton);

		final Sprite scoresButton = new Sprite(400, 140, resourcesManager.mHighscoreMenuRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					SFXManager.playClick(1f, 1f);
					showScoreBoard();
				}
				return true;
			}
		};
		attachChild(scoresButton);
		registerTouchArea(scoresButton);

		// Frame 0 shows the sound on, frame 1 off. Sound and music are switched together.
		final TiledSprite soundButton = new TiledSprite(730, 60, resourcesManager.soundMenuRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					SFXManager.toggleSoundMuted();
					this.setCurrentTileIndex(SFXManager.toggleMusicMuted() ? 1 : 0);
					activity.savePreferences();
				}
				return true;
			}
		};
		soundButton.setCurrentTileIndex(SFXManager.isMusicMuted() ? 1 : 0);
		attachChild(soundButton);
		registerTouchArea(soundButton);
	}

	/** The board takes every touch on it while it shows, so the buttons under it stay still. */
	private void createScoreBoard() {
		scoreBoard = new Sprite(400, 240, resourcesManager.mHighscoreBoardRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return this.isVisible();
			}
		};
		scoreBoard.setVisible(false);
		attachChild(scoreBoard);
		registerTouchArea(scoreBoard);

		bestScoreText = new Text(scoreBoard.getWidth() * 0.5f, scoreBoard.getHeight() * 0.55f, resourcesManager.font,
				"Your Best:", 25, vbom);
		scoreBoard.attachChild(bestScoreText);

		final Sprite backButton = new Sprite(scoreBoard.getWidth() * 0.5f, 45, resourcesManager.mScoreBoardBackButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (!scoreBoard.isVisible()) {
					return false;
				}
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					SFXManager.playClick(1f, 1f);
					scoreBoard.setVisible(false);
				}
				return true;
			}
		};
		scoreBoard.attachChild(backButton);
		registerTouchArea(backButton);
	}

	/** The best score is the one that the game keeps in its own preferences. */
	private void showScoreBoard() {
		final int best = activity.getSharedPreferences(MYPREFS, 0).getInt("score", 0);
		bestScoreText.setText("Your Best: " + best);
		scoreBoard.setVisible(true);
	}

	/**
	 * The exit board starts below the screen; its slide (60 left, 400 up) brings the ad to the
	 * left of the board that slides in from the right. A new board starts hidden.
	 */
	private void createHUD() {
		hud = new HUD();
		adBoard = new ADboard(320, -160, 400, 300, vbom);
		adBoard.init(hud);
		hud.attachChild(adBoard);
		ADboard.isexitmenushowed = false;
		camera.setHUD(hud);
	}

	public HUD getHUD() {
		return hud;
	}

	@Override
	public void onBackKeyPressed() {
		adBoard.show();
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		hud.detachChildren();
		this.detachChildren();
		this.clearTouchAreas();
		this.dispose();
	}
}
