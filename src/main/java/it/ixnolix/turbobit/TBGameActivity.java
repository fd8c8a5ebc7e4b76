/*
 * Hosts the AndEngine game and its Android menus in one activity. onCreate cancels pending
 * reminders, publishes the activity through i() and registers the Parse installation. The
 * AndEngine lifecycle then builds the engine options, loads resources and creates the first scene,
 * while onSetContentView attaches the render surface and opens the main menu. TBEngine reports
 * points, speed, run start and game over through the listener methods, which update or capture the
 * current TBGameScene. The menu fragments call back into startNewGame, the show and hide methods,
 * screenshot sharing, the leaderboard and the store helpers, and the menus replace one another in
 * a single container.
 */
package it.ixnolix.turbobit;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.parse.ParseAnalytics;
import com.parse.ParseInstallation;
import com.parse.PushService;

import it.ixnolix.redbitsdk.RBAdMobManager;
import it.ixnolix.turbobit.constants.TBConstants;
import it.ixnolix.turbobit.constants.TBTags;
import it.ixnolix.turbobit.scene.TBGameScene;
import it.ixnolix.turbobit.singleton.TBSoundManager;
import it.ixnolix.turbobit.utils.TBBaseGameActivity;
import it.ixnolix.turbobit.utils.TBTools;

import java.io.File;
import java.io.IOException;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenGrabber;
import org.andengine.opengl.view.RenderSurfaceView;

public class TBGameActivity extends TBBaseGameActivity implements TBEngine.TBGameEngineListener {

    private TBEngine tbEngine;
    /**
     * Set in onCreate and cleared in onDestroy, so i() returns null outside that span.
     */
    private static TBGameActivity instance;
    private RBAdMobManager adMobManager;

    private ImageView backgroundImageView;

    public static TBGameActivity i() {
        return instance;
    }


