/*
 * Checks how map objects become scene entities and Box2D bodies, and how the game scene's physics
 * world lives and ends with it. The tests start a game and call Entities.addEntity with an
 * object's box, type and map size. They then read back the scene's last child and the world's
 * bodies. The second test steps the engine and disposes the scene twice.
 */
package com.melrilin.tiledmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.melrilin.Play;
import com.melrilin.manager.ResourcesManager;
import com.melrilin.scene.GameScene;

import device.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntitiesTest {

	/**
	 * Copies the world's body iterator into a list so the tests can count and index the bodies.
	 */
	private static List<Body> bodies(final GameScene scene) {
		final List<Body> bodies = new ArrayList<Body>();
		for (final Iterator<Body> it = scene.mPhysicsWorld.getBodies(); it.hasNext();) {
			bodies.add(it.next());
		}
		return bodies;
	}

	@Test
	public void aWallBecomesAHiddenRectangleAndAStaticBody() {
		final Device device = Play.startGame();
		final GameScene scene = (GameScene) device.engine.getScene();
		Entities.addEntity(device.activity, scene, 100, 50, 40, 20, "wall", 800f, 1200f, new HashMap<String, String>());

		final Rectangle wall = (Rectangle) scene.getLastChild();
		assertFalse(wall.isVisible());
		// The rectangle's x is the box's left plus half its width: 100 + 40 / 2 = 120.
		assertEquals(120, wall.getX(), 0);
		// The y is flipped against the 1200 map height and centred: 1200 - (50 + 20 / 2) = 1140.
		assertEquals(1140, wall.getY(), 0);
		final Body body = bodies(scene).get(0);
		assertEquals(BodyType.StaticBody, body.getType());
		// Body positions are in metres at 32 pixels each, so 3.75 m times 32 gives back 120.
		assertEquals(120, body.getPosition().x * 32, 0.01);
		assertEquals(1140, body.getPosition().y * 32, 0.01);
		assertEquals("wall", ((Map<?, ?>) body.getUserData()).get("type"));

		final int children = scene.getChildCount();
		// An empty type and the ladder type add neither a child nor a body, so both counts stay as
		// they were after the wall.
		Entities.addEntity(device.activity, scene, 0, 0, 10, 10, "", 800f, 1200f, new HashMap<String, String>());
		Entities.addEntity(device.activity, scene, 0, 0, 10, 10, "ladder", 800f, 1200f, new HashMap<String, String>());
		assertEquals(children, scene.getChildCount());
		assertEquals(1, bodies(scene).size());
	}

	@Test
	public void theWorldStepsWithTheGameAndGoesWithTheScene() {
		final Device device = Play.startGame();
		final GameScene scene = (GameScene) device.engine.getScene();
		final Body box = PhysicsFactory.createBoxBody(scene.mPhysicsWorld, new Rectangle(400, 1000, 10, 10, ResourcesManager.getInstance().vbom),
				BodyType.DynamicBody, GameScene.OBJECT_FIXTURE_DEF);
		device.advance(0.5f);
		// Half a second of steps must drop the box more than 50 pixels below 1000, so the world
		// steps with the engine's updates and pulls toward smaller y.
		assertTrue(box.getPosition().y * 32 < 1000 - 50);

		scene.disposeScene();
		// A second dispose must not throw; afterwards the world is null.
		scene.disposeScene();
		assertNull(scene.mPhysicsWorld);
	}
}
