/*
 * Shows the menu after a game ends. It reports an End Game screen view to both trackers and shows
 * the best and last score from TBApplication. It also offers play, car selection, rating, sharing,
 * the leaderboard and an audio switch. Clicks are passed to the host activity, cast directly to
 * TBGameActivity, so the fragment must be attached to that activity. Every button except the audio
 * switch passes through a half-second lock kept in clickEnabled, which a Timer thread clears and
 * onResume resets.
 */
package it.ixnolix.turbobit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import it.ixnolix.turbobit.constants.TBConstants;
import it.ixnolix.turbobit.singleton.TBSoundManager;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.ui.activity.BaseGameActivity;

public class TBEndGameMenuFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
    }

    /**
     * Kept so onClick can swap the audio icon without looking it up again.
     */
    ImageView audioToggleImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            Tracker t = TBApplication.i.getAppsmobTracker();
            t.setScreenName("End Game");
            t.send(new HitBuilders.AppViewBuilder().build());

        Tracker tt = TBApplication.i.getRBTracker();
        tt.setScreenName("End Game");
        tt.send(new HitBuilders.AppViewBuilder().build());

        View view = inflater.inflate(R.layout.fragment__endgame_menu, container, false);

        view.findViewById(R.id.btn__play).setOnClickListener(this);
        view.findViewById(R.id.btn__car_selection).setOnClickListener(this);
        view.findViewById(R.id.btn__rate).setOnClickListener(this);
        view.findViewById(R.id.btn__share).setOnClickListener(this);
        view.findViewById(R.id.btn__leaderboard).setOnClickListener(this);


        audioToggleImageView = (ImageView) view.findViewById(R.id.iv__audio_toggle);
        audioToggleImageView.setOnClickListener(this);

        // The icon is taken from the sound manager's current state rather than a fixed default.
        if (TBSoundManager.i().isEnabled()) {
            audioToggleImageView.setImageResource(R.drawable.audio_on);
        } else {
            audioToggleImageView.setImageResource(R.drawable.audio_off);
        }

        TextView bestGamePointsTextView = (TextView) view.findViewById(R.id.tv__best_score);
        TextView lastGamePointsTextView = (TextView) view.findViewById(R.id.tv__last_score);



        bestGamePointsTextView.setText(String.valueOf(TBApplication.i.getBestGameScore()));
        // The last score is the newest entry in TBApplication's recent list, while the best score
        // comes from its own key.
        lastGamePointsTextView.setText(String.valueOf(TBApplication.i.getLastGameScore()));


        return view;
    }

    /**
     * volatile because the Timer thread sets it back to true while the UI thread reads it.
     */
    private volatile boolean clickEnabled = true;

    @Override
    public void onResume() {
        super.onResume();
        // Resets the lock when the screen comes back, so a lock still pending from an earlier
        // click cannot block the first new one.
        clickEnabled=true;
    }

    @Override
    public void onClick(final View v) {

        Tracker t = TBApplication.i.getAppsmobTracker();
        Tracker tt = TBApplication.i.getRBTracker();


        TBGameActivity gameActivity = (TBGameActivity) getActivity();

        // The audio switch is checked before the lock, so quick repeated toggles are never
        // ignored; the icon changes before the sound manager is told.
        if (v.getId() == R.id.iv__audio_toggle) {
            if (TBSoundManager.i().isEnabled()) {
                t.send(new HitBuilders.EventBuilder("Button","SoundOff").build());
                tt.send(new HitBuilders.EventBuilder("Button","SoundOff").build());
                audioToggleImageView.setImageResource(R.drawable.audio_off);
                TBSoundManager.i().setEnabled(false, (BaseGameActivity) getActivity());
            } else {
                t.send(new HitBuilders.EventBuilder("Button","SoundOn").build());
                tt.send(new HitBuilders.EventBuilder("Button","SoundOn").build());
                audioToggleImageView.setImageResource(R.drawable.audio_on);
                TBSoundManager.i().setEnabled(true, (BaseGameActivity) getActivity());
            }
        } else if(clickEnabled){

            // ignore further clicks for half a second
            clickEnabled=false;
            // Each accepted click starts its own Timer, and that timer cancels itself after its
            // single run, so its thread ends once the 500 ms have passed.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    clickEnabled=true;
                    timer.cancel();
                }
            },500);

            // Car selection sends no analytics event, unlike the other buttons in this switch.
            switch (v.getId()) {
                case R.id.btn__play: {
                    t.send(new HitBuilders.EventBuilder("Button", "Start New Game").build());
                    tt.send(new HitBuilders.EventBuilder("Button", "Start New Game").build());
                    gameActivity.hideMenu();
                    gameActivity.startNewGame();
                    break;
                }
                case R.id.btn__leaderboard: {
                    t.send(new HitBuilders.EventBuilder("Button", "Open Leaderboard").build());
                    tt.send(new HitBuilders.EventBuilder("Button", "Open Leaderboard").build());
                    gameActivity.openLeaderboard();
                    break;
                }
                case R.id.btn__car_selection: {
                    gameActivity.showCarMenu();
                    break;
                }
                case R.id.btn__rate: {
                    t.send(new HitBuilders.EventBuilder("Button", "Rate").build());
                    tt.send(new HitBuilders.EventBuilder("Button", "Rate").build());
                    gameActivity.openPlayStore();
                    break;
                }
                case R.id.btn__share: {

                    t.send(new HitBuilders.EventBuilder("Button", "Share").build());
                    tt.send(new HitBuilders.EventBuilder("Button", "Share").build());


                    // The attached image is read from external storage at GAME_FOLDER followed by
                    // ENDGAME_SHARE_FILE, joined as given; this menu only points to the file and
                    // does not write it.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    share.putExtra(
                            Intent.EXTRA_STREAM,
                            Uri.fromFile(new File(
                                    Environment.getExternalStorageDirectory()
                                            + TBConstants.GAME_FOLDER
                                            + TBConstants.ENDGAME_SHARE_FILE)));

                    // Fills _SCORE_ with the best score, not the last one, and _LINK_ with the
                    // Play Store details address built from this app's package name.
                    String text =   getString(R.string.share_message_main).replace("_SCORE_", String.valueOf(TBApplication.i.getBestGameScore()));
                    text = text.replace("_LINK_", "http://play.google.com/store/apps/details?id=" + gameActivity.getPackageName());

                    share.putExtra(Intent.EXTRA_TEXT, text);

                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title_main));
                    share.putExtra(Intent.EXTRA_TITLE, getString(R.string.share_title_main));
                    // A chooser lets the user pick which app receives the image and text.
                    startActivity(Intent.createChooser(share, "Share Image"));
                    break;
                }
            }
        }
    }

}
