// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {

    private final ITexture mTexture;
    private final float mWidth;
    private final float mHeight;

    public TextureRegion(ITexture pTexture, float pWidth, float pHeight) {
        mTexture = pTexture;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public ITexture getTexture() {
        return mTexture;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }
}
