// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): whether the game plays music and sounds.
package org.andengine.engine.options;

public class AudioOptions {

    private boolean mNeedsMusic;
    private boolean mNeedsSound;

    public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
        mNeedsMusic = pNeedsMusic;
        return this;
    }

    public AudioOptions setNeedsSound(boolean pNeedsSound) {
        mNeedsSound = pNeedsSound;
        return this;
    }
}
