/*
 * Runs one round of a jewel-collecting game on an AndEngine scene. Jewels spawn left of the screen
 * in rows of three, and the player presses one, drags across more of the same type and releases
 * over one of four corner boxes to bank them for points. Jewels that pass the right edge, and
 * bombs that are touched, each cost one of eight lives. createScene builds the layers, pools,
 * corners, inbox sprites and HUD, then plays a ready/go intro with scene updates ignored; a
 * per-frame handler then launches, moves, recycles and speeds up jewels and clears full corners.
 * Touch input flows from onAreaTouched, which selects jewels through the shared mJewels list and
 * counters, to onSceneTouchEvent, which drags them and on release calls putJeweltoCorner and
 * scores; the menu flag freezes both paths.
 */
package com.melrilin.scene;

import android.content.SharedPreferences;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.melrilin.base.BaseScene;
import com.melrilin.base.ScoreoID;
import com.melrilin.manager.ResourcesManager;
import com.melrilin.manager.SFXManager;
import com.melrilin.manager.SceneManager;
import com.melrilin.tiledmap.Corner;
import com.melrilin.tiledmap.Cover;
import com.melrilin.tiledmap.Jewel;
import com.melrilin.tiledmap.SpritePool;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class GameScene extends BaseScene implements IOnSceneTouchListener,
		IOnAreaTouchListener {

	/**
	 * Name of the shared-preferences file that holds the best score under "score" and the five
	 * rank thresholds read in loadPreferences.
	 */
	private static final String MYPREFS = "jewelgame";
	/**
	 * Box2D category bits: WALL is bit 0 and OBJECT is bit 1. MASK combines both, so fixtures
	 * built with these defs collide with walls and objects alike.
	 */
	private static final short WALL = 0x0001;
	private static final short OBJECT = 0x0002;
	private static final short MASK = (short) (WALL | OBJECT);

	/**
	 * Arguments are density, elasticity, friction, sensor flag, category, mask and group index;
	 * group 0 leaves filtering to the category and mask bits.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10f, 0.4f, 0.3f, false, WALL, MASK, (short) 0);
	/**
	 * Same filter as the static def, but with category OBJECT and a lighter density of 2.
	 */
	public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(2f, 0.4f, 0.3f, false, OBJECT, MASK, (short) 0);
	/**
	 * Takes no filter arguments, so fixtures made from it keep Box2D's default category and mask.
	 */
	public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1f, 0.4f, 0.5f, false);

	/**
	 * Set on the camera in createHUD, so the texts, banners and menu stay fixed on screen while
	 * the scene camera shakes.
	 */
	private HUD hud;
	private Text scoretext;
	private Text bestscoretext;
	private Text combotext;
	private Text tmpscoretext;
	private Sprite mReady;
	private Sprite mGo;
	private Sprite boardMenu;
	private Sprite exitMenu;
	private Sprite restartMenu;
	private Sprite mGameoverImg;
	private Rectangle grayRectangle;

	/**
	 * Eight life sprites, each drawn over the mLifeDies sprite at the same position, so hiding a
	 * life exposes the one beneath; index 0 is lost first.
	 */
	private ArrayList<Sprite> mLifes;
	private ArrayList<Sprite> mLifeDies;
	/**
	 * Lives left, starting at 8; lifeKilled maps it to the sprite index 7 - mLife.
	 */
	private int mLife;
	/**
	 * Type of the jewel that began the current selection: -1 when none, 1 to 4 for jewels, 5 for a
	 * bomb. Drag moves only add jewels of this type or bombs.
	 */
	private int selecttype;

	/**
	 * firstlayer holds covers, bars and corners. lastlayer is attached after it, so the lives,
	 * explosion and cloud draw on top of them.
	 */
	private Entity firstlayer;
	private Entity lastlayer;

	/**
	 * Wall-clock start of the current 3-second tick that recycles dead jewels and advances
	 * speedmonitor.
	 */
	private long mTime;
	/**
	 * Milliseconds between launches of a row of three jewels; changed by changespeed and raised by
	 * 100 for each lost life.
	 */
	private long mJewelCoolDown;
	private long mJewelTime;

	/**
	 * Speed handed to the covers and to each jewel at launch; changespeed raises it and pushes it
	 * to every existing cover and jewel.
	 */
	private float coverspeed;
	/**
	 * True only while markJewelasRemoved runs; updateJewels holds buffered jewels back while it is
	 * set.
	 */
	private boolean bemarked;

	/**
	 * mJewels are the live jewels checked every frame and every touch. New launches wait in
	 * mJewelsBuffer until updateJewels merges them, and removeJewel gathers dead ones in
	 * mJewelsToRemove so mJewels is never changed while being iterated.
	 */
	private ArrayList<Cover> covers;
	private ArrayList<Jewel> mJewels;
	private ArrayList<Jewel> mJewelsBuffer;
	private ArrayList<Jewel> mJewelsToRemove;

	/**
	 * The four drop targets; each keeps the type it holds (0 when empty) and how many jewels are
	 * banked in it.
	 */
	private Corner lefttop;
	private Corner righttop;
	private Corner leftbottom;
	private Corner rightbottom;

	/**
	 * For each corner and jewel type 1 to 4, eight inbox sprites made in initTempConer; the first
	 * count of them are shown as a corner fills.
	 */
	private ArrayList<Sprite> mLeftTopJewels1;
	private ArrayList<Sprite> mLeftTopJewels2;
	private ArrayList<Sprite> mLeftTopJewels3;
	private ArrayList<Sprite> mLeftTopJewels4;

	private ArrayList<Sprite> mRightTopJewels1;
	private ArrayList<Sprite> mRightTopJewels2;
	private ArrayList<Sprite> mRightTopJewels3;
	private ArrayList<Sprite> mRightTopJewels4;

	private ArrayList<Sprite> mLeftBottomJewels1;
	private ArrayList<Sprite> mLeftBottomJewels2;
	private ArrayList<Sprite> mLeftBottomJewels3;
	private ArrayList<Sprite> mLeftBottomJewels4;

	private ArrayList<Sprite> mRightBottomJewels1;
	private ArrayList<Sprite> mRightBottomJewels2;
	private ArrayList<Sprite> mRightBottomJewels3;
	private ArrayList<Sprite> mRightBottomJewels4;

	/**
	 * Static, so they belong to the class and each createScene replaces them. removeJewel returns
	 * dead jewels to the pool of their type, bombs (type 5) to BOMB_POOL.
	 */
	private static SpritePool JEWEL1_POOL;
	private static SpritePool JEWEL2_POOL;
	private static SpritePool JEWEL3_POOL;
	private static SpritePool JEWEL4_POOL;
	private static SpritePool BOMB_POOL;

	/**
	 * Jewels picked in the current selection, not counting bombs; the score for a drop is its
	 * square times 10.
	 */
	private int collectedsamejewels;
	private int mScore;
	private int mBestScore;
	private int mTmpScore;

	private Random mRandom;

	private ContactListener mContactListener;
	/**
	 * Set when a normal jewel is pressed and cleared on release; dragging and drop scoring happen
	 * only while it is set.
	 */
	private boolean mCanPut;
	private Sprite mCloud;

	private AnimatedSprite mBombbang;

	public FixedStepPhysicsWorld mPhysicsWorld;

	/**
	 * Counts 3-second ticks since play began; changespeed fires at ticks 10, 20, 30, 40 and 50,
	 * and bombs can spawn once it exceeds 1.
	 */
	private int speedmonitor;
	/**
	 * While true, the update loop and all touch handling stop, which pauses play both for the
	 * pause menu and after game over.
	 */
	private Boolean ismenushowed;
	/**
	 * Once true, the back key no longer toggles the menu.
	 */
	private Boolean isgameover;
	/** The ready or go timer still pending on the engine. */
	private TimerHandler mIntroTimer;

	/**
	 * mJewelTime 0 makes the first unpaused frame launch a row at once, since time since the epoch
	 * exceeds any cooldown. mLife 8 matches the eight sprites from initLifes. mBestScore is zeroed
	 * here and filled by loadPreferences afterwards.
	 */
	private void init() {

		mJewelTime = 0;
		mJewelCoolDown = 3000;
		coverspeed = 0.8f;
		bemarked = false;
		speedmonitor = 0;
		ismenushowed = false;
		isgameover = false;

		selecttype = -1;
		collectedsamejewels = 0;
		mCanPut = true;
		mScore = 0;
		mBestScore = 0;
		mTmpScore = 0;
		mLife = 8;
		mRandom = new Random();

		scoreoid = new ScoreoID();

	}

	/**
	 * Drops a 64 by 64 dynamic box at (240, 1000) linked to a body built with STATIC_FIXTURE_DEF,
	 * makes the camera chase it and tags the body with a map whose "type" entry is "box".
	 */
	private void addTestBox() {
		final HashMap<String, String> userData = new HashMap<String, String>();

		final Rectangle box = new Rectangle(240, 1000, 64, 64, ResourcesManager
				.getInstance().vbom);
		attachChild(box);
		box.setZIndex(3);
		resourcesManager.camera.setChaseEntity(box);

		final Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, box,
				BodyDef.BodyType.DynamicBody, STATIC_FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(box, body,
				true, true));
		userData.put("type", "box");
		body.setUserData(userData);

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	/**
	 * The physics world is unregistered from the engine and the scene before it is disposed, so no
	 * further update can step a disposed world. Nulling it makes a second call skip this block.
	 * A ready or go timer still pending is unregistered too, so it cannot run on this scene.
	 */
	@Override
	public void disposeScene() {
		resourcesManager.engine.unregisterUpdateHandler(mIntroTimer);
		if (mPhysicsWorld != null) {

			resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
			unregisterUpdateHandler(mPhysicsWorld);
			mPhysicsWorld.clearPhysicsConnectors();
			mPhysicsWorld.dispose();
			mPhysicsWorld = null;
		}
		this.detachChildren();
		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		this.clearTouchAreas();
		this.dispose();
		System.gc();
	}

	/**
	 * During play the back key toggles the pause menu; after GameOver it does nothing, so the
	 * game-over menu stays up.
	 */
	@Override
	public void onBackKeyPressed() {
		if (!isgameover) {
			if (ismenushowed) {
				hideMenu();
			} else {
				showMenu();
			}

		}
	}

	/**
	 * Saves the activity's preferences, hides the HUD, stops any chase and puts the camera back at
	 * the center captured in createScene before the scene manager switches to the menu.
	 */
	private void exitGameScene() {
		ResourcesManager.getInstance().activity.savePreferences();
		hud.setVisible(false);
		resourcesManager.camera.setChaseEntity(null);
		resourcesManager.camera.setCenter(camcenterX, camcenterY);
		SceneManager.getInstance().createMenuFromGameScene(engine);
	}

	/**
	 * Scores sit with their left edge at x 500, the combo and score popups start parked at (-200,
	 * -200), and the menu board starts above the screen with the exit and restart buttons attached
	 * as children so they slide with it.
	 */
	private void createHUD() {

		hud = new HUD();

		// 25 is the character capacity of the text; "Score: " plus the digits of the score must
		// fit in it.
		scoretext = new Text(500, 437, resourcesManager.font, "Score:",
				25, vbom);
		scoretext.setAnchorCenterX(0f);
		hud.attachChild(scoretext);

		bestscoretext = new Text(500, 467, resourcesManager.font,
				"Your Best:", 25, vbom);
		bestscoretext.setAnchorCenterX(0f);
		hud.attachChild(bestscoretext);
		// A stored best of 0 leaves the bare label.
		if (mBestScore > 0) {
			bestscoretext.setText("Your Best: " + String.valueOf(mBestScore));
		}

		combotext = new Text(-200, -200, resourcesManager.font, "COMBO x",
				15, vbom);
		hud.attachChild(combotext);

		tmpscoretext = new Text(-200, -200, resourcesManager.font, "+",
				15, vbom);
		hud.attachChild(tmpscoretext);

		mReady = new Sprite(-512, 240, ResourcesManager.getInstance().mReadyRegion,
				vbom);
		hud.attachChild(mReady);
		mGo = new Sprite(400, 240, ResourcesManager.getInstance().mGoRegion,
				vbom);
		mGo.setVisible(false);
		hud.attachChild(mGo);

		grayRectangle = new Rectangle(400, 240, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT, vbom);
		// Dark gray at 90% opacity, sized to the camera, dims the game while the menu is up.
		grayRectangle.setColor(0.2509804f, 0.2509804f, 0.2509804f, 0.9f);
		grayRectangle.setVisible(false);
		hud.attachChild(grayRectangle);
		boardMenu = new Sprite(0, 0, ResourcesManager.getInstance().mBoardMenu,
				vbom);
		// Parks the board's center one board height above the top edge (H + h). showMenu moves it
		// down by 1.5h to H - h/2 and hideMenu moves it back; with H 480 and h 200 that is 680
		// down to 380.
		boardMenu.setPosition(400, ResourcesManager.CAMERA_HEIGHT + boardMenu.getHeight());
		hud.attachChild(boardMenu);

		// Grows on press; on release hides the menu and leaves the scene. Its touch area is
		// registered on the HUD, while the sprite rides on the board.
		exitMenu = new Sprite(0, 0, ResourcesManager.getInstance().mExitMenu,
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					hideMenu();
					exitGameScene();
				}

				// Returning true consumes the event, so it is not passed on.
				return true;
			}
		};
		exitMenu.setPosition(92, 28);
		hud.registerTouchArea(exitMenu);
		boardMenu.attachChild(exitMenu);

		// On release reloads the game scene through resetGame.
		restartMenu = new Sprite(0, 0, ResourcesManager.getInstance().mRestartMenu,
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					resetGame();
				}

				return true;
			}
		};
		restartMenu.setPosition(277, 28);
		hud.registerTouchArea(restartMenu);
		boardMenu.attachChild(restartMenu);

		mGameoverImg = new Sprite(-1000, -1000, resourcesManager.mGameoverRegion,
				vbom);
		mGameoverImg.setVisible(false);
		hud.attachChild(mGameoverImg);

		// Installing the HUD on the camera is what makes it draw.
		resourcesManager.camera.setHUD(hud);
	}

	@Override
	public void createScene() {
		ResourcesManager.getInstance().activity.loadInterstitialAds();
		init();
		// Must follow init, which zeroes mBestScore before the stored value is read.
		loadPreferences();
		// Attached first so getFirstChild and getLastChild return these two layers while nothing
		// else is attached to the scene.
		firstlayer = new Entity();
		attachChild(firstlayer);

		lastlayer = new Entity();
		attachChild(lastlayer);

		covers = new ArrayList<Cover>();
		mLifes = new ArrayList<Sprite>();
		mLifeDies = new ArrayList<Sprite>();
		mJewels = new ArrayList<Jewel>();
		mJewelsBuffer = new ArrayList<Jewel>();
		mJewelsToRemove = new ArrayList<Jewel>();

		mLeftTopJewels1 = new ArrayList<Sprite>();
		mLeftTopJewels2 = new ArrayList<Sprite>();
		mLeftTopJewels3 = new ArrayList<Sprite>();
		mLeftTopJewels4 = new ArrayList<Sprite>();

		mRightTopJewels1 = new ArrayList<Sprite>();
		mRightTopJewels2 = new ArrayList<Sprite>();
		mRightTopJewels3 = new ArrayList<Sprite>();
		mRightTopJewels4 = new ArrayList<Sprite>();

		mLeftBottomJewels1 = new ArrayList<Sprite>();
		mLeftBottomJewels2 = new ArrayList<Sprite>();
		mLeftBottomJewels3 = new ArrayList<Sprite>();
		mLeftBottomJewels4 = new ArrayList<Sprite>();

		mRightBottomJewels1 = new ArrayList<Sprite>();
		mRightBottomJewels2 = new ArrayList<Sprite>();
		mRightBottomJewels3 = new ArrayList<Sprite>();
		mRightBottomJewels4 = new ArrayList<Sprite>();

		JEWEL1_POOL = new SpritePool(resourcesManager.mJewel1Region, resourcesManager.activity,
				this);
		JEWEL2_POOL = new SpritePool(resourcesManager.mJewel2Region, resourcesManager.activity,
				this);
		JEWEL3_POOL = new SpritePool(resourcesManager.mJewel3Region, resourcesManager.activity,
				this);
		JEWEL4_POOL = new SpritePool(resourcesManager.mJewel4Region, resourcesManager.activity,
				this);

		BOMB_POOL = new SpritePool(resourcesManager.mBombRegion, resourcesManager.activity,
				this);

		// Kept so exitGameScene can restore the camera after chasing or shaking.
		camcenterX = resourcesManager.camera.getCenterX();
		camcenterY = resourcesManager.camera.getCenterY();

		// 60 fixed steps per second; gravity of 19.6133 points down the y axis, since y grows
		// upward in this scene. Bodies never sleep; 8 velocity and 3 position iterations per step.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -19.6133f),
				false, 8, 3);
		// initTempConer attaches its sprites to the corners, so addCorner must run first.
		addCovers();
		addBottomTopBar();
		addCorner();
		initTempConer();
		initLifes();
		mBombbang = new AnimatedSprite(-300, -300,
				resourcesManager.mExplosionRegion, vbom);
		mBombbang.setCullingEnabled(true);
		mBombbang.setCurrentTileIndex(0);
		// getLastChild is lastlayer only until the debug renderer is attached below, so these
		// attachments must stay above that block.
		getLastChild().attachChild(mBombbang);

		mCloud = new Sprite(-401, 240, resourcesManager.mCloudRegion, vbom);
		mCloud.setCullingEnabled(true);
		getLastChild().attachChild(mCloud);
		createHUD();
		// The area listener runs before the scene listener; because it returns false, the scene
		// listener also receives each press, move and release.
		setOnSceneTouchListener(this);
		this.setOnAreaTouchListener(this);
		// Stepped by scene updates, so the ignored updates during the intro pause physics as well.
		registerUpdateHandler(mPhysicsWorld);
		if (resourcesManager.activity.DEBUG) {
			final DebugRenderer debugdraw = new DebugRenderer(mPhysicsWorld,
					vbom);
			attachChild(debugdraw);
		}

		mContactListener = new WorldContact(resourcesManager.activity);
		mPhysicsWorld.setContactListener(mContactListener);
		// Sets the scene to ignore updates until the go timer ends, so the handler below starts
		// running only after the intro.
		playTextReady();
		mTime = System.currentTimeMillis();
		this.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (!ismenushowed) {
					// Launch cadence uses wall-clock time, so it follows mJewelCoolDown regardless
					// of frame rate.
					if ((System.currentTimeMillis() - mJewelTime) >= mJewelCoolDown) {
						mJewelTime = System.currentTimeMillis();
						launchJewels();
					}

					// Runs every unpaused frame even without a launch, merging buffered jewels and
					// moving and checking the live ones.
					updateJewels();
					for (final Cover cover : covers) {
						cover.update();
					}
					// Ticks come about every 3 s of unpaused play; after a pause the first check
					// fires at once, because mTime keeps the wall-clock time from before the
					// pause.
					if ((System.currentTimeMillis() - mTime) >= 3000) {
						mTime = System.currentTimeMillis();
						removeJewel();
						speedmonitor++;
						if (speedmonitor == 10) {
							changespeed(1);
						} else if (speedmonitor == 20) {
							changespeed(2);
						} else if (speedmonitor == 30) {
							changespeed(3);
						} else if (speedmonitor == 40) {
							changespeed(4);
						} else if (speedmonitor == 50) {
							changespeed(5);
						}

					}

					// Each monitor empties its corner once that corner is pushed past the screen
					// edge by its clean animation.
					monitorLeftTopCorner();
					monitorRightTopCorner();
					monitorRightBottomCorner();
					monitorLeftBottomCorner();
				}
			}
		});

	}

	private float camcenterX;
	private float camcenterY;

	/**
	 * A press selects one live jewel and a move over others extends the selection. Bombs explode
	 * when pressed or dragged over.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (!ismenushowed) {

			if (pSceneTouchEvent.isActionDown()) {

				for (final Jewel je : mJewels) {
					// The touched area is matched against each jewel to find which live jewel was
					// hit.
					if (pTouchArea.equals(je) && !je.getDead()) {
						selecttype = je.getType();

						// A pressed bomb explodes at once and costs a life; it is hidden and
						// marked dead, so updateJewels skips it and removeJewel recycles it on the
						// next tick.
						if (selecttype == 5) {

							bombBang(je.getX(), je.getY());
							je.setTouch(true);
							je.setVisible(false);
							je.setDead(true);
						} else {
							// Only a normal jewel enables dragging; the count starts at 1 with
							// this press.
							mCanPut = true;
							je.setTouch(true);
							collectedsamejewels++;
							je.setScale(1.2f);
							SFXManager.playsJewelTouchSound(selecttype, 1f, 1f);
						}
						// Stops at the first matching jewel.
						return false;

					}

				}

			}

			else if (pSceneTouchEvent.isActionMove()) {

				for (final Jewel je : mJewels) {
					// Already-touched and dead jewels are skipped, so sweeping back over a jewel
					// does not count it twice.
					if (pTouchArea.equals(je)
							&& (je.getType() == selecttype || je.getType() == 5)
							&& !je.getTouch() && !je.getDead()) {
						if (je.getType() == 5) {
							bombBang(je.getX(), je.getY());
							je.setTouch(true);
							je.setVisible(false);
							je.setDead(true);
						} else {
							je.setTouch(true);
							je.setScale(1.2f);
							collectedsamejewels++;
							// The count here is at least 2, so the combo text always shows on a
							// successful sweep.
							showComboText(collectedsamejewels, je.getX(),
									je.getY());
							SFXManager.playsJewelSound(1f, 1f);
						}

					}
				}

			}
		}

		return false;
	}

	/**
	 * Moves drag the selection, and a release with at least one jewel selected tries to bank it in
	 * a corner.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		final float x = touchEvent.getX();
		final float y = touchEvent.getY();
		{
			if (!ismenushowed) {
				if (touchEvent.isActionMove() && mCanPut) {
					for (final Jewel je : mJewels) {
						if (je.getTouch()) {
							// Clearing first stops tweens from stacking: each move event restarts
							// a 0.1 s glide from the jewel's current spot toward the finger.
							je.clearEntityModifiers();
							je.registerEntityModifier(new MoveModifier(0.1f,
									je.getX(), je.getY(), x, y,
									EaseQuadOut.getInstance()));
						}
					}
				} else if (touchEvent.isActionUp() && mCanPut
						&& collectedsamejewels > 0) {
					// Cleared before the drop is tried, so later moves and releases are ignored
					// until the next jewel press.
					mCanPut = false;
					// Fails when the release is over no corner, or over a corner that holds
					// another type; the jewels then glide back to their stored old positions over
					// 0.3 s.
					if (!putJeweltoCorner(touchEvent.getX(), touchEvent.getY())) {
						selecttype = -1;
						collectedsamejewels = 0;
						SFXManager.playsIllegalSound(1f, 1f);
						for (final Jewel je : mJewels) {
							if (je.getTouch()) {
								je.clearEntityModifiers();
								je.registerEntityModifier(new MoveModifier(
										0.3f, x, y, je.getOldx(), je.getOldy(),
										EaseStrongOut.getInstance()));
								je.setScale(1f);
								je.setTouch(false);
							}
						}
					} else {

						// Score is the count squared times 10: 3 jewels give 90, 5 give 250, 8
						// give 640.
						mTmpScore = collectedsamejewels * 10
								* collectedsamejewels;
						mScore += mTmpScore;
						showTmpScoreText(mTmpScore, touchEvent.getX(),
								touchEvent.getY());
						scoretext.setText("Score: " + String.valueOf(mScore));
						// The best score updates live on screen; it is written to preferences in
						// GameOver.
						if (mScore > mBestScore) {
							mBestScore = mScore;
							bestscoretext.setText("Your Best: "
									+ String.valueOf(mBestScore));
						}

						selecttype = -1;
						collectedsamejewels = 0;
						// Hides and parks the dropped jewels; removeJewel recycles them on the
						// next 3-second tick.
						markJewelasRemoved();
						SFXManager.playsDropSound(1f, 1f);
					}

				}
			}
		}
		return false;
	}

	/**
	 * Stops play by showing the menu, which freezes updates and touch; it also saves the best
	 * score, may submit the score and shows an ad.
	 */
	public void GameOver() {
		isgameover = true;
		savePreferences();
		if (scoreoid.isHaveInternet(ResourcesManager.getInstance().activity)) {
		// The network call runs on a separate thread so the engine's update thread does not wait
		// on it.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Submits only a score above the fifth threshold that equals none of the top four;
				// with the defaults, 2500 is sent while 3000 and 1900 are not.
				if (mScore > r5score && mScore != r4score && mScore != r3score && mScore != r2score && mScore != r1score) {
					sendScoreToServer(mScore);
				}
			}
			
		}).start();
		}
		
		showGameoverImg();
		// Skipped when the menu is already up, where ismenushowed is already true.
		if (!ismenushowed)
		showMenu();
		resourcesManager.activity.savePreferences();
		// nextInt(15) returns 0 to 14, so values below 3 give a 3 in 15 (20%) chance of an
		// interstitial after 0.8 s; otherwise a banner shows.
		if (mRandom.nextInt(15) < 3){
			resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback()
			{
			    @Override
			    public void onTimePassed(final TimerHandler pTimerHandler)
			    {
			        ResourcesManager.getInstance().activity.showInterstitialAds();
			    	// The timer removes itself so it fires only once.
			    	resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
			    }
			}));
	
		} else {
			ResourcesManager.getInstance().activity.showBannerAds();
		}
	}

	/**
	 * Saves preferences, hides the banner and asks the scene manager to load the game scene again.
	 */
	public void resetGame() {
		resourcesManager.activity.savePreferences();
		ResourcesManager.getInstance().activity.hideBannerAds();
		  SceneManager.getInstance().loadGameScene(engine);	
	}


	/**
	 * The board tweens from wherever it is now, down by 1.5 times its height over 1 s with a
	 * bounce.
	 */
	private void showMenu() {
		ResourcesManager.getInstance().activity.showBannerAds();
		ismenushowed = true;
		grayRectangle.setVisible(true);
		boardMenu.registerEntityModifier(new MoveModifier(1f, boardMenu.getX(),
				boardMenu.getY(), boardMenu.getX(), boardMenu.getY()
						- boardMenu.getHeight() * 1.5f,
				EaseBounceOut.getInstance()));

	}

	/**
	 * Mirrors showMenu: clears the flag, which resumes updates and touch, and tweens the board
	 * back up by the same distance.
	 */
	private void hideMenu() {
		ResourcesManager.getInstance().activity.hideBannerAds();
		grayRectangle.setVisible(false);
		ismenushowed = false;
		boardMenu.registerEntityModifier(new MoveModifier(1f, boardMenu.getX(),
				boardMenu.getY(), boardMenu.getX(), boardMenu.getY()
						+ boardMenu.getHeight() * 1.5f,
				EaseStrongOut.getInstance()));
	}

	/**
	 * One cover is centered on the screen and one lies to its left; both get the current speed,
	 * are kept in covers, and are updated and sped up with the jewels.
	 */
	private void addCovers() {
		final Cover cover1 = new Cover(400, 240, resourcesManager.mCoverRegion,
				vbom);
		cover1.setCullingEnabled(true);
		cover1.setSpeed(coverspeed);
		covers.add(cover1);
		getFirstChild().attachChild(cover1);

		final Cover cover2 = new Cover(-399, 240, resourcesManager.mCoverRegion,
				vbom);
		cover2.setCullingEnabled(true);
		cover2.setSpeed(coverspeed);
		covers.add(cover2);
		getFirstChild().attachChild(cover2);
	}

	/**
	 * Positions put the bottom bar flush with the bottom edge and the top bar flush with the top,
	 * since sprite positions are centers and y grows upward.
	 */
	private void addBottomTopBar() {
		final Sprite bottombarSprite = new Sprite(0, 0, resourcesManager.mBottombarRegion,
				vbom);
		bottombarSprite.setPosition(400, bottombarSprite.getHeight() * 0.5f);
		getFirstChild().attachChild(
				bottombarSprite);

		final Sprite topbarSprite = new Sprite(0, 0, resourcesManager.mTopbarRegion, vbom);
		topbarSprite.setPosition(400, ResourcesManager.CAMERA_HEIGHT - topbarSprite.getHeight() * 0.5f);
		getFirstChild().attachChild(topbarSprite);
	}

	/**
	 * Corners start off-screen, the top ones centered at H + h and the bottom ones at -h, with
	 * left edges at x 70 and 300; playTextGo slides them in.
	 */
	private void addCorner() {

		lefttop = new Corner(0, 0, resourcesManager.mCornerRegion, vbom);
		lefttop.setPosition(lefttop.getWidth() * 0.5f + 70,
				lefttop.getHeight() + ResourcesManager.CAMERA_HEIGHT);
		getFirstChild().attachChild(lefttop);

		righttop = new Corner(0, 0, resourcesManager.mCornerRegion, vbom);
		righttop.setPosition(righttop.getWidth() * 0.5f + 300,
				righttop.getHeight() + ResourcesManager.CAMERA_HEIGHT);
		getFirstChild().attachChild(righttop);

		leftbottom = new Corner(0, 0, resourcesManager.mCornerDownRegion, vbom);
		leftbottom.setPosition(leftbottom.getWidth() * 0.5f + 70,
				-leftbottom.getHeight());
		getFirstChild().attachChild(leftbottom);

		rightbottom = new Corner(0, 0, resourcesManager.mCornerDownRegion, vbom);
		rightbottom.setPosition(rightbottom.getWidth() * 0.5f + 300,
				-rightbottom.getHeight());
		getFirstChild().attachChild(rightbottom);
	}

	/**
	 * First intro step: the ready banner slides from x -512 to the screen center in 0.5 s, and
	 * after 2 s the go step starts.
	 */
	private void playTextReady() {
		setIgnoreUpdate(true);
		SFXManager.playsReadySound(1f, 1f);
		mReady.setVisible(true);
		mReady.clearEntityModifiers();
		mReady.registerEntityModifier(new MoveModifier(0.5f, -512,
				mReady.getY(), ResourcesManager.CAMERA_WIDTH * 0.5f, mReady.getY(),
				EaseStrongOut.getInstance()));
		// Kept in mIntroTimer so disposeScene can cancel it if the scene closes during the intro.
		resourcesManager.engine.registerUpdateHandler(mIntroTimer = new TimerHandler(
				2f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
						mReady.setVisible(false);
						playTextGo();

					}
				}));

	}

	/**
	 * Slides each corner to sit flush with its edge, with staggered durations of 0.8 to 0.87 s,
	 * and grows the go banner from 0.6 to 1.8 while fading it to 0.4 over 1.1 s.
	 */
	private void playTextGo() {
		SFXManager.playsGoSound(1f, 1f);
		lefttop.clearEntityModifiers();
		lefttop.registerEntityModifier(new MoveModifier(0.8f, lefttop.getX(),
				lefttop.getY(), lefttop.getX(), ResourcesManager.CAMERA_HEIGHT - lefttop.getHeight()
						* 0.5f, EaseStrongOut.getInstance()));
		righttop.clearEntityModifiers();
		righttop.registerEntityModifier(new MoveModifier(0.85f,
				righttop.getX(), righttop.getY(), righttop.getX(), ResourcesManager.CAMERA_HEIGHT
						- righttop.getHeight() * 0.5f, EaseStrongOut
						.getInstance()));
		leftbottom.clearEntityModifiers();
		leftbottom.registerEntityModifier(new MoveModifier(0.83f,
				leftbottom.getX(), leftbottom.getY(), leftbottom.getX(),
				leftbottom.getHeight() * 0.5f, EaseStrongOut.getInstance()));
		rightbottom.clearEntityModifiers();
		rightbottom.registerEntityModifier(new MoveModifier(0.87f,
				rightbottom.getX(), rightbottom.getY(), rightbottom.getX(),
				rightbottom.getHeight() * 0.5f, EaseStrongOut.getInstance()));
		mGo.setVisible(true);
		mGo.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(
				1.1f, 0.6f, 1.8f, EaseStrongOut.getInstance()),
				new AlphaModifier(1.1f, 1f, 0.4f)));
		resourcesManager.engine.registerUpdateHandler(mIntroTimer = new TimerHandler(
				1.5f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
						// Clearing the ignore flag is what starts the game loop and physics.
						setIgnoreUpdate(false);
						mGo.setVisible(false);

					}
				}));

	}

	private void updateJewels() {

		// Jewels launched this frame join mJewels here, before the loop below moves them.
		if (!bemarked && mJewelsBuffer.size() > 0) {
			mJewels.addAll(mJewelsBuffer);
			mJewelsBuffer.clear();
		}

		for (final Jewel je : mJewels) {
			if (!je.getDead()) {
				je.update();
				
				// A jewel dies once its left edge passes the camera width, costing a life; bombs
				// leave without penalty.
				if ((je.getX() - je.getWidth() * 0.5f) > ResourcesManager.CAMERA_WIDTH && je.getType() != 5) {
					je.setDead(true);
					lifeKilled();

				}
			}
		}

	}

	/**
	 * Launches one jewel in each of three rows at y 145, 245 and 345, starting at x between -79
	 * and -50. Types 1 to 4 are equally likely.
	 */
	private void launchJewels() {

		for (int i = 0; i < 3; i++) {
			final int type = mRandom.nextInt(4) + 1;

			switch (type) {
			case 1:
				Jewel tmpJewel = JEWEL1_POOL.ObtainSprite(
						-50 - mRandom.nextInt(30), i * 100 + 145);
				tmpJewel.setType(type);
				tmpJewel.setSpeed(coverspeed);
				mJewelsBuffer.add(tmpJewel);
				break;

			case 2:
				tmpJewel = JEWEL2_POOL.ObtainSprite(-50 - mRandom.nextInt(30),
						i * 100 + 145);
				tmpJewel.setType(type);
				tmpJewel.setSpeed(coverspeed);
				mJewelsBuffer.add(tmpJewel);
				break;

			case 3:
				tmpJewel = JEWEL3_POOL.ObtainSprite(-50 - mRandom.nextInt(30),
						i * 100 + 145);
				tmpJewel.setType(type);
				tmpJewel.setSpeed(coverspeed);
				mJewelsBuffer.add(tmpJewel);
				break;

			case 4:
				// After the second tick, a type-4 slot becomes a bomb when nextInt(10) returns 5,
				// one time in ten, so each slot has a 1 in 40 chance.
				if(speedmonitor>1){
				
				if (mRandom.nextInt(10) == 5) {
					tmpJewel = BOMB_POOL.ObtainSprite(-50 - mRandom.nextInt(30),
							i * 100 + 145);
					tmpJewel.setType(5);
					tmpJewel.setSpeed(coverspeed);
					mJewelsBuffer.add(tmpJewel);
				} else {
					tmpJewel = JEWEL4_POOL.ObtainSprite(
							-50 - mRandom.nextInt(30), i * 100 + 145);
					tmpJewel.setType(type);
					tmpJewel.setSpeed(coverspeed);
					mJewelsBuffer.add(tmpJewel);
				}
				} else {
					tmpJewel = JEWEL4_POOL.ObtainSprite(
							-50 - mRandom.nextInt(30), i * 100 + 145);
					tmpJewel.setType(type);
					tmpJewel.setSpeed(coverspeed);
					mJewelsBuffer.add(tmpJewel);
				}
				break;
			default:
				break;

			}

		}
	}

	/**
	 * Turns every touched jewel dead, hidden and parked at (-1000, 240), with its old position set
	 * to match.
	 */
	private void markJewelasRemoved() {
		bemarked = true;
		for (final Jewel je : mJewels) {
			if (je.getTouch()) {
				je.setTouch(false);
				je.setDead(true);
				je.setOldx(-1000);
				je.setOldy(240);
				je.setPosition(-1000, 240);
				je.setVisible(false);
			}

		}
		bemarked = false;
	}

	private void removeJewel() {
		// Gathers first and removes afterwards, because removing from mJewels inside its own
		// for-each loop would throw ConcurrentModificationException.
		if (mJewels.size() > 0) {
			for (final Jewel je : mJewels) {
				if (je.getDead()) {
					mJewelsToRemove.add(je);
				}
			}
		}
		if (mJewelsToRemove.size() > 0) {
			for (final Jewel z : mJewelsToRemove) {
				// The type picks the pool the jewel came from; a jewel with any other type stays
				// in mJewels.
				switch (z.getType()) {

				case 1:
					mJewels.remove(z);
					JEWEL1_POOL.recyclePoolItem(z);
					break;
				case 2:
					mJewels.remove(z);
					JEWEL2_POOL.recyclePoolItem(z);
					break;
				case 3:
					mJewels.remove(z);
					JEWEL3_POOL.recyclePoolItem(z);
					break;
				case 4:
					mJewels.remove(z);
					JEWEL4_POOL.recyclePoolItem(z);
					break;
				case 5:
					mJewels.remove(z);
					BOMB_POOL.recyclePoolItem(z);
					break;
				default:
					break;
				}
			}
			mJewelsToRemove.clear();
		}

	}

	/**
	 * Tiers go 2000 ms/1.2, 1500/1.34, 1350/1.4, 1250/1.5 and 1100/1.7, and any other value
	 * matches tier 1. The cooldown is set outright, replacing the 100 ms per lost life added since
	 * the previous tier.
	 */
	private void changespeed(int type) {

		switch (type) {
		case 1:
			mJewelCoolDown = 2000;
			coverspeed = 1.2f;
			break;
		case 2:
			mJewelCoolDown = 1500;
			coverspeed = 1.34f;
			break;

		case 3:
			mJewelCoolDown = 1350;
			coverspeed = 1.4f;
			break;

		case 4:
			mJewelCoolDown = 1250;
			coverspeed = 1.5f;
			break;

		case 5:
			mJewelCoolDown = 1100;
			coverspeed = 1.7f;
			break;
		default:
			mJewelCoolDown = 2000;
			coverspeed = 1.2f;
			break;
		}
		// Existing covers and jewels take the new speed here; later launches read coverspeed.
		if (covers.size() > 0) {
			for (final Cover cover : covers) {
				cover.setSpeed(coverspeed);
			}
		}
		if (mJewels.size() > 0) {
			for (final Jewel je : mJewels) {
				je.setSpeed(coverspeed);
			}
		}
	}

	/**
	 * Each corner gets two rows of four sprites per type, 32 in all. List index k is 4i + j, so
	 * the first four fill row 0 at x 47, 79, 111 and 143.
	 */
	private void initTempConer() {
		int i, j;
		for (i = 0; i < 2; i++) {
			for (j = 0; j < 4; j++) {
				final Sprite jewel1Sprite = new Sprite(0, 0, resourcesManager.mJewel1InboxRegion,
						vbom);
				// With the scale center at y 0, the looping modifier squashes only the height from
				// 1 to 0.9 and back, each half taking 1 s, endlessly (-1), anchored at the
				// sprite's base.
				jewel1Sprite.setScaleCenterY(0);
				// Top corners use rows at local y 49 and 82, so row 0 is the lower row, nearer the
				// middle of the screen.
				jewel1Sprite.setPosition(j * 32 + 47, i * 33 + 49);
				jewel1Sprite.setVisible(false);
				jewel1Sprite.setCullingEnabled(true);
				jewel1Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				lefttop.attachChild(jewel1Sprite);
				mLeftTopJewels1.add(jewel1Sprite);

				final Sprite jewel2Sprite = new Sprite(0, 0, resourcesManager.mJewel2InboxRegion,
						vbom);
				jewel2Sprite.setScaleCenterY(0);
				jewel2Sprite.setPosition(j * 32 + 47, i * 33 + 49);
				jewel2Sprite.setVisible(false);
				jewel2Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				lefttop.attachChild(jewel2Sprite);
				mLeftTopJewels2.add(jewel2Sprite);

				final Sprite jewel3Sprite = new Sprite(0, 0, resourcesManager.mJewel3InboxRegion,
						vbom);
				jewel3Sprite.setScaleCenterY(0);
				jewel3Sprite.setPosition(j * 32 + 47, i * 33 + 49);
				jewel3Sprite.setVisible(false);
				jewel3Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				lefttop.attachChild(jewel3Sprite);
				mLeftTopJewels3.add(jewel3Sprite);

				final Sprite jewel4Sprite = new Sprite(0, 0, resourcesManager.mJewel4InboxRegion,
						vbom);
				jewel4Sprite.setScaleCenterY(0);
				jewel4Sprite.setPosition(j * 32 + 47, i * 33 + 49);
				jewel4Sprite.setVisible(false);
				jewel4Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				lefttop.attachChild(jewel4Sprite);
				mLeftTopJewels4.add(jewel4Sprite);
			}
		}
		for (i = 0; i < 2; i++) {
			for (j = 0; j < 4; j++) {
				final Sprite jewel1Sprite = new Sprite(0, 0, resourcesManager.mJewel1InboxRegion,
						vbom);
				jewel1Sprite.setScaleCenterY(0);
				jewel1Sprite.setPosition(j * 32 + 47, i * 33 + 49);
				jewel1Sprite.setVisible(false);
				jewel1Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				righttop.attachChild(jewel1Sprite);
				mRightTopJewels1.add(jewel1Sprite);

				final Sprite jewel2Sprite = new Sprite(0, 0, resourcesManager.mJewel2InboxRegion,
						vbom);
				jewel2Sprite.setScaleCenterY(0);
				jewel2Sprite.setPosition(j * 32 + 47, i * 33 + 49);
				jewel2Sprite.setVisible(false);
				jewel2Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				righttop.attachChild(jewel2Sprite);
				mRightTopJewels2.add(jewel2Sprite);

				final Sprite jewel3Sprite = new Sprite(0, 0, resourcesManager.mJewel3InboxRegion,
						vbom);
				jewel3Sprite.setScaleCenterY(0);
				jewel3Sprite.setPosition(j * 32 + 47, i * 33 + 49);
				jewel3Sprite.setVisible(false);
				jewel3Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				righttop.attachChild(jewel3Sprite);
				mRightTopJewels3.add(jewel3Sprite);

				final Sprite jewel4Sprite = new Sprite(0, 0, resourcesManager.mJewel4InboxRegion,
						vbom);
				jewel4Sprite.setScaleCenterY(0);
				jewel4Sprite.setPosition(j * 32 + 47, i * 33 + 49);
				jewel4Sprite.setVisible(false);
				jewel4Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				righttop.attachChild(jewel4Sprite);
				mRightTopJewels4.add(jewel4Sprite);
			}
		}
		for (i = 0; i < 2; i++) {
			for (j = 0; j < 4; j++) {
				final Sprite jewel1Sprite = new Sprite(0, 0, resourcesManager.mJewel1InboxRegion,
						vbom);
				jewel1Sprite.setScaleCenterY(0);
				// Bottom corners use rows at local y 54 and 21, so row 0 is the upper row, again
				// nearer the middle of the screen.
				jewel1Sprite.setPosition(j * 32 + 47, 54 - i * 33);
				jewel1Sprite.setVisible(false);
				jewel1Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				rightbottom.attachChild(jewel1Sprite);
				mRightBottomJewels1.add(jewel1Sprite);

				final Sprite jewel2Sprite = new Sprite(0, 0, resourcesManager.mJewel2InboxRegion,
						vbom);
				jewel2Sprite.setScaleCenterY(0);
				jewel2Sprite.setPosition(j * 32 + 47, 54 - i * 33);
				jewel2Sprite.setVisible(false);
				jewel2Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				rightbottom.attachChild(jewel2Sprite);
				mRightBottomJewels2.add(jewel2Sprite);

				final Sprite jewel3Sprite = new Sprite(0, 0, resourcesManager.mJewel3InboxRegion,
						vbom);
				jewel3Sprite.setScaleCenterY(0);
				jewel3Sprite.setPosition(j * 32 + 47, 54 - i * 33);
				jewel3Sprite.setVisible(false);
				jewel3Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				rightbottom.attachChild(jewel3Sprite);
				mRightBottomJewels3.add(jewel3Sprite);

				final Sprite jewel4Sprite = new Sprite(0, 0, resourcesManager.mJewel4InboxRegion,
						vbom);
				jewel4Sprite.setScaleCenterY(0);
				jewel4Sprite.setPosition(j * 32 + 47, 54 - i * 33);
				jewel4Sprite.setVisible(false);
				jewel4Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				rightbottom.attachChild(jewel4Sprite);
				mRightBottomJewels4.add(jewel4Sprite);
			}
		}
		for (i = 0; i < 2; i++) {
			for (j = 0; j < 4; j++) {
				final Sprite jewel1Sprite = new Sprite(0, 0, resourcesManager.mJewel1InboxRegion,
						vbom);
				jewel1Sprite.setScaleCenterY(0);
				jewel1Sprite.setPosition(j * 32 + 47, 54 - i * 33);
				jewel1Sprite.setVisible(false);
				jewel1Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				leftbottom.attachChild(jewel1Sprite);
				mLeftBottomJewels1.add(jewel1Sprite);

				final Sprite jewel2Sprite = new Sprite(0, 0, resourcesManager.mJewel2InboxRegion,
						vbom);
				jewel2Sprite.setScaleCenterY(0);
				jewel2Sprite.setPosition(j * 32 + 47, 54 - i * 33);
				jewel2Sprite.setVisible(false);
				jewel2Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				leftbottom.attachChild(jewel2Sprite);
				mLeftBottomJewels2.add(jewel2Sprite);

				final Sprite jewel3Sprite = new Sprite(0, 0, resourcesManager.mJewel3InboxRegion,
						vbom);
				jewel3Sprite.setScaleCenterY(0);
				jewel3Sprite.setPosition(j * 32 + 47, 54 - i * 33);
				jewel3Sprite.setVisible(false);
				jewel3Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				leftbottom.attachChild(jewel3Sprite);
				mLeftBottomJewels3.add(jewel3Sprite);

				final Sprite jewel4Sprite = new Sprite(0, 0, resourcesManager.mJewel4InboxRegion,
						vbom);
				jewel4Sprite.setScaleCenterY(0);
				jewel4Sprite.setPosition(j * 32 + 47, 54 - i * 33);
				jewel4Sprite.setVisible(false);
				jewel4Sprite.registerEntityModifier(new LoopEntityModifier(
						null, -1, null, new SequenceEntityModifier(
								new ScaleModifier(1f, 1f, 1f, 1f, 0.9f,
										EaseSineInOut.getInstance()),
								new ScaleModifier(1f, 1f, 1f, 0.9f, 1f,
										EaseSineInOut.getInstance()))));
				leftbottom.attachChild(jewel4Sprite);
				mLeftBottomJewels4.add(jewel4Sprite);
			}
		}

	}

	/**
	 * Shows the first count sprites of the type's list; count must be at most 8 or get throws
	 * IndexOutOfBoundsException, and type 0 or 5 shows nothing.
	 */
	private void showJewelLeftTopConer(int type, int count) {
		switch (type) {
		case 1:
			for (int i = 0; i < count; i++) {
				mLeftTopJewels1.get(i).setVisible(true);
			}
			break;
		case 2:
			for (int i = 0; i < count; i++) {
				mLeftTopJewels2.get(i).setVisible(true);
			}
			break;
		case 3:
			for (int i = 0; i < count; i++) {
				mLeftTopJewels3.get(i).setVisible(true);
			}
			break;
		case 4:
			for (int i = 0; i < count; i++) {
				mLeftTopJewels4.get(i).setVisible(true);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Same as the left-top version, for the right-top lists.
	 */
	private void showJewelRightTopConer(int type, int count) {
		switch (type) {
		case 1:
			for (int i = 0; i < count; i++) {
				mRightTopJewels1.get(i).setVisible(true);
			}
			break;
		case 2:
			for (int i = 0; i < count; i++) {
				mRightTopJewels2.get(i).setVisible(true);
			}
			break;
		case 3:
			for (int i = 0; i < count; i++) {
				mRightTopJewels3.get(i).setVisible(true);
			}
			break;
		case 4:
			for (int i = 0; i < count; i++) {
				mRightTopJewels4.get(i).setVisible(true);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Same as the left-top version, for the right-bottom lists.
	 */
	private void showJewelRightBottomConer(int type, int count) {
		switch (type) {
		case 1:
			for (int i = 0; i < count; i++) {
				mRightBottomJewels1.get(i).setVisible(true);
			}
			break;
		case 2:
			for (int i = 0; i < count; i++) {
				mRightBottomJewels2.get(i).setVisible(true);
			}
			break;
		case 3:
			for (int i = 0; i < count; i++) {
				mRightBottomJewels3.get(i).setVisible(true);
			}
			break;
		case 4:
			for (int i = 0; i < count; i++) {
				mRightBottomJewels4.get(i).setVisible(true);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Same as the left-top version, for the left-bottom lists.
	 */
	private void showJewelLeftBottomConer(int type, int count) {
		switch (type) {
		case 1:
			for (int i = 0; i < count; i++) {
				mLeftBottomJewels1.get(i).setVisible(true);
			}
			break;
		case 2:
			for (int i = 0; i < count; i++) {
				mLeftBottomJewels2.get(i).setVisible(true);
			}
			break;
		case 3:
			for (int i = 0; i < count; i++) {
				mLeftBottomJewels3.get(i).setVisible(true);
			}
			break;
		case 4:
			for (int i = 0; i < count; i++) {
				mLeftBottomJewels4.get(i).setVisible(true);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Corner index 0 is left-top, 1 right-top, 2 right-bottom, 3 left-bottom. The clamp keeps
	 * display in range: a corner holding 6 that gets 5 more shows 8 while storing a count of 11.
	 */
	private void showJewelConer(int coner, int type, int count) {
		if (count > 8)
			count = 8;
		switch (coner) {
		case 0:
			showJewelLeftTopConer(type, count);
			break;
		case 1:
			showJewelRightTopConer(type, count);
			break;
		case 2:
			showJewelRightBottomConer(type, count);
			break;
		case 3:
			showJewelLeftBottomConer(type, count);
			break;

		default:
			break;
		}

	}

	/**
	 * Fires once the corner's center rises above the top edge while it holds jewels. It hides all
	 * eight sprites of its type and zeroes count and type so the corner accepts any type again.
	 */
	private void monitorLeftTopCorner() {
		if (lefttop.getY() > ResourcesManager.CAMERA_HEIGHT && lefttop.getCount() > 0) {
			switch (lefttop.getType()) {
			case 1:
				for (int i = 0; i < 8; i++) {
					mLeftTopJewels1.get(i).setVisible(false);
				}
				break;

			case 2:
				for (int i = 0; i < 8; i++) {
					mLeftTopJewels2.get(i).setVisible(false);
				}
				break;

			case 3:
				for (int i = 0; i < 8; i++) {
					mLeftTopJewels3.get(i).setVisible(false);
				}
				break;

			case 4:
				for (int i = 0; i < 8; i++) {
					mLeftTopJewels4.get(i).setVisible(false);
				}
				break;
			default:
				break;
			}
			lefttop.setCount(0);
			lefttop.setType(0);

		}
	}

	/**
	 * The corner rises 100 in 0.5 s, waits 0.6 s, then drops back elastically; px and py are read
	 * before clearing modifiers, so it returns to where it was when cleaning began.
	 */
	private void cleanLeftTopCorner() {
		final float px = lefttop.getX();
		final float py = lefttop.getY();
		SFXManager.playsCornerSound(1f, 1f);
		lefttop.clearEntityModifiers();
		lefttop.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.5f, px, py, px, py + 100,
						EaseStrongOut.getInstance()), new DelayModifier(0.6f),
				new MoveModifier(0.5f, px, py + 100, px, py,
						EaseElasticOut.getInstance())));
	}

	/**
	 * Same reset as the left-top monitor, for the right-top corner.
	 */
	private void monitorRightTopCorner() {
		if (righttop.getY() > ResourcesManager.CAMERA_HEIGHT && righttop.getCount() > 0) {
			switch (righttop.getType()) {
			case 1:
				for (int i = 0; i < 8; i++) {
					mRightTopJewels1.get(i).setVisible(false);
				}
				break;

			case 2:
				for (int i = 0; i < 8; i++) {
					mRightTopJewels2.get(i).setVisible(false);
				}
				break;

			case 3:
				for (int i = 0; i < 8; i++) {
					mRightTopJewels3.get(i).setVisible(false);
				}
				break;

			case 4:
				for (int i = 0; i < 8; i++) {
					mRightTopJewels4.get(i).setVisible(false);
				}
				break;
			default:
				break;
			}
			righttop.setCount(0);
			righttop.setType(0);

		}
	}

	/**
	 * Same bounce as cleanLeftTopCorner, for the right-top corner.
	 */
	private void cleanRightTopCorner() {
		final float px = righttop.getX();
		final float py = righttop.getY();
		SFXManager.playsCornerSound(1f, 1f);
		righttop.clearEntityModifiers();
		righttop.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.5f, px, py, px, py + 100,
						EaseStrongOut.getInstance()), new DelayModifier(0.6f),
				new MoveModifier(0.5f, px, py + 100, px, py,
						EaseElasticOut.getInstance())));
	}

	/**
	 * Bottom corners reset once their center drops below y 0.
	 */
	private void monitorRightBottomCorner() {
		if (rightbottom.getY() < 0 && rightbottom.getCount() > 0) {
			switch (rightbottom.getType()) {
			case 1:
				for (int i = 0; i < 8; i++) {
					mRightBottomJewels1.get(i).setVisible(false);
				}
				break;

			case 2:
				for (int i = 0; i < 8; i++) {
					mRightBottomJewels2.get(i).setVisible(false);
				}
				break;

			case 3:
				for (int i = 0; i < 8; i++) {
					mRightBottomJewels3.get(i).setVisible(false);
				}
				break;

			case 4:
				for (int i = 0; i < 8; i++) {
					mRightBottomJewels4.get(i).setVisible(false);
				}
				break;
			default:
				break;
			}
			rightbottom.setCount(0);
			rightbottom.setType(0);

		}
	}

	/**
	 * Bottom corners bounce downward by 100, toward their reset line.
	 */
	private void cleanRightBottomCorner() {
		final float px = rightbottom.getX();
		final float py = rightbottom.getY();
		SFXManager.playsCornerSound(1f, 1f);
		rightbottom.clearEntityModifiers();
		rightbottom.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.5f, px, py, px, py - 100,
						EaseStrongOut.getInstance()), new DelayModifier(0.6f),
				new MoveModifier(0.5f, px, py - 100, px, py,
						EaseElasticOut.getInstance())));
	}

	/**
	 * Same reset as the right-bottom monitor, for the left-bottom corner.
	 */
	private void monitorLeftBottomCorner() {
		if (leftbottom.getY() < 0 && leftbottom.getCount() > 0) {
			switch (leftbottom.getType()) {
			case 1:
				for (int i = 0; i < 8; i++) {
					mLeftBottomJewels1.get(i).setVisible(false);
				}
				break;

			case 2:
				for (int i = 0; i < 8; i++) {
					mLeftBottomJewels2.get(i).setVisible(false);
				}
				break;

			case 3:
				for (int i = 0; i < 8; i++) {
					mLeftBottomJewels3.get(i).setVisible(false);
				}
				break;

			case 4:
				for (int i = 0; i < 8; i++) {
					mLeftBottomJewels4.get(i).setVisible(false);
				}
				break;
			default:
				break;
			}
			leftbottom.setCount(0);
			leftbottom.setType(0);

		}
	}

	/**
	 * Same downward bounce as cleanRightBottomCorner, for the left-bottom corner.
	 */
	private void cleanLeftBottomCorner() {
		final float px = leftbottom.getX();
		final float py = leftbottom.getY();
		SFXManager.playsCornerSound(1f, 1f);
		leftbottom.clearEntityModifiers();
		leftbottom.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.5f, px, py, px, py - 100,
						EaseStrongOut.getInstance()), new DelayModifier(0.6f),
				new MoveModifier(0.5f, px, py - 100, px, py,
						EaseElasticOut.getInstance())));
	}

	/**
	 * Corners are tested in a fixed order and the first containing the point decides; a type
	 * mismatch there returns false without trying the others. An empty corner adopts the
	 * selection's type. Example: 5 of type 2 plus 4 more of type 2 shows 8, stores 9 and starts
	 * cleaning.
	 */
	private boolean putJeweltoCorner(float touchx, float touchy) {
		if (lefttop.contains(touchx, touchy)) {
			if (lefttop.getType() == 0) {
				showJewelConer(0, selecttype, collectedsamejewels);
				lefttop.setCount(collectedsamejewels);
				lefttop.setType(selecttype);

				if (lefttop.getCount() >= 8) {
					cleanLeftTopCorner();
				}
				return true;
			} else if (lefttop.getType() == selecttype) {

				showJewelConer(0, selecttype, collectedsamejewels
						+ lefttop.getCount());
				lefttop.setCount(collectedsamejewels + lefttop.getCount());
				if (lefttop.getCount() >= 8) {

					cleanLeftTopCorner();
				}
				return true;
			}
		} else if (righttop.contains(touchx, touchy)) {

			if (righttop.getType() == 0) {
				showJewelConer(1, selecttype, collectedsamejewels);
				righttop.setCount(collectedsamejewels);
				righttop.setType(selecttype);
				if (righttop.getCount() >= 8) {

					cleanRightTopCorner();
				}
				return true;
			} else if (righttop.getType() == selecttype) {

				showJewelConer(1, selecttype, collectedsamejewels
						+ righttop.getCount());
				righttop.setCount(collectedsamejewels + righttop.getCount());
				if (righttop.getCount() >= 8) {

					cleanRightTopCorner();
				}
				return true;

			}
		} else if (leftbottom.contains(touchx, touchy)) {

			if (leftbottom.getType() == 0) {
				showJewelConer(3, selecttype, collectedsamejewels);
				leftbottom.setCount(collectedsamejewels);
				leftbottom.setType(selecttype);
				if (leftbottom.getCount() >= 8) {

					cleanLeftBottomCorner();
				}
				return true;
			} else if (leftbottom.getType() == selecttype) {

				showJewelConer(3, selecttype, collectedsamejewels
						+ leftbottom.getCount());
				leftbottom.setCount(collectedsamejewels + leftbottom.getCount());
				if (leftbottom.getCount() >= 8) {

					cleanLeftBottomCorner();
				}
				return true;
			}
		} else if (rightbottom.contains(touchx, touchy)) {
			if (rightbottom.getType() == 0) {
				showJewelConer(2, selecttype, collectedsamejewels);
				rightbottom.setCount(collectedsamejewels);
				rightbottom.setType(selecttype);
				if (rightbottom.getCount() >= 8) {

					cleanRightBottomCorner();
				}
				return true;
			} else if (rightbottom.getType() == selecttype) {

				showJewelConer(2, selecttype, collectedsamejewels
						+ rightbottom.getCount());
				rightbottom
						.setCount(collectedsamejewels + rightbottom.getCount());
				if (rightbottom.getCount() >= 8) {

					cleanRightBottomCorner();
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * The text rises 40 and grows to 1.5 times its size over 1.2 s, then moves from y -100 to
	 * -400, parking it below the screen until the next combo.
	 */
	private void showComboText(int combo, float pX, float pY) {
		if (combo > 1) {
			combotext.setText("COMBO x" + String.valueOf(combo));
			combotext.clearEntityModifiers();
			combotext.registerEntityModifier(new SequenceEntityModifier(
					new ParallelEntityModifier(new MoveModifier(1.2f, pX, pY,
							pX, pY + 40, EaseElasticOut.getInstance()),
							new ScaleModifier(1.2f, 1f, 1.5f, EaseElasticOut
									.getInstance())), new MoveModifier(0.1f,
							pX, -100, pX, -400, EaseStrongIn.getInstance())));
		}
	}

	/**
	 * A popup below y 240 rises by 40 and one at or above falls by 40, then it parks below the
	 * screen like the combo text.
	 */
	private void showTmpScoreText(int score, float pX, float pY) {
		tmpscoretext.setText("+" + String.valueOf(score));
		tmpscoretext.clearEntityModifiers();
		if (pY < 240) {
			tmpscoretext.registerEntityModifier(new SequenceEntityModifier(
					new MoveModifier(1.2f, pX, pY, pX, pY + 40,
							EaseElasticOut.getInstance()), new MoveModifier(
							0.1f, pX, -100, pX, -400, EaseStrongIn
									.getInstance())));
		} else {
			tmpscoretext.registerEntityModifier(new SequenceEntityModifier(
					new MoveModifier(1.2f, pX, pY, pX, pY - 40,
							EaseElasticOut.getInstance()), new MoveModifier(
							0.1f, pX, -100, pX, -400, EaseStrongIn
									.getInstance())));
		}
	}

	/**
	 * Eight slots at x 541 to 779 in steps of 34, at y 29. The dead marker is attached before the
	 * life sprite, so the life draws over it until hidden.
	 */
	private void initLifes() {
		for (int i = 0; i < 8; i++) {
			final Sprite lifedieSprite = new Sprite(i * 34 + 541, 29,
					resourcesManager.mLifedieRegion, vbom);
			mLifeDies.add(lifedieSprite);
			getLastChild().attachChild(lifedieSprite);

			final Sprite lifeSprite = new Sprite(i * 34 + 541, 29,
					resourcesManager.mLifeRegion, vbom);
			mLifes.add(lifeSprite);
			getLastChild().attachChild(lifeSprite);

		}
	}

	/**
	 * Each loss adds 100 ms to the launch cooldown. The index runs from 0 for the first loss (8 to
	 * 7) to 7 for the last (1 to 0), which calls GameOver; later calls with mLife below 0 only
	 * lower it and add to the cooldown.
	 */
	private void lifeKilled() {
		mLife--;
		mJewelCoolDown += 100;
		if(mLife>=0){
		final int index = 7 - mLife;
		SFXManager.playsDieSound(1f, 1f);
		mLifes.get(index).setVisible(false);
		mLifeDies
				.get(index)
				.registerEntityModifier(
						new SequenceEntityModifier(
								new ScaleModifier(0.6f, 1f, 1.5f,
										EaseElasticOut.getInstance()),
								new ScaleModifier(0.3f, 1.5f, 1f,
										EaseStrongIn.getInstance())));
		
		if (mLife <= 0) {
			GameOver();
		}
		}
	}

	/**
	 * Moves the image from its parked spot to (400, 240) and pops it from 0.1 to full scale.
	 */
	private void showGameoverImg() {
		mGameoverImg.setPosition(400, 240);
		mGameoverImg.clearEntityModifiers();
		mGameoverImg.registerEntityModifier(new ScaleModifier(0.8f, 0.1f,
				1.0f, EaseElasticOut.getInstance()));
		mGameoverImg.setVisible(true);
	}

	/**
	 * Shakes the camera for 0.4 s at intensity 5, plays the explosion once at 100 ms per frame,
	 * sends in the cloud and costs a life.
	 */
	private void bombBang(float pX, float pY) {
		camera.shake(0.4f, 5f);
		SFXManager.playsBombSound(1f, 1f);
		mBombbang.setPosition(pX, pY);
		mBombbang.animate(100, false);
		showCloud();
		lifeKilled();
	}

	/**
	 * The cloud slides from x -401 to 264 in 1 s, stays 10 s, then slides back; clearing first
	 * restarts the cycle if another bomb goes off meanwhile.
	 */
	private void showCloud() {
		mCloud.clearEntityModifiers();
		mCloud.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1f, -401, mCloud.getY(), 264, mCloud.getY(),
						EaseStrongIn.getInstance()), new DelayModifier(
						10f), new MoveModifier(1f, 264, mCloud.getY(),
						-401, mCloud.getY(), EaseStrongOut.getInstance())));
	}

	private ScoreoID scoreoid;

	/**
	 * Checks connectivity again on the worker thread before sending; the int score is widened to
	 * float by the call in GameOver.
	 */
	public void sendScoreToServer(float score) {

		if (scoreoid.isHaveInternet(ResourcesManager.getInstance().activity)) {
			scoreoid
					.setGameData(
							"YOUR_API_KEY",
							"YOUR_GAME_ID", "AAAA", score);
		}
	}

	/**
	 * Encodes with the platform's default charset.
	 */
	public InputStream String2InputStream(String text) {
		return new ByteArrayInputStream(
				text.getBytes());
	}

	/**
	 * Mode 0 is private to the app; commit writes synchronously. Only the best score is stored
	 * here, and the rank keys are left untouched.
	 */
	private void savePreferences() {
		final SharedPreferences gamePreferences = ResourcesManager.getInstance().activity
				.getSharedPreferences(MYPREFS, 0);
		final SharedPreferences.Editor editor = gamePreferences.edit();
		editor.putInt("score", mBestScore);
		editor.commit();
	}

	/**
	 * Rank thresholds; GameOver compares the final score with them before submitting it.
	 */
	private int r1score;
	private int r2score;
	private int r3score;
	private int r4score;
	private int r5score;

	/**
	 * Missing keys fall back to a best of 0 and ranks of 6000 down to 2000 in steps of 1000.
	 */
	private void loadPreferences() {
		final SharedPreferences gamePreferences = ResourcesManager.getInstance().activity
				.getSharedPreferences(MYPREFS, 0);
		mBestScore = gamePreferences.getInt("score", 0);

		r1score = gamePreferences.getInt("rank1", 6000);
		r2score = gamePreferences.getInt("rank2", 5000);
		r3score = gamePreferences.getInt("rank3", 4000);
		r4score = gamePreferences.getInt("rank4", 3000);
		r5score = gamePreferences.getInt("rank5", 2000);
	}

}
