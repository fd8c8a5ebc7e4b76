// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): the view the engine renders into. There is no renderer here: the view comes up when it is
// attached to the window, and hands its touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {

    private Engine mEngine;
    private IRendererListener mRendererListener;

    public RenderSurfaceView(Context pContext) {
        super(pContext);
    }

    public void setRenderer(Engine pEngine, IRendererListener pRendererListener) {
        mEngine = pEngine;
        mRendererListener = pRendererListener;
    }

    /** There is no GL context here to keep. */
    public void setPreserveEGLContextOnPause(boolean pPreserveOnPause) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRendererListener != null) {
            mRendererListener.onSurfaceCreated();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        return mEngine != null && mEngine.onTouchEvent(pEvent, getWidth(), getHeight());
    }
}
