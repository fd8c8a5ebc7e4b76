/*
 * Pool of blue truck sprites that reuses returned sprites and allocates new ones only when it is
 * empty. Every sprite draws from one four-frame region loaded in the constructor. The sprite is
 * reset on obtain and hidden on recycle.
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

public class TBBlueTruckPool extends GenericPool<TBAnimatedSprite> {
    TiledTextureRegion tiledTextureRegion;

    public TBBlueTruckPool(BaseGameActivity gameActivity){
        BitmapTextureAtlas carParts = new BitmapTextureAtlas(gameActivity.getTextureManager(), 352, 448);
        // Four columns and one row split the truck asset into four frames inside a 352 by 448
        // atlas.
        this.tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(carParts, gameActivity.getAssets(), TBAssets.TRUCK_BLUE_BITMAP, 0, 0, 4, 1);
        carParts.load();
    }

    @Override
    protected TBAnimatedSprite onAllocatePoolItem() {
        return new TBAnimatedSprite(
                TBAnimatedSprite.TBTextureEntityType.BLUE_TRUCK,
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
        // Stopping updates keeps a pooled sprite from animating while it waits to be obtained
        // again.
        pItem.setIgnoreUpdate(true);
        pItem.setVisible(false);
    }
}
