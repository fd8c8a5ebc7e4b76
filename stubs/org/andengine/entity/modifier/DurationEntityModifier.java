// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): an entity modifier that runs for a fixed number of seconds, applying its progress from 0 to 1.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public abstract class DurationEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

    private final float mDuration;
    private float mSecondsElapsed;

    public DurationEntityModifier(float pDuration) {
        mDuration = pDuration;
    }

    @Override
    protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
        float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed += used;
        onApply(mDuration > 0 ? mSecondsElapsed / mDuration : 1, pItem);
        return used;
    }

    protected abstract void onApply(float pProgress, IEntity pItem);

    @Override
    protected boolean isDone() {
        return mSecondsElapsed >= mDuration;
    }

    @Override
    protected void onModifierReset() {
        mSecondsElapsed = 0;
    }

    protected static float interpolate(float pFrom, float pTo, float pProgress) {
        return pFrom + (pTo - pFrom) * pProgress;
    }
}
