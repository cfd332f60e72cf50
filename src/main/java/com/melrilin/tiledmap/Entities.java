package com.melrilin.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.melrilin.activity.GameActivity;
import com.melrilin.manager.ResourcesManager;
import com.melrilin.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsFactory;

/**
 * Builds physics entities from tiled map objects. Only the wall type creates a body.
 */
public class Entities {
	/**
	 * The type for walls. This is used to define what is a wall.
	 */
	public final static Object LEVEL_TYPE_WALL = "wall";

	/**
	 * The body which will be used for physics.
	 */
	private static Body body;

	/**
	 * The user data attached to the body of the entity.
	 */
	private static HashMap<String, String> userData;

	private static float mapH;
	private static float mapW;

	/**
	 * Add an entity on the map. You must register the type you want to add in
	 * this method.
	 * 
	 * @param parent
	 *            the activity (not used for the moment).
	 * @param scene
	 *            the current scene.
	 * @param pX
	 *            the x position of the entity.
	 * @param pY
	 *            the y position of the entity.
	 * @param pWidth
	 *            the width of the entity.
	 * @param pHeight
	 *            the height of the entity.
	 * @param pType
	 *            the type of the entity.
	 * @param pProperties
	 *            the properties of the entity.
	 */
	public static void addEntity( GameActivity parent, GameScene scene, int pX,
			int pY, int pWidth, int pHeight, String pType, Float mapWidth, Float mapHeight,
			HashMap<String, String> pProperties) {
		// We don't do anything with no type
		if (!pType.equals("")) {
			
			mapH=mapHeight;
			mapW=mapWidth;
			
			
			// No body by default, to detect if it's from valid type.
			body = null;
			// A new map for each entity, because the body keeps it as its user data.
			userData = new HashMap<String, String>();
			
			// Check if the entity is a wall.
			if (pType.equals(Entities.LEVEL_TYPE_WALL)) {
				addWall(scene, pX, pY, pWidth, pHeight, pProperties);
			}
			
			// We attach the body only if it's a valid type.
			if (body != null) {
				
				// Add the user data on the body
				userData.put("type", pType);
				
				// Contact handling can read the "type" key from the body's user data.
				body.setUserData(userData);
			}

		}
	}
	/**
	 * The Andengine position is different from TiledMap position.Because TiledMap View 0,0 is on the top left of the screen.
	 * Andengine View 0,0 is on the bottom left  of the screen.
	 * 
	 * @param entity
	 *            the entity you are converting.
	 */

	private static void TransferPosition(Entity entity)
	{
		// Converts the top-left corner to a center and flips y against a height of 1200. For
		// example, (100, 50) with size 40x20 becomes (120, 1140).
		entity.setPosition(entity.getX()+entity.getWidth()*0.5f, 1200-entity.getY()-entity.getHeight()*0.5f);
	}
	/**
	 * Add a wall on the current scene. This method should not be called without
	 * using the addEntity method.
	 * 
	 * @param scene
	 *            the current scene.
	 * @param pX
	 *            the x position of the wall.
	 * @param pY
	 *            the y position of the wall.
	 * @param pWidth
	 *            the width of the wall.
	 * @param pHeight
	 *            the height of the wall.
	 * @param properties
	 *            the properties of the wall.
	 */
	private static void addWall(GameScene scene, int pX, int pY, int pWidth,int pHeight, HashMap<String, String> properties) {
		// The rectangle is made with tiled coordinates and converted before the body is created,
		// because the box body takes the entity's current position.
		final Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight,
				ResourcesManager.getInstance().vbom);
		TransferPosition(wall);
		// Till now we don't have any properties for this kind of object
		wall.setVisible(false);
	
		// A static body, so the wall never moves under physics.
		body = PhysicsFactory.createBoxBody(scene.mPhysicsWorld, wall,
				BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
		scene.attachChild(wall);

	}

	

}
