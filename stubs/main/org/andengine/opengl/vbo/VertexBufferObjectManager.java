/* Stand-in for the AndEngine GLES2-AnchorCenter engine, which is not rebuilt here: only what the game calls. */
package org.andengine.opengl.vbo;

/** Holds the GPU vertex buffers in the real engine; nothing to hold here. */
public class VertexBufferObjectManager {
}
