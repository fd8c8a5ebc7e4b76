// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): the orientation the game is played in.
package org.andengine.engine.options;

public enum ScreenOrientation {
    /**
     * AndEngine also has landscape and sensor orientations; only this one exists here.
     */
    PORTRAIT_FIXED
}
