// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): moves an entity in a straight line from one point to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DurationEntityModifier {

    private final float mFromX;
    private final float mFromY;
    private final float mToX;
    private final float mToY;

    public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
        super(pDuration);
        mFromX = pFromX;
        mFromY = pFromY;
        mToX = pToX;
        mToY = pToY;
    }

    @Override
    protected void onApply(float pProgress, IEntity pItem) {
        pItem.setPosition(interpolate(mFromX, mToX, pProgress), interpolate(mFromY, mToY, pProgress));
    }
}
