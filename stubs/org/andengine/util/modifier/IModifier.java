// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): a modifier changes an item over time and tells its listeners when it starts and finishes.
package org.andengine.util.modifier;

public interface IModifier<T> {

    /** Advances the modifier and returns the seconds it used of those given. */
    float onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    void reset();

    void addModifierListener(IModifierListener<T> pModifierListener);

    public interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
