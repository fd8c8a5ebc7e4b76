// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): the part of the scene that is shown, in scene units.
package org.andengine.engine.camera;

public class Camera {

    private final float mWidth;
    private final float mHeight;

    /**
     * The x and y are dropped, so the view always starts at 0,0; AndEngine keeps them as the
     * camera's position.
     */
    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
