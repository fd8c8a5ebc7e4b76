// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): owns the sound effects; with no audio device here it holds nothing.
package org.andengine.audio.sound;

/**
 * Holds no SoundPool here, unlike AndEngine, where it owns the pool sounds play from.
 */
public class SoundManager {
}
