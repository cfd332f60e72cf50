/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.audio.music;

/** Keeps the engine's musics in the real engine; here each music is known to the device's output. */
public class MusicManager {
}
