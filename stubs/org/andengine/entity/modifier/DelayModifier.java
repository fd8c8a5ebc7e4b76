// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): waits for its duration and changes nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {

    public DelayModifier(float pDuration) {
        super(pDuration);
    }

    @Override
    protected void onApply(float pProgress, IEntity pItem) {
    }
}
