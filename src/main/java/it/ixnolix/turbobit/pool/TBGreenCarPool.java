/*
 * Pool of green car sprites that share one four-frame region loaded when the pool is built.
 * GenericPool reuses returned sprites, allocates only when it has none left, resets each sprite it
 * hands out and hides each one it takes back.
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

public class TBGreenCarPool extends GenericPool<TBAnimatedSprite> {
    TiledTextureRegion tiledTextureRegion;

    public TBGreenCarPool(BaseGameActivity gameActivity){
        BitmapTextureAtlas carParts = new BitmapTextureAtlas(gameActivity.getTextureManager(), 352, 104);
        // The asset is placed at the top-left of a 352 by 104 atlas and split into four columns
        // and one row, which gives four frames.
        this.tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(carParts, gameActivity.getAssets(), TBAssets.CAR_GREEN_BITMAP, 0, 0, 4, 1);
        carParts.load();
    }

    @Override
    protected TBAnimatedSprite onAllocatePoolItem() {
        return new TBAnimatedSprite(
                TBAnimatedSprite.TBTextureEntityType.GREEN_CAR,
                0,
                0,
                tiledTextureRegion,
                TBGameActivity.i().getVertexBufferObjectManager()
        );
    }

    @Override
    protected void onHandleObtainItem(final TBAnimatedSprite pItem) {
        // Needed because a recycled sprite was left invisible and ignoring updates. reset() makes
        // it visible and updating again.
        pItem.reset();
    }

    @Override
    protected void onHandleRecycleItem(final TBAnimatedSprite pItem) {
        pItem.setIgnoreUpdate(true);
        pItem.setVisible(false);
    }
}
