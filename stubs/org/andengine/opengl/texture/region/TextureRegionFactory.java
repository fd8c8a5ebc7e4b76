// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): makes regions of textures.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegionFactory {

    /** A region covering the whole texture. */
    public static TextureRegion extractFromTexture(ITexture pTexture) {
        return new TextureRegion(pTexture, pTexture.getWidth(), pTexture.getHeight());
    }
}
