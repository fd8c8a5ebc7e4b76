// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): loads sound effects from the assets; a missing file fails as loading would.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {

    /**
     * The manager is ignored; AndEngine builds the sound in its SoundPool and adds it there.
     */
    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().open(pAssetPath).close();
        return new Sound();
    }
}
