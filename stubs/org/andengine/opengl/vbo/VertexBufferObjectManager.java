// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): hands out vertex buffers to what is drawn; nothing is drawn here, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
