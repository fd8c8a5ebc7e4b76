// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): the start, finish and listener bookkeeping that every modifier shares.
package org.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {

    private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>();
    private boolean mStarted;
    private boolean mFinished;

    @Override
    public final float onUpdate(float pSecondsElapsed, T pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
            for (IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
                listener.onModifierStarted(this, pItem);
            }
        }
        float used = onManagedUpdate(pSecondsElapsed, pItem);
        if (isDone()) {
            mFinished = true;
            for (IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
                listener.onModifierFinished(this, pItem);
            }
        }
        return used;
    }

    /** Called once, on the first update, before the listeners hear of the start. */
    protected void onModifierStarted(T pItem) {
    }

    protected abstract float onManagedUpdate(float pSecondsElapsed, T pItem);

    protected abstract boolean isDone();

    protected abstract void onModifierReset();

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void reset() {
        mStarted = false;
        mFinished = false;
        onModifierReset();
    }

    /**
     * A null listener is added here and fails at the first notification; AndEngine skips null.
     */
    @Override
    public void addModifierListener(IModifierListener<T> pModifierListener) {
        mModifierListeners.add(pModifierListener);
    }
}
