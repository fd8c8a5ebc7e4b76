// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): keeps the render view at a width to height ratio; here the view simply fills the window.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

    public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
    }
}
