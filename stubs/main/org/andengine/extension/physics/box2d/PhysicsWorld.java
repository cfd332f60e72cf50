/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;

/** A libGDX Box2D world as an update handler: each update steps it, then moves the connected entities. */
public class PhysicsWorld implements IUpdateHandler {
	static {
		// Loads libGDX's Box2D natives, where the engine's world loads the physics library bundled
		// with its extension.
		Box2D.init();
	}

	protected final World mWorld;
	private final int mVelocityIterations, mPositionIterations;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(pGravity, pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// The engine's world first runs the runnables posted to it; there is no such queue in this
		// stub.
		this.step(pSecondsElapsed);
		for (final PhysicsConnector connector : this.mPhysicsConnectors) {
			connector.onUpdate(pSecondsElapsed);
		}
	}

	protected void step(final float pSeconds) {
		this.mWorld.step(pSeconds, this.mVelocityIterations, this.mPositionIterations);
	}

	@Override
	public void reset() {
	}

	public Body createBody(final BodyDef pDef) { return this.mWorld.createBody(pDef); }
	public void registerPhysicsConnector(final PhysicsConnector pConnector) { this.mPhysicsConnectors.add(pConnector); }
	public void clearPhysicsConnectors() { this.mPhysicsConnectors.clear(); }
	public void setContactListener(final ContactListener pListener) { this.mWorld.setContactListener(pListener); }
	public void dispose() { this.mWorld.dispose(); }

	public Iterator<Body> getBodies() {
		final Array<Body> bodies = new Array<Body>();
		this.mWorld.getBodies(bodies);
		return bodies.iterator();
	}
}
