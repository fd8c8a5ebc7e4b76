// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): grabs the frame at the engine's next update. With no renderer here, the frame it hands back
// is a blank bitmap of the asked size.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import org.andengine.entity.Entity;

public class ScreenGrabber extends Entity {

    private int mGrabWidth;
    private int mGrabHeight;
    private IScreenGrabberCallback mScreenGrabCallback;

    public ScreenGrabber() {
        super(0, 0, 0, 0);
    }

    public void grab(int pGrabWidth, int pGrabHeight, IScreenGrabberCallback pScreenGrabCallback) {
        mGrabWidth = pGrabWidth;
        mGrabHeight = pGrabHeight;
        mScreenGrabCallback = pScreenGrabCallback;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        IScreenGrabberCallback callback = mScreenGrabCallback;
        if (callback != null) {
            mScreenGrabCallback = null;
            Bitmap frame;
            try {
                frame = Bitmap.createBitmap(mGrabWidth, mGrabHeight, Bitmap.Config.ARGB_8888);
            } catch (RuntimeException e) {
                callback.onScreenGrabFailed(e);
                return;
            }
            callback.onScreenGrabbed(frame);
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    public interface IScreenGrabberCallback {
        void onScreenGrabbed(Bitmap pBitmap);

        void onScreenGrabFailed(Exception pException);
    }
}
