/*
 * Pools yellow-car sprites for reuse. A single atlas is loaded in the constructor and shared by
 * every sprite the pool creates. Each obtain resets the sprite, and each recycle hides it and
 * stops its updates without removing it from the scene.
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

public class TBYellowCarPool extends GenericPool<TBAnimatedSprite> {

    TiledTextureRegion tiledTextureRegion;

    public TBYellowCarPool(BaseGameActivity context) {

        BitmapTextureAtlas texCar = new BitmapTextureAtlas(context.getTextureManager(), 352, 104);
        // Splits the asset into 4 columns by 1 row, so the sprite has four frames; the 352 by 104
        // atlas must hold the asset placed at 0,0.
        tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texCar, context.getAssets(), TBAssets.CAR_YELLOW_BITMAP, 0, 0, 4, 1);
        texCar.load();

    }

    @Override
    protected TBAnimatedSprite onAllocatePoolItem() {

        return new TBAnimatedSprite(TBAnimatedSprite.TBTextureEntityType.YELLOW_CAR, 0, 0, this.tiledTextureRegion, TBGameActivity.i().getVertexBufferObjectManager());

    }

    @Override
    protected void onHandleObtainItem(TBAnimatedSprite pItem) {
        // reset() runs on every reuse and is the counterpart of the hiding done in
        // onHandleRecycleItem.
        pItem.reset();
    }

    @Override
    protected void onHandleRecycleItem(TBAnimatedSprite pItem) {
        pItem.setIgnoreUpdate(true);
        pItem.setVisible(false);
    }
}
