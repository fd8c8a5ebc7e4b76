// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): a music track; with no audio device here it keeps its play and loop state.
package org.andengine.audio.music;

public class Music {

    private boolean mPlaying;
    private boolean mLooping;

    public void play() {
        mPlaying = true;
    }

    public void stop() {
        mPlaying = false;
    }

    public void setLooping(boolean pLooping) {
        mLooping = pLooping;
    }
}
