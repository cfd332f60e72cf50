/*
 * Stand-in for the Android device and its screen, which are not rebuilt here: it starts the game's
 * activity under Robolectric as Android would, drives the engine's updates with the clock, hands
 * it touches and the back key, and tells what the screen shows.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.melrilin.activity.GameActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class Device {
	/** One engine update each this many milliseconds: about 60 a second. */
	public static final long FRAME_MILLIS = 16;

	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	public final Engine engine;
	private int mInterstitialsSeen;

	/** The launcher's start: create, start, resume. */
	public static Device start() {
		return new Device(Robolectric.buildActivity(GameActivity.class).create().start().resume());
	}

	private Device(final ActivityController<GameActivity> pController) {
		this.controller = pController;
		this.activity = pController.get();
		this.engine = this.activity.getEngine();
	}

	/** Lets time pass on the clock and in the engine, one frame at a time. */
	public void advance(final float pSeconds) {
		for (long left = Math.round(pSeconds * 1000); left > 0; left -= FRAME_MILLIS) {
			this.step(Math.min(left, FRAME_MILLIS));
		}
	}

	/** One engine update of pMillis, after the main looper has run what fell due in that time. */
	public void step(final long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
		this.engine.onUpdate(pMillis / 1000f);
	}

	/** A touch at a screen point (origin bottom-left): TouchEvent.ACTION_DOWN, ACTION_MOVE or ACTION_UP. */
	public void touch(final int pAction, final float pX, final float pY) {
		this.engine.onTouch(pAction, pX, pY);
	}

	/** A tap: down and up at one point, a frame apart. */
	public void tap(final float pX, final float pY) {
		this.touch(TouchEvent.ACTION_DOWN, pX, pY);
		this.step(FRAME_MILLIS);
		this.touch(TouchEvent.ACTION_UP, pX, pY);
		this.step(FRAME_MILLIS);
	}

	public void back() {
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The screen centres of the visible sprites on screen made from an image whose path ends so. */
	public List<float[]> find(final String pImage) {
		final List<float[]> found = new ArrayList<float[]>();
		for (final Shown shown : this.shown()) {
			if (shown.entity instanceof Sprite && ((Sprite) shown.entity).getTextureRegion().getAssetPath().endsWith(pImage)) {
				found.add(new float[] { shown.x, shown.y });
			}
		}
		return found;
	}

	/**
	 * What the screen shows, a line each: the visible sprites, texts and rectangles of the scene
	 * and of the HUD (image, frame, centre in screen coordinates), then the sounds played since the
	 * last call, the music, the banner, the interstitials shown and the activities started.
	 */
	public List<String> screen() {
		final List<String> lines = new ArrayList<String>();
		for (final Shown shown : this.shown()) {
			lines.add(String.format(Locale.ROOT, "%s %s at %.0f,%.0f", shown.layer, describe(shown.entity), shown.x, shown.y));
		}
		lines.add("sounds: " + String.join(" ", Sound.takePlayed()));
		for (final Music music : Music.getMusics()) {
			lines.add("music: " + music.getAssetPath() + (music.isPlaying() ? " playing" : " paused"));
		}
		lines.add("banner: " + (this.activity.getBanner().isVisible() ? "shown" : "hidden"));
		final int interstitials = this.activity.getInterstitial().getShownCount();
		if (interstitials > this.mInterstitialsSeen) {
			lines.add("interstitial shown");
			this.mInterstitialsSeen = interstitials;
		}
		for (Intent intent; (intent = shadowOf(this.activity).getNextStartedActivity()) != null;) {
			lines.add("started: " + intent.getAction() + " " + intent.getDataString());
		}
		return lines;
	}

	private static String describe(final Entity pEntity) {
		if (pEntity instanceof Text) {
			return "text \"" + ((Text) pEntity).getText() + "\"";
		}
		if (pEntity instanceof Rectangle) {
			return String.format(Locale.ROOT, "rectangle %.0fx%.0f", pEntity.getWidth(), pEntity.getHeight());
		}
		final Sprite sprite = (Sprite) pEntity;
		final String path = sprite.getTextureRegion().getAssetPath();
		return path.substring(path.lastIndexOf('/') + 1) + (sprite instanceof TiledSprite ? "[" + ((TiledSprite) sprite).getCurrentTileIndex() + "]" : "")
				+ (sprite.getTextureRegion().getTexture().isLoadedToHardware() ? "" : " (texture unloaded)");
	}

	private static final class Shown {
		final String layer;
		final Entity entity;
		final float x, y;

		Shown(final String pLayer, final Entity pEntity, final float pX, final float pY) {
			this.layer = pLayer;
			this.entity = pEntity;
			this.x = pX;
			this.y = pY;
		}
	}

	/** The scene as the camera sees it, then the HUD over it, in drawing order. */
	private List<Shown> shown() {
		final List<Shown> shown = new ArrayList<Shown>();
		final Camera camera = this.engine.getCamera();
		if (this.engine.getScene() != null) {
			collect(shown, "scene", this.engine.getScene(), camera.getXMin(), camera.getYMin());
		}
		if (camera.getHUD() != null) {
			collect(shown, "hud", camera.getHUD(), 0, 0);
		}
		return shown;
	}

	private static void collect(final List<Shown> pShown, final String pLayer, final Entity pEntity, final float pOffsetX, final float pOffsetY) {
		if (!pEntity.isVisible()) {
			return;
		}
		final boolean drawn = pEntity instanceof Sprite || pEntity instanceof Text || pEntity instanceof Rectangle && pEntity.getAlpha() > 0;
		if (drawn) {
			final float[] center = pEntity.getSceneCenterCoordinates();
			final float x = center[0] - pOffsetX, y = center[1] - pOffsetY;
			final float halfWidth = pEntity.getWidth() * Math.abs(pEntity.getScaleX()) * 0.5f;
			final float halfHeight = pEntity.getHeight() * Math.abs(pEntity.getScaleY()) * 0.5f;
			if (Math.abs(x - 400) < 400 + halfWidth && Math.abs(y - 240) < 240 + halfHeight) {
				pShown.add(new Shown(pLayer, pEntity, x, y));
			}
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			collect(pShown, pLayer, pEntity.getChildByIndex(i), pOffsetX, pOffsetY);
		}
	}
}
