/*
 * Pool of blue limo sprites built on GenericPool. A single four-frame region loaded in the
 * constructor is shared by every sprite. Returned sprites are reused, and a new one is allocated
 * only when none is available.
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

public class TBBlueLimoPool extends GenericPool<TBAnimatedSprite> {
    TiledTextureRegion tiledTextureRegion;

    public TBBlueLimoPool(BaseGameActivity gameActivity){
        // The atlas is 352 by 448, taller than the car atlases. The asset sits at its top-left
        // corner, so it must fit within that area.
        BitmapTextureAtlas carParts = new BitmapTextureAtlas(gameActivity.getTextureManager(), 352, 448);
        this.tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(carParts, gameActivity.getAssets(), TBAssets.TRUCK_BLUE_LIMO_BITMAP, 0, 0, 4, 1);
        carParts.load();
    }

    @Override
    protected TBAnimatedSprite onAllocatePoolItem() {
        return new TBAnimatedSprite(
                TBAnimatedSprite.TBTextureEntityType.BLUE_LIMO,
                0,
                0,
                tiledTextureRegion,
                TBGameActivity.i().getVertexBufferObjectManager()
        );
    }

    @Override
    protected void onHandleObtainItem(final TBAnimatedSprite pItem) {
        // reset() clears the hidden, non-updating state left by onHandleRecycleItem, so the sprite
        // draws and animates again.
        pItem.reset();
    }

    @Override
    protected void onHandleRecycleItem(final TBAnimatedSprite pItem) {
        pItem.setIgnoreUpdate(true);
        pItem.setVisible(false);
    }
}
