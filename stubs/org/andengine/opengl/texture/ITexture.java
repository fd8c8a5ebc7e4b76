// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): an image in video memory.
package org.andengine.opengl.texture;

public interface ITexture {
    int getWidth();

    int getHeight();

    void load();
}
