/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {
	/** Advances the modifier on the entity and returns the seconds that it used of pSecondsElapsed. */
	float onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	/** Back to its start, to run again. */
	void reset();

	interface IEntityModifierListener {
	}
}
