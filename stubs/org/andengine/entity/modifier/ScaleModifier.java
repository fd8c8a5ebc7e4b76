// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): scales an entity from one factor to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {

    private final float mFromScale;
    private final float mToScale;

    public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
        super(pDuration);
        mFromScale = pFromScale;
        mToScale = pToScale;
    }

    @Override
    protected void onApply(float pProgress, IEntity pItem) {
        pItem.setScale(interpolate(mFromScale, mToScale, pProgress));
    }
}
