/*
 * Loads the game's background music and car sound effects from assets and plays them, and stores a
 * sound on/off choice in the default shared preferences. The single instance comes from i(). init
 * applies the stored choice to the music master volume, and setEnabled saves a new choice and
 * applies it at once. onCreateResources must run before any play or stop method, since those
 * methods use the fields it fills.
 */
package it.ixnolix.turbobit.singleton;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import it.ixnolix.turbobit.TBApplication;
import it.ixnolix.turbobit.constants.TBAssets;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.ui.activity.BaseGameActivity;

public class TBSoundManager {

    /**
     * Preference key for the on/off flag; init, isEnabled and setEnabled all read or write under
     * it, with true as the default when the key is absent.
     */
    private static final String SOUNDS_ENABLED_KEY = "rNoBizXrn0NbHiLB22fs";

    private static TBSoundManager instance;

    /**
     * Last applied setting, updated by init and setEnabled; isEnabled reads the preferences rather
     * than this field.
     */
    private boolean enabled = true;

    private Music backgroundMusic;
    private Sound carMoveSound, carCrashSound, carPenaltySound, carStarSound, carJumpSound, carCowSound;

    public static TBSoundManager i() {
        if (instance == null) {
            instance = new TBSoundManager();
        }
        return instance;
    }

    /**
     * Reads the stored flag, which defaults to on, and sets the music master volume to 0 when off
     * and 1 when on, so a fresh install starts with sound.
     */
    public void init(BaseGameActivity baseGameActivity) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TBApplication.i);
        enabled = sp.getBoolean(SOUNDS_ENABLED_KEY, true);
        if (!enabled) {
            baseGameActivity.getMusicManager().setMasterVolume(0.0f);
        } else {
            baseGameActivity.getMusicManager().setMasterVolume(1.0f);
        }
    }

    public boolean isEnabled() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TBApplication.i);
        return sp.getBoolean(SOUNDS_ENABLED_KEY, true);
    }

    /**
     * commit writes the flag synchronously before the field and volume change, so a later
     * isEnabled call sees the new value.
     */
    public void setEnabled(boolean enabled, BaseGameActivity baseGameActivity) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TBApplication.i);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(SOUNDS_ENABLED_KEY, enabled).commit();
        this.enabled = enabled;
        if (!enabled) {
            baseGameActivity.getMusicManager().setMasterVolume(0.0f);
        } else {
            baseGameActivity.getMusicManager().setMasterVolume(1.0f);
        }
    }

    /**
     * Each asset load can throw IOException, which propagates to the caller; a failure leaves the
     * fields after it unassigned.
     */
    public void onCreateResources(BaseGameActivity baseGameActivity) throws IOException {
        backgroundMusic = MusicFactory.createMusicFromAsset(baseGameActivity.getMusicManager(),
                baseGameActivity, TBAssets.BACKGROUND_MUSIC);

        carMoveSound = SoundFactory.createSoundFromAsset(baseGameActivity.getSoundManager(),
                baseGameActivity, TBAssets.CAR_MOVE_SOUND);
        carCrashSound = SoundFactory.createSoundFromAsset(baseGameActivity.getSoundManager(),
                baseGameActivity, TBAssets.CAR_CRASH_SOUND);
        carPenaltySound = SoundFactory.createSoundFromAsset(baseGameActivity.getSoundManager(),
                baseGameActivity, TBAssets.CAR_PENALTY_SOUND);
        carStarSound = SoundFactory.createSoundFromAsset(baseGameActivity.getSoundManager(),
                baseGameActivity, TBAssets.CAR_STAR_SOUND);
        carJumpSound = SoundFactory.createSoundFromAsset(baseGameActivity.getSoundManager(),
                baseGameActivity, TBAssets.CAR_JUMP_SOUND);
        carCowSound = SoundFactory.createSoundFromAsset(baseGameActivity.getSoundManager(),
                baseGameActivity, TBAssets.CAR_COW_SOUND);

    }

    public TBSoundManager() {
    }

    public void playBackgroundLoop() {
        // Looping is set before play so the music repeats once it starts.
        backgroundMusic.setLooping(true);
        backgroundMusic.play();
    }

    public void playCarMoveSound() {
        carMoveSound.play();
    }

    public void playCarCrashSound() {
        carCrashSound.play();
    }

    public void playCarPenaltySound() {
        carPenaltySound.play();
    }

    /**
     * Loops until stopCarStarSound is called, unlike the other effects, which are not set to loop
     * here.
     */
    public void playCarStarSound() {
        carStarSound.setLooping(true);
        carStarSound.play();
    }

    public void stopCarStarSound() {
        carStarSound.stop();
    }

    public void playCarJumpSound() {
        carJumpSound.play();
    }

    public void playCarCowSound() {
        carCowSound.play();
    }

}
