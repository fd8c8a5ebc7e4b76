// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): places an asset image into an atlas and cuts it into equal tiles.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, AssetManager pAssetManager, String pAssetPath,
            int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
        AssetBitmapTexture image;
        try {
            image = new AssetBitmapTexture(pBitmapTextureAtlas.getTextureManager(), pAssetManager, pAssetPath);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading asset " + pAssetPath, e);
        }
        if (pTextureX + image.getWidth() > pBitmapTextureAtlas.getWidth() || pTextureY + image.getHeight() > pBitmapTextureAtlas.getHeight()) {
            throw new IllegalArgumentException(pAssetPath + " does not fit in its texture atlas");
        }
        pBitmapTextureAtlas.addSource(pAssetPath);
        // pTextureX and pTextureY only feed the fit check; AndEngine's region starts at them.
        return new TiledTextureRegion(pBitmapTextureAtlas, image.getWidth() / pTileColumns, image.getHeight() / pTileRows, pTileColumns * pTileRows);
    }
}
