/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.opengl.font;

/** Keeps the fonts loaded to the GPU in the real engine; nothing to keep here. */
public class FontManager {
}
