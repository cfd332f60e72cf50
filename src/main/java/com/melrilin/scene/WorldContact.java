package com.melrilin.scene;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.melrilin.activity.GameActivity;

/** The game world's contact listener: its walls and boxes only collide, with nothing to add. */
public class WorldContact implements ContactListener {
	public WorldContact(final GameActivity activity) {
	}

	@Override
	public void beginContact(final Contact contact) {
	}

	@Override
	public void endContact(final Contact contact) {
	}

	@Override
	public void preSolve(final Contact contact, final Manifold oldManifold) {
	}

	@Override
	public void postSolve(final Contact contact, final ContactImpulse impulse) {
	}
}
