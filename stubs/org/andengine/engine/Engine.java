// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): the game loop. While started it updates the scene about 60 times a second on the main
// thread's Looper with the seconds elapsed by SystemClock, and turns touches on the render view
// into camera coordinates (y pointing up) for the scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

    private static final long TICK_MILLIS = 1000 / 60;

    private final Camera mCamera;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Scene mScene;
    private boolean mRunning;
    private long mLastTickMillis;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            float secondsElapsed = (now - mLastTickMillis) / 1000f;
            mLastTickMillis = now;
            if (mScene != null) {
                mScene.onUpdate(secondsElapsed);
            }
            if (mRunning) {
                mHandler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public Engine(EngineOptions pEngineOptions) {
        mCamera = pEngineOptions.getCamera();
    }

    public synchronized void start() {
        if (!mRunning) {
            mRunning = true;
            mLastTickMillis = SystemClock.uptimeMillis();
            mHandler.postDelayed(mTick, TICK_MILLIS);
        }
    }

    public synchronized void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public boolean isRunning() {
        return mRunning;
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(Scene pScene) {
        mScene = pScene;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    /** A touch on a view of the given size, stretched over the camera. */
    public boolean onTouchEvent(MotionEvent pEvent, int pViewWidth, int pViewHeight) {
        if (mScene == null || pViewWidth <= 0 || pViewHeight <= 0) {
            return false;
        }
        // The camera's x and y are not added, as this Camera drops them; AndEngine offsets touches
        // by the camera position.
        float x = pEvent.getX() / pViewWidth * mCamera.getWidth();
        float y = (1 - pEvent.getY() / pViewHeight) * mCamera.getHeight();
        return mScene.onSceneTouchEvent(new TouchEvent(x, y, pEvent.getActionMasked()));
    }
}
