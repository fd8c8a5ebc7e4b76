/*
 * Pool of cow sprites, each drawing a single-frame image from one region loaded in the
 * constructor. Returned sprites are reused, and the pool allocates only when it is empty.
 */
package it.ixnolix.turbobit.pool;

import it.ixnolix.turbobit.TBGameActivity;
import it.ixnolix.turbobit.constants.TBAssets;
import it.ixnolix.turbobit.model.TBAnimatedSprite;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.pool.GenericPool;

public class TBCowPool extends GenericPool<TBAnimatedSprite> {
    TiledTextureRegion tiledTextureRegion;

    public TBCowPool(BaseGameActivity gameActivity){
        BitmapTextureAtlas carParts = new BitmapTextureAtlas(gameActivity.getTextureManager(), 96, 80);
        // One column by one row gives a single tile, so the animated sprite has one frame. The
        // atlas is 96 by 80.
        this.tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(carParts, gameActivity.getAssets(), TBAssets.COW_BITMAP, 0, 0, 1, 1);
        carParts.load();
    }

    @Override
    protected TBAnimatedSprite onAllocatePoolItem() {
        // New sprites are created at (0, 0) with the buffer manager from TBGameActivity.i(), so
        // that singleton must be available before the first obtain.
        return new TBAnimatedSprite(
                TBAnimatedSprite.TBTextureEntityType.COW,
                0,
                0,
                tiledTextureRegion,
                TBGameActivity.i().getVertexBufferObjectManager()
        );
    }

    @Override
    protected void onHandleObtainItem(final TBAnimatedSprite pItem) {
        pItem.reset();
    }

    @Override
    protected void onHandleRecycleItem(final TBAnimatedSprite pItem) {
        pItem.setIgnoreUpdate(true);
        pItem.setVisible(false);
    }
}
