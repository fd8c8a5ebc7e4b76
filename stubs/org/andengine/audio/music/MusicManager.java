// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): the master volume all music plays at.
package org.andengine.audio.music;

public class MusicManager {

    private float mMasterVolume = 1;

    public float getMasterVolume() {
        return mMasterVolume;
    }

    /**
     * Only stored; AndEngine also applies the new volume to every music it manages.
     */
    public void setMasterVolume(float pMasterVolume) {
        mMasterVolume = pMasterVolume;
    }
}
