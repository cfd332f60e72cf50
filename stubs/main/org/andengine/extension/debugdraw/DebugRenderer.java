/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.extension.debugdraw;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Draws the physics world's bodies in the real extension; here a plain entity. */
public class DebugRenderer extends Entity {
	public DebugRenderer(final PhysicsWorld pWorld, final VertexBufferObjectManager pVertexBufferObjectManager) {
	}
}
