// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): a texture holding one image of the assets; its size is the image's.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

/**
 * Reads only the image's size from the asset; unlike AndEngine's texture, it never decodes the
 * pixels or sends them to the GPU.
 */
public class AssetBitmapTexture implements ITexture {

    private final TextureManager mTextureManager;
    private final int mWidth;
    private final int mHeight;

    public AssetBitmapTexture(TextureManager pTextureManager, AssetManager pAssetManager, String pAssetPath) throws IOException {
        mTextureManager = pTextureManager;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = pAssetManager.open(pAssetPath);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + pAssetPath);
        }
        mWidth = options.outWidth;
        mHeight = options.outHeight;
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
