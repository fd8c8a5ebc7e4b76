// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): how the engine is set up. Only the camera matters here: the render view fills the window
// and the engine updates on the main thread.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {

    private final Camera mCamera;
    private final AudioOptions mAudioOptions = new AudioOptions();

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mCamera = pCamera;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public AudioOptions getAudioOptions() {
        return mAudioOptions;
    }

    /**
     * Ignored here; AndEngine sets its update thread's priority with it.
     */
    public void setUpdateThreadPriority(int pUpdateThreadPriority) {
    }
}
