// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): repeats a modifier a number of times, or forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

    public static final int LOOP_CONTINUOUS = -1;

    private final IEntityModifier mModifier;
    private final int mLoopCount;
    private int mLoop;

    public LoopEntityModifier(IEntityModifier pModifier) {
        this(pModifier, LOOP_CONTINUOUS);
    }

    public LoopEntityModifier(IEntityModifier pModifier, int pLoopCount) {
        mModifier = pModifier;
        mLoopCount = pLoopCount;
    }

    @Override
    protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
        float used = 0;
        while (!isDone()) {
            used += mModifier.onUpdate(pSecondsElapsed - used, pItem);
            if (!mModifier.isFinished()) {
                break;
            }
            mLoop++;
            if (isDone() || pSecondsElapsed - used <= 0) {
                break;
            }
            mModifier.reset();
        }
        if (!isDone() && mModifier.isFinished()) {
            mModifier.reset();
        }
        return used;
    }

    @Override
    protected boolean isDone() {
        return mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount;
    }

    @Override
    protected void onModifierReset() {
        mLoop = 0;
        mModifier.reset();
    }
}
