/*
 * Pool of jump sprites that share one two-frame region built in the constructor. GenericPool
 * allocates only when no recycled sprite is available. It resets each sprite on obtain and hides
 * it on recycle.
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

public class TBJumpPool extends GenericPool<TBAnimatedSprite> {
    TiledTextureRegion tiledTextureRegion;

    public TBJumpPool(BaseGameActivity gameActivity){
        BitmapTextureAtlas carParts = new BitmapTextureAtlas(gameActivity.getTextureManager(), 248, 124);
        // Two columns by one row cut the asset into two frames, placed at the top-left of a 248 by
        // 124 atlas.
        this.tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(carParts, gameActivity.getAssets(), TBAssets.JUMP_BITMAP, 0, 0, 2, 1);
        carParts.load();
    }

    @Override
    protected TBAnimatedSprite onAllocatePoolItem() {
        // Sprites are created at (0, 0), so the caller must position them. The buffer manager is
        // taken from the TBGameActivity singleton.
        return new TBAnimatedSprite(
                TBAnimatedSprite.TBTextureEntityType.JUMP,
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
