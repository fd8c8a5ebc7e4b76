// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): a touch in camera coordinates (720x1280, y pointing up).
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

    private final float mX;
    private final float mY;
    private final int mAction;

    public TouchEvent(float pX, float pY, int pAction) {
        mX = pX;
        mY = pY;
        mAction = pAction;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public boolean isActionDown() {
        return mAction == MotionEvent.ACTION_DOWN;
    }

    public boolean isActionUp() {
        return mAction == MotionEvent.ACTION_UP;
    }
}
