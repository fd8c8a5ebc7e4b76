// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): the root of what the engine shows and updates; it hands touches, in camera coordinates,
// first to a visible touch area that contains them, else to its scene touch listener.
package org.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

    private final Background mBackground = new Background();
    private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
    private IOnSceneTouchListener mOnSceneTouchListener;

    public Scene() {
        super(0, 0, 0, 0);
    }

    public Background getBackground() {
        return mBackground;
    }

    public void registerTouchArea(ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
        mOnSceneTouchListener = pOnSceneTouchListener;
    }

    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();
        for (ITouchArea touchArea : mTouchAreas) {
            if (touchArea.isVisible() && touchArea.contains(x, y)) {
                float[] local = ((Entity) touchArea).convertParentToLocalCoordinates(x, y);
                if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
                    return true;
                }
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    /** A disposed scene no longer updates or takes touches. */
    public void dispose() {
        clearUpdateHandlers();
        mTouchAreas.clear();
        mOnSceneTouchListener = null;
    }
}
