/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.opengl.texture;

/** Keeps the textures loaded to the GPU in the real engine; here the textures keep their own state. */
public class TextureManager {
}
