/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** The eased share (0 at the start, exactly 1 at the end) of pDuration after pSecondsElapsed. */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
