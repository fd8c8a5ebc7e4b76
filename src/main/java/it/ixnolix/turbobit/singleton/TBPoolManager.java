/*
 * Hands out and takes back reusable game sprites, with one pool per sprite kind. init builds the
 * single instance stored in i and registers each pool under the ordinal of its entity type.
 * obtainItem and recycle turn a type, or a sprite's own type, back into that same ordinal key.
 * init must run before i is used, since i stays null until then.
 */
package it.ixnolix.turbobit.singleton;

import it.ixnolix.turbobit.model.TBAnimatedSprite;
import it.ixnolix.turbobit.pool.TBAmbulanceCarPool;
import it.ixnolix.turbobit.pool.TBBlueCarPool;
import it.ixnolix.turbobit.pool.TBBlueLimoPool;
import it.ixnolix.turbobit.pool.TBBlueTruckPool;
import it.ixnolix.turbobit.pool.TBCowPool;
import it.ixnolix.turbobit.pool.TBFuchsiaCarPool;
import it.ixnolix.turbobit.pool.TBGreenCarPool;
import it.ixnolix.turbobit.pool.TBHolePool;
import it.ixnolix.turbobit.pool.TBJumpPool;
import it.ixnolix.turbobit.pool.TBOrangeCarPool;
import it.ixnolix.turbobit.pool.TBPinkLimoPool;
import it.ixnolix.turbobit.pool.TBRedTruckPool;
import it.ixnolix.turbobit.pool.TBStarPool;
import it.ixnolix.turbobit.pool.TBStreetPool;
import it.ixnolix.turbobit.pool.TBYellowCarPool;

import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.pool.MultiPool;

public class TBPoolManager extends MultiPool<TBAnimatedSprite> {

    /**
     * Assigned only by init; it is null before init runs and is replaced on every later call.
     */
    public static TBPoolManager i;

    public static void init(BaseGameActivity baseGameActivity) {
        i = new TBPoolManager(baseGameActivity);
    }

    /**
     * Registers fifteen pools, one for each listed entity type, keyed by that type's ordinal so
     * MultiPool's integer keys match the enum. Every pool receives the same activity.
     */
    private TBPoolManager(BaseGameActivity baseGameActivity) {
        registerPool(TBAnimatedSprite.TBTextureEntityType.ORANGE_CAR.ordinal(), new TBOrangeCarPool(baseGameActivity));
        registerPool(TBAnimatedSprite.TBTextureEntityType.BLUE_CAR.ordinal(), new TBBlueCarPool(baseGameActivity));
        registerPool(TBAnimatedSprite.TBTextureEntityType.FUCHSIA_CAR.ordinal(), new TBFuchsiaCarPool(baseGameActivity));
        registerPool(TBAnimatedSprite.TBTextureEntityType.GREEN_CAR.ordinal(), new TBGreenCarPool(baseGameActivity));
        registerPool(TBAnimatedSprite.TBTextureEntityType.YELLOW_CAR.ordinal(), new TBYellowCarPool(baseGameActivity));

        registerPool(TBAnimatedSprite.TBTextureEntityType.AMBULANCE.ordinal(), new TBAmbulanceCarPool(baseGameActivity));

        registerPool(TBAnimatedSprite.TBTextureEntityType.RED_TRUCK.ordinal(), new TBRedTruckPool(baseGameActivity));
        registerPool(TBAnimatedSprite.TBTextureEntityType.BLUE_TRUCK.ordinal(), new TBBlueTruckPool(baseGameActivity));

        registerPool(TBAnimatedSprite.TBTextureEntityType.PINK_LIMO.ordinal(), new TBPinkLimoPool(baseGameActivity));
        registerPool(TBAnimatedSprite.TBTextureEntityType.BLUE_LIMO.ordinal(), new TBBlueLimoPool(baseGameActivity));

        registerPool(TBAnimatedSprite.TBTextureEntityType.HOLE.ordinal(), new TBHolePool(baseGameActivity));
        registerPool(TBAnimatedSprite.TBTextureEntityType.COW.ordinal(), new TBCowPool(baseGameActivity));
        registerPool(TBAnimatedSprite.TBTextureEntityType.STAR.ordinal(), new TBStarPool(baseGameActivity));
        registerPool(TBAnimatedSprite.TBTextureEntityType.JUMP.ordinal(), new TBJumpPool(baseGameActivity));

        registerPool(TBAnimatedSprite.TBTextureEntityType.STREET.ordinal(), new TBStreetPool(baseGameActivity));

    }

    /**
     * Takes a sprite from the pool registered for this type and clears its ignore-update flag, so
     * the engine updates it again before the caller places it in a scene.
     */
    public TBAnimatedSprite obtainItem(final TBAnimatedSprite.TBTextureEntityType type) {
        TBAnimatedSprite item = obtainPoolItem(type.ordinal());
        item.setIgnoreUpdate(false);
        return item;
    }

    /**
     * The pool is chosen from the sprite's own texture type. A sprite goes back to the pool it
     * came from as long as its type has not changed since it was obtained.
     */
    public void recycle(final TBAnimatedSprite item) {
        recyclePoolItem(item.getTextureType().ordinal(), item);
    }

}
