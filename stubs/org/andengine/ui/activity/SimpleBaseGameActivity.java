// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): a game activity that creates its game in two plain steps: resources, then the scene.
package org.andengine.ui.activity;

import java.io.IOException;

import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {

    protected abstract void onCreateResources() throws IOException;

    protected abstract Scene onCreateScene();

    @Override
    protected final void onCreateGame() {
        try {
            onCreateResources();
        } catch (IOException e) {
            throw new IllegalStateException("Failed loading the game's resources", e);
        }
        mEngine.setScene(onCreateScene());
    }
}
