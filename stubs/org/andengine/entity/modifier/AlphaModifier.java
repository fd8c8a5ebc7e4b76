// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): fades an entity's alpha from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {

    private final float mFromAlpha;
    private final float mToAlpha;

    public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
        super(pDuration);
        mFromAlpha = pFromAlpha;
        mToAlpha = pToAlpha;
    }

    @Override
    protected void onApply(float pProgress, IEntity pItem) {
        pItem.setAlpha(interpolate(mFromAlpha, mToAlpha, pProgress));
    }
}
