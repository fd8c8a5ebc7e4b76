/*
 * Pool of blue car sprites sharing one four-frame texture region that is loaded at construction.
 * New sprites are made only when the pool holds none. Each sprite is reset when handed out and
 * hidden when given back.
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

public class TBBlueCarPool extends GenericPool<TBAnimatedSprite> {
    TiledTextureRegion tiledTextureRegion;

    public TBBlueCarPool(BaseGameActivity gameActivity){
        BitmapTextureAtlas carParts = new BitmapTextureAtlas(gameActivity.getTextureManager(), 352, 104);
        this.tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(carParts, gameActivity.getAssets(), TBAssets.CAR_BLUE_BITMAP, 0, 0, 4, 1);
        carParts.load();
    }

    @Override
    protected TBAnimatedSprite onAllocatePoolItem() {
        // Sprites start at (0, 0), so callers place them after obtaining them. The buffer manager
        // comes from the TBGameActivity singleton, not from the constructor argument.
        return new TBAnimatedSprite(
                TBAnimatedSprite.TBTextureEntityType.BLUE_CAR,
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