    public TBEngine getTBEngine() {
        return tbEngine;
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        // Reminders left from an earlier session are dropped as soon as the game is opened again.
        TBNotificationMananger.purgeAllPendingNotifications();

        instance = this;

        // The engine must exist before onCreateResources and onCreateScene dereference it.
        tbEngine = new TBEngine(this);

        // The device's Android ID is stored on the Parse installation as uniqueId; saveEventually
        // queues the save instead of blocking onCreate.
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Pushes with no more specific callback open this activity class.
        PushService.setDefaultPushCallback(this, TBGameActivity.this.getClass());
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.put("uniqueId", android_id);
        installation.saveEventually();
        ParseAnalytics.trackAppOpened(getIntent());

        // Kept for startNewGame, which loads and shows interstitials on a match count.
        adMobManager = RBAdMobManager.getInstance(TBGameActivity.this);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onSetContentView() {
        super.onSetContentView();

        // The layout supplies surface_container, iv_activity_background, ad_background and
        // menu_container, which this method and the menu methods look up.
        setContentView(R.layout.activity__game);

        // Create the renderView once
        mRenderSurfaceView = new RenderSurfaceView(this);
        // The base activity's engine renders into this surface, which is then placed in
        // surface_container below.
        mRenderSurfaceView.setRenderer(mEngine, this);

        // This is needed to persist GLContext when APK is paused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mRenderSurfaceView.setPreserveEGLContextOnPause(true);
        }

        FrameLayout mainLayout = (FrameLayout) findViewById(R.id.surface_container);
        mainLayout.addView(mRenderSurfaceView);

        backgroundImageView = (ImageView) findViewById(R.id.iv_activity_background);

        // Play begins from this menu through startNewGame.
        showMainMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        // The surface takes the screen's own aspect ratio, and the fixed camera area is scaled
        // onto it, stretching if the camera's ratio differs from the screen's.
        Point metrics = TBTools.getScreenResolution();
        final Camera camera = new Camera(0, 0, TBConstants.CAMERA_WIDTH, TBConstants.CAMERA_HEIGHT);
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(metrics.x, metrics.y), camera);
        // Music and sound are enabled before the engine starts so that TBSoundManager can load and
        // play them later.
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.setUpdateThreadPriority(-8);
        return engineOptions;
    }

    @Override
    protected void onCreateResources() throws IOException {
        // Engine resources load first; the sound manager is then initialised with this activity
        // before it loads its own resources.
        tbEngine.createResources(this);
        TBSoundManager.i().init(this);
        TBSoundManager.i().onCreateResources(this);
    }

    @Override
    protected Scene onCreateScene() {
        // The first scene gets only a background; startNewGame adds the board and pause button for
        // each game.
        final TBGameScene scene = new TBGameScene();
        scene.setupBackground();
        tbEngine.onCreateScene(this, mEngine);
        // Once the listener is set, the points, speed, run-start and game-over callbacks reach
        // this activity.
        tbEngine.setListener(this);
        TBSoundManager.i().playBackgroundLoop();
        // Re-applies the stored sound setting just after the loop starts, so a disabled setting
        // applies to the loop that has just begun.
        TBSoundManager.i().setEnabled(TBSoundManager.i().isEnabled(), this);
        return scene;
    }

    @Override
    public void onPointsUpdated(int points) {
        // Only the points argument is given here; onCarSpeedUpdated passes the speed and null for
        // points.
        getCurrentScene().updateBoard(null, String.valueOf(points));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Volume drops to zero instead of pausing tracks; onResume raises it only when sound is
        // enabled, so a muted player stays muted.
        getMusicManager().setMasterVolume(0f);
        // Leaving the game queues the two reminders that onCreate cancels again.
        TBNotificationMananger.pushAlarms();
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
        if (TBSoundManager.i().isEnabled()) {
            getMusicManager().setMasterVolume(1f);
        }
    }

    @Override
    public void onCarSpeedUpdated(int speed) {
        // The engine's speed is shown ten times larger: 12 becomes 120 on the board.
        speed *= 10;
        getCurrentScene().updateBoard(String.valueOf(speed), null);
    }

    public void startNewGame() {
        // The match counter lives in the TBITPrefs preferences, so it survives restarts; commit
        // writes it synchronously before the ad check.
        SharedPreferences settings = getSharedPreferences("TBITPrefs", 0);
        SharedPreferences.Editor editor = settings.edit();
        int n = settings.getInt("numbersOfMatches", 0);
        n++;
        editor.putInt("numbersOfMatches", n);
        editor.commit();

        // The interstitial is loaded two matches before it is shown: n = 2, 6, 10 load and n = 4,
        // 8, 12 display, while odd counts do neither.
        if (n % 4 == 2) {
            adMobManager.loadInterstitial();
        } else if (n % 4 == 0) {
            adMobManager.displayInterstitial();
        }


        // The old scene is disposed before the new TBGameScene is set, so getCurrentScene returns
        // the new one when the board and pause button are added, before tbEngine.onNewGame starts
        // the run.
        mEngine.getScene().dispose();
        final TBGameScene scene = new TBGameScene();
        mEngine.setScene(scene);
        getCurrentScene().setupBackground();
        getCurrentScene().setupBoard();
        getCurrentScene().setupPauseButton();
        tbEngine.onNewGame(this);
    }

    public void hideMenu() {
        // Only the main-menu and end-game tags are looked up, and each removal runs in its own
        // transaction.
        findViewById(R.id.ad_background).setVisibility(View.GONE);
        Fragment f = getSupportFragmentManager().findFragmentByTag(TBTags.TAG_MAIN_MENU);
        if (f != null) {
            getSupportFragmentManager().beginTransaction().remove(f).commit();
        }
        f = getSupportFragmentManager().findFragmentByTag(TBTags.TAG_ENDGAME_MENU);
        if (f != null) {
            getSupportFragmentManager().beginTransaction().remove(f).commit();
        }
    }

    public void showMainMenu() {
        // replace swaps out whatever fragment is in menu_container, and each show method makes
        // ad_background visible, which hideMenu hides again.
        findViewById(R.id.ad_background).setVisibility(View.VISIBLE);
        Fragment f = new TBMainMenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_container, f, TBTags.TAG_MAIN_MENU).commit();
    }

    public void showCarMenu() {
        findViewById(R.id.ad_background).setVisibility(View.VISIBLE);
        Fragment f = new TBCarSelectionMenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_container, f, TBTags.TAG_CAR_MENU).commit();
    }

    public void showEndGameMenu() {
        findViewById(R.id.ad_background).setVisibility(View.VISIBLE);
        Fragment f = new TBEndGameMenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_container, f, TBTags.TAG_ENDGAME_MENU).commit();
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {
    }

    @Override
    public void onGameOver() {

        /*
        * Submit score to leaderboard
        * */
        if (isSignedIn()) {
            // The submitted score is TBApplication's last game score, so it has to be stored
            // before the engine reports game over.
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_id), TBApplication.i.getLastGameScore());
        } else {
            Log.i("nxt", "Leaderboard not updated: not signedIn");
        }

        // The screenshot runs whether or not the player is signed in, and it is the step that
        // opens the end-game menu.
        takeEndGameScreenShot();
    }

    @Override
    public void onStartRun() {
        getCurrentScene().hideArrows();
    }

    /**
     * Sharing from the menu takes two captures. The GL scene is grabbed into a bitmap and shown in
     * backgroundImageView, so that the window capture shows the game image as an ordinary view.
     * After 500 ms the whole window, menus included, is saved to MAIN_MENU_SHARE_FILE and shared.
     */
    public void takeMenuScreenShot() {
        final ScreenGrabber screenGrabber = new ScreenGrabber();
        // The grabber captures while attached to the scene and reports from the GL thread, which
        // is why the view work is posted with runOnUiThread.
        getCurrentScene().attachChild(screenGrabber);
        screenGrabber.grab((int) getEngine().getCamera().getWidth(), (int) getEngine().getCamera().getHeight(), new ScreenGrabber.IScreenGrabberCallback() {

            @Override
            public void onScreenGrabbed(final Bitmap pBitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        backgroundImageView.setVisibility(View.VISIBLE);
                        backgroundImageView.setImageBitmap(pBitmap);
                        // The 500 ms delay gives the image view time to draw the bitmap before the
                        // window is captured.
                        backgroundImageView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TBTools.takeScreenShot(getWindow().getDecorView(), TBConstants.MAIN_MENU_SHARE_FILE);
                                backgroundImageView.setVisibility(View.GONE);

                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/*");
                                // This path, external storage plus GAME_FOLDER plus the file name,
                                // has to match where TBTools.takeScreenShot writes
                                // MAIN_MENU_SHARE_FILE.
                                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + TBConstants.GAME_FOLDER + TBConstants.MAIN_MENU_SHARE_FILE)));

                                String message = getString(R.string.share_message_main);
                                // The _SCORE_ and _LINK_ placeholders in the string resource are
                                // filled with the best score and this package's store page.
                                message = message.replace("_SCORE_", String.valueOf(TBApplication.i.getBestGameScore()));
                                message = message.replace("_LINK_", "http://play.google.com/store/apps/details?id=" + getPackageName());
                                share.putExtra(Intent.EXTRA_TEXT, message);

                                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title_main));
                                share.putExtra(Intent.EXTRA_TITLE, getString(R.string.share_title_main));

                                startActivity(Intent.createChooser(share, "Share Image"));
                            }
                        }, 500);
                    }
                });
            }

            @Override
            public void onScreenGrabFailed(final Exception pException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TBGameActivity.this, "Error while taking screenshot", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * The board and pause controls are hidden before the grab so the end-game image shows only the
     * scene. The end-game menu opens after the bitmap is saved or after the grab fails, so it
     * appears in either case.
     */
    public void takeEndGameScreenShot() {
        getCurrentScene().hideBoard();
        getCurrentScene().hidePauseResume();
        final ScreenGrabber screenGrabber = new ScreenGrabber();
        getCurrentScene().attachChild(screenGrabber);
        screenGrabber.grab((int) getEngine().getCamera().getWidth(), (int) getEngine().getCamera().getHeight(), new ScreenGrabber.IScreenGrabberCallback() {

            @Override
            public void onScreenGrabbed(final Bitmap pBitmap) {
                // The bitmap is saved on the callback's own thread, and only showEndGameMenu moves
                // to the UI thread.
                TBTools.saveBitmap(pBitmap, TBConstants.ENDGAME_SHARE_FILE);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showEndGameMenu();
                    }
                });
            }

            @Override
            public void onScreenGrabFailed(final Exception pException) {
                pException.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TBGameActivity.this, "Error while taking screenshot", Toast.LENGTH_SHORT).show();
                        showEndGameMenu();
                    }
                });
            }
        });
    }

    public void openLeaderboard() {
        // When the player is signed out, only a toast is shown and no leaderboard screen opens.
        if (isSignedIn()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_id)), 1000);
        } else {
            Toast.makeText(this, "*Not logged", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each scene this activity sets is a TBGameScene, which this cast relies on.
     */
    private TBGameScene getCurrentScene() {
        return (TBGameScene) mEngine.getScene();
    }

    public void openPlayStore() {
        final String appPackageName = getPackageName();
        // Tries the store app first; if no activity handles market links, the store's web page
        // opens instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags exist only from KitKat on, and they are re-applied on every focus
        // change so they come back after other windows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hideSystemUi();
        }
    }

    @SuppressLint("NewApi")
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public void unlockAchievements(String id) {
        // Unlocks only while the client is connected; popups are anchored to the content view so
        // the unlock banner appears over this activity.
        if (getApiClient().isConnected()) {
            Games.setViewForPopups(getApiClient(), getWindow().getDecorView().findViewById(android.R.id.content));
            Games.Achievements.unlockImmediate(getApiClient(), id);
        }
    }
}
