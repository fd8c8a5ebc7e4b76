/*
 * Pool of hole sprites, each showing one static frame from a region loaded in the constructor.
 * Sprites are reused after recycling, and a new one is created only when the pool is empty.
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

public class TBHolePool extends GenericPool<TBAnimatedSprite> {
    TiledTextureRegion tiledTextureRegion;

    public TBHolePool(BaseGameActivity gameActivity){
        BitmapTextureAtlas carParts = new BitmapTextureAtlas(gameActivity.getTextureManager(), 80, 52);
        // An 80 by 52 atlas holds the asset at its origin, and a 1 by 1 grid gives one frame.
        this.tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(carParts, gameActivity.getAssets(), TBAssets.HOLE_BITMAP, 0, 0, 1, 1);
        carParts.load();
    }

    @Override
    protected TBAnimatedSprite onAllocatePoolItem() {
        return new TBAnimatedSprite(
                TBAnimatedSprite.TBTextureEntityType.HOLE,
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
        // Recycled holes are hidden and frozen until obtain resets them, so they can wait in the
        // pool without being drawn.
        pItem.setIgnoreUpdate(true);
        pItem.setVisible(false);
    }
}
