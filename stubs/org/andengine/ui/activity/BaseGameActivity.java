// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): the activity hosting the game. onCreate builds the engine from onCreateEngineOptions() and
// sets the content view; once the render view is up it creates the game, and the engine runs
// while the activity is resumed.
package org.andengine.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends FragmentActivity implements IRendererListener {

    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGameCreated;
    private boolean mGameResumed;

    public abstract EngineOptions onCreateEngineOptions();

    /** Loads the resources and sets the first scene. */
    protected abstract void onCreateGame();

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = new Engine(onCreateEngineOptions());
        onSetContentView();
    }

    protected void onSetContentView() {
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
        setContentView(mRenderSurfaceView);
    }

    /**
     * Creates the game in one synchronous call; AndEngine chains onCreateResources, onCreateScene
     * and onPopulateScene through callbacks instead.
     */
    @Override
    public void onSurfaceCreated() {
        if (!mGameCreated) {
            mGameCreated = true;
            onCreateGame();
            if (mGameResumed) {
                mEngine.start();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGameResumed = true;
        if (mGameCreated) {
            mEngine.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGameResumed = false;
        mEngine.stop();
    }

    public Engine getEngine() {
        return mEngine;
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return mEngine.getFontManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    public MusicManager getMusicManager() {
        return mEngine.getMusicManager();
    }

    public SoundManager getSoundManager() {
        return mEngine.getSoundManager();
    }
}
