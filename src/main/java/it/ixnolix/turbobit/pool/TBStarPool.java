/*
 * Pools star sprites for reuse. The constructor loads one atlas and region, and every sprite the
 * pool allocates shares them. Obtain resets a sprite, and recycle hides it and stops its updates
 * without detaching it.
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

public class TBStarPool extends GenericPool<TBAnimatedSprite> {

    TiledTextureRegion tiledTextureRegion;

    public TBStarPool(BaseGameActivity context) {

        BitmapTextureAtlas texCar = new BitmapTextureAtlas(context.getTextureManager(), 60, 60);
        // A 1 by 1 grid gives a single frame covering the whole asset, which must fit in the 60 by
        // 60 atlas.
        tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texCar, context.getAssets(), TBAssets.STAR_BITMAP, 0, 0, 1, 1);
        texCar.load();

    }

    @Override
    protected TBAnimatedSprite onAllocatePoolItem() {

        // New sprites start at 0,0; callers position them after obtaining.
        return new TBAnimatedSprite(TBAnimatedSprite.TBTextureEntityType.STAR, 0, 0, this.tiledTextureRegion, TBGameActivity.i().getVertexBufferObjectManager());

    }

    @Override
    protected void onHandleObtainItem(TBAnimatedSprite pItem) {
        pItem.reset();
    }

    @Override
    protected void onHandleRecycleItem(TBAnimatedSprite pItem) {
        pItem.setIgnoreUpdate(true);
        pItem.setVisible(false);
    }
}
