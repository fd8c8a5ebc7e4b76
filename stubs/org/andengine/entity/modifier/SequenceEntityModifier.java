// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): runs its modifiers one after another, handing unused time on to the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

    private final IEntityModifier[] mModifiers;
    private int mCurrentIndex;

    public SequenceEntityModifier(IEntityModifier... pModifiers) {
        mModifiers = pModifiers;
    }

    @Override
    protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
        float used = 0;
        while (mCurrentIndex < mModifiers.length) {
            used += mModifiers[mCurrentIndex].onUpdate(pSecondsElapsed - used, pItem);
            if (!mModifiers[mCurrentIndex].isFinished()) {
                break;
            }
            mCurrentIndex++;
        }
        return used;
    }

    @Override
    protected boolean isDone() {
        return mCurrentIndex >= mModifiers.length;
    }

    @Override
    protected void onModifierReset() {
        mCurrentIndex = 0;
        for (IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
