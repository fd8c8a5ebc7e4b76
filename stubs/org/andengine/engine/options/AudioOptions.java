// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): whether the game plays music and sounds; both managers are always there here.
package org.andengine.engine.options;

public class AudioOptions {

    /**
     * Ignored: both managers always exist, while AndEngine's engine throws when asked for a
     * manager not enabled here.
     */
    public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
        return this;
    }

    public AudioOptions setNeedsSound(boolean pNeedsSound) {
        return this;
    }
}
