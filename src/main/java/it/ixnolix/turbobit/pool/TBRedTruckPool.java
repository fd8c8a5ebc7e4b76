/*
 * Pools red-truck sprites so they can be reused instead of rebuilt. The constructor loads one
 * texture into an atlas, and every sprite the pool allocates shares that region. Obtained sprites
 * are reset, and recycled ones are hidden and frozen but stay attached to their parent.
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

public class TBRedTruckPool extends GenericPool<TBAnimatedSprite> {

    TiledTextureRegion tiledTextureRegion;

    public TBRedTruckPool(BaseGameActivity context) {

        BitmapTextureAtlas texCar = new BitmapTextureAtlas(context.getTextureManager(), 352, 448);
        // Cuts the asset into 4 columns by 1 row, giving four frames; the 352 by 448 atlas must be
        // big enough to hold the asset placed at 0,0.
        tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texCar, context.getAssets(), TBAssets.TRUCK_RED_BITMAP, 0, 0, 4, 1);
        texCar.load();

    }

    @Override
    protected TBAnimatedSprite onAllocatePoolItem() {

        return new TBAnimatedSprite(TBAnimatedSprite.TBTextureEntityType.RED_TRUCK, 0, 0, this.tiledTextureRegion, TBGameActivity.i().getVertexBufferObjectManager());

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
