/*
 * Pool of ambulance sprites that all share one texture region built once in the constructor.
 * GenericPool calls onAllocatePoolItem only when no recycled sprite is free. It then calls
 * onHandleObtainItem on each sprite it hands out and onHandleRecycleItem on each one that is
 * returned.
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

public class TBAmbulanceCarPool extends GenericPool<TBAnimatedSprite> {
    TiledTextureRegion tiledTextureRegion;

    public TBAmbulanceCarPool(BaseGameActivity gameActivity){
        BitmapTextureAtlas carParts = new BitmapTextureAtlas(gameActivity.getTextureManager(), 352, 104);
        // The region is taken from the top-left of a 352 by 104 atlas and cut into four columns by
        // one row, which gives four animation frames.
        this.tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(carParts, gameActivity.getAssets(), TBAssets.CAR_AMBULANCE_BITMAP, 0, 0, 4, 1);
        // Loading comes after the region is created, so the asset is included when the atlas
        // texture is sent to the texture manager.
        carParts.load();
    }

    @Override
    protected TBAnimatedSprite onAllocatePoolItem() {
        return new TBAnimatedSprite(
                TBAnimatedSprite.TBTextureEntityType.AMBULANCE,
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
        // A recycled sprite stays hidden and stops updating until obtain calls reset() on it.
        pItem.setIgnoreUpdate(true);
        pItem.setVisible(false);
    }
}
