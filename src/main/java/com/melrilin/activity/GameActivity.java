/*
 * AndEngine calls the four create steps in turn: onCreateEngineOptions builds the shaking camera
 * and the ad objects, onCreateResources hands the camera and the engine to ResourcesManager,
 * onCreateScene shows the splash through SceneManager, and onPopulateScene starts the timer that
 * switches to the menu. Music follows the activity's pause and resume, the sound switches are
 * written to shared preferences, and each ad call is posted to the UI thread.
 */
package com.melrilin.activity;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import adnetwork.AdBanner;
import adnetwork.AdInterstitial;

import com.melrilin.base.GameData;
import com.melrilin.manager.ResourcesManager;
import com.melrilin.manager.SFXManager;
import com.melrilin.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The launcher activity: it prepares the managers, shows the splash, then the main menu, and
 * hands the back key to the current scene.
 */
public class GameActivity extends BaseGameActivity {

	/** When true, the game scene draws its physics bodies. */
	public static final boolean DEBUG = false;

	/**
	 * The splash shows for this long; the tests advance 2.5 seconds to be past it.
	 */
	private static final float SPLASH_SECONDS = 2f;

	/**
	 * Created in onCreateEngineOptions and passed to ResourcesManager, so scenes reach the same
	 * camera through BaseScene.camera and can shake it.
	 */
	private ShakeCamera camera;
	private AdBanner mBanner;
	private AdInterstitial mInterstitial;
	/**
	 * Set only when onPause really paused the music, so a pause before the game has loaded does
	 * not make onResume start music.
	 */
	private boolean mMusicPaused;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera and the RatioResolutionPolicy use the same width and height, so the view
		// keeps that aspect ratio on any screen.
		camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		mBanner = new AdBanner();
		mInterstitial = new AdInterstitial();
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT), camera);
	}

	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// Must run before any scene is built, because the BaseScene constructor copies the engine,
		// activity, camera and vbom from ResourcesManager.
		ResourcesManager.prepareManager(mEngine, this, camera, this, getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) {
		// SceneManager hands the splash to this callback and records it as the current scene, so
		// the back key already has a scene to go to.
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// Fires once after SPLASH_SECONDS of engine updates; the callback removes the handler so
		// the engine stops updating it.
		mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		// Population ends at once; the menu arrives later, from the timer.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// The back key is always consumed, so the system never handles it; the current scene
		// decides what it does, and the splash does nothing.
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isGameLoaded stays false until the create steps have finished, and only then is music
		// assumed to exist.
		if (isGameLoaded()) {
			SFXManager.pauseMusic();
			mMusicPaused = true;
		}
	}

	/** Resumes only what the pause stopped; SFXManager leaves muted music paused. */
	@Override
	protected void onResume() {
		super.onResume();
		if (mMusicPaused) {
			mMusicPaused = false;
			SFXManager.resumeMusic();
		}
	}

	/** Writes GameData's music and sound switches, which GameData.init reads at the next start. */
	public void savePreferences() {
		// Uses the same preferences name and keys that GameData.init reads; commit writes them
		// before returning.
		final SharedPreferences.Editor editor = getSharedPreferences(GameData.PREFS_NAME, MODE_PRIVATE).edit();
		editor.putBoolean(GameData.MUSIC_KEY, GameData.getInstance().getmMusicSwitch());
		editor.putBoolean(GameData.SOUND_KEY, GameData.getInstance().getmSoundSwitch());
		editor.commit();
	}

	public AdBanner getBanner() {
		return mBanner;
	}

	public AdInterstitial getInterstitial() {
		return mInterstitial;
	}

	public void showBannerAds() {
		// Posting to the UI thread lets callers on the engine's update thread use these methods.
		runOnUiThread(() -> mBanner.setVisible(true));
	}

	public void hideBannerAds() {
		runOnUiThread(() -> mBanner.setVisible(false));
	}

	public void loadInterstitialAds() {
		runOnUiThread(() -> mInterstitial.load());
	}

	/** An interstitial shows only once it has loaded. */
	public void showInterstitialAds() {
		runOnUiThread(() -> {
			// The check runs inside the posted task, so it sees whether the ad has loaded at the
			// moment of showing.
			if (mInterstitial.isLoaded()) {
				mInterstitial.show();
			}
		});
	}
}
