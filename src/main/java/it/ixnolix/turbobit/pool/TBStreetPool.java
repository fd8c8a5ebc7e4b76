/*
 * Pools street-tile sprites, which TBGameScene.setupBackground stacks to build the background. The
 * texture is loaded once in the constructor and shared by every allocated tile. Recycled tiles
 * stay attached but are hidden and frozen until obtained and reset again.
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

public class TBStreetPool extends GenericPool<TBAnimatedSprite> {

    TiledTextureRegion tiledTextureRegion;

    public TBStreetPool(BaseGameActivity context) {

        BitmapTextureAtlas texStreet = new BitmapTextureAtlas(context.getTextureManager(), 776, 648);
        // One frame covering the whole asset, which must fit within the 776 by 648 atlas.
        tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texStreet, context.getAssets(), TBAssets.STREET_BITMAP, 0, 0, 1, 1);
        texStreet.load();

    }

    @Override
    protected TBAnimatedSprite onAllocatePoolItem() {

        return new TBAnimatedSprite(TBAnimatedSprite.TBTextureEntityType.STREET, 0, 0, this.tiledTextureRegion, TBGameActivity.i().getVertexBufferObjectManager());

    }

    @Override
    protected void onHandleObtainItem(TBAnimatedSprite pItem) {
        pItem.reset();
    }

    @Override
    protected void onHandleRecycleItem(TBAnimatedSprite pItem) {
        // Stopping updates keeps a pooled tile's modifiers and update handlers from running while
        // it waits for reuse.
        pItem.setIgnoreUpdate(true);
        pItem.setVisible(false);
    }
}
