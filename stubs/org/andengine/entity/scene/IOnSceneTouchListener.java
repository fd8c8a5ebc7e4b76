// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): hears the touches that no touch area of the scene took.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
    boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
