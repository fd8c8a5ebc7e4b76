// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): loads music from the assets; a missing file fails as loading would.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {

    /**
     * The manager is ignored; AndEngine adds new music to it, so its master volume applies.
     */
    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().open(pAssetPath).close();
        return new Music();
    }
}
