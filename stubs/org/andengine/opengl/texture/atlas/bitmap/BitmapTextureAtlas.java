// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): a texture of a fixed size into which images are placed.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

public class BitmapTextureAtlas implements ITexture {

    private final TextureManager mTextureManager;
    private final int mWidth;
    private final int mHeight;
    private final List<String> mSourceAssetPaths = new ArrayList<String>();

    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
        mTextureManager = pTextureManager;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public void addSource(String pAssetPath) {
        mSourceAssetPaths.add(pAssetPath);
    }

    /** The asset images placed in this atlas. */
    public List<String> getSourceAssetPaths() {
        return mSourceAssetPaths;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public void load() {
        mTextureManager.loadTexture(this);
    }
}
