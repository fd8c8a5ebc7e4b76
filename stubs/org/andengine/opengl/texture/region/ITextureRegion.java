// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): the part of a texture that a sprite shows.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
    float getWidth();

    float getHeight();
}
