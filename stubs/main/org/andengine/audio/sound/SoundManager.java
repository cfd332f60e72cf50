/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.audio.sound;

/** Keeps the sounds for the sound pool in the real engine; there is no pool here. */
public class SoundManager {
}
