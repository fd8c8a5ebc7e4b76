// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): turns an entity from one angle to another, in degrees.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {

    private final float mFromRotation;
    private final float mToRotation;

    public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
        super(pDuration);
        mFromRotation = pFromRotation;
        mToRotation = pToRotation;
    }

    @Override
    protected void onApply(float pProgress, IEntity pItem) {
        pItem.setRotation(interpolate(mFromRotation, mToRotation, pProgress));
    }
}
