// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): turns an entity by an angle, in degrees, from wherever it stands when the modifier starts.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationByModifier extends DurationEntityModifier {

    private final float mRotation;
    private float mStartRotation;

    public RotationByModifier(float pDuration, float pRotation) {
        super(pDuration);
        mRotation = pRotation;
    }

    @Override
    protected void onModifierStarted(IEntity pItem) {
        mStartRotation = pItem.getRotation();
    }

    @Override
    protected void onApply(float pProgress, IEntity pItem) {
        pItem.setRotation(mStartRotation + mRotation * pProgress);
    }
}
