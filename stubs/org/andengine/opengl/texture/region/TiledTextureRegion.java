// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): a texture region cut into equal tiles, the frames of an animated sprite; its size is one tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion {

    private final int mTileCount;

    public TiledTextureRegion(ITexture pTexture, float pTileWidth, float pTileHeight, int pTileCount) {
        super(pTexture, pTileWidth, pTileHeight);
        mTileCount = pTileCount;
    }

    public int getTileCount() {
        return mTileCount;
    }
}
