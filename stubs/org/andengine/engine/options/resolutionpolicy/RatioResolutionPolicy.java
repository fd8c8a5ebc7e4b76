// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): keeps the render view at the given width to height ratio.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

    private final float mRatio;

    public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
        mRatio = pWidthRatio / pHeightRatio;
    }
}
