/*
 * Main menu shown over the game. onCreateView logs a Home screen view to two analytics trackers,
 * wires each button to this fragment and fills in the audio icon and the best and last scores.
 * onClick handles the audio toggle at once. The other buttons pass a 500 ms debounce guarded by
 * clickEnabled, log a Button event to both trackers and call TBGameActivity to start a game or
 * open the leaderboard, car menu, store page or share screenshot. onResume reopens the guard when
 * the fragment returns.
 */
package it.ixnolix.turbobit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import it.ixnolix.turbobit.singleton.TBSoundManager;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.ui.activity.BaseGameActivity;

public class TBMainMenuFragment extends Fragment implements View.OnClickListener {

    ImageView audioToggleImageView;
    /**
     * volatile because the Timer thread sets it back to true while clicks read it on the UI
     * thread.
     */
    private volatile boolean clickEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Tracker t = TBApplication.i.getAppsmobTracker();
        t.setScreenName("Home");
        t.send(new HitBuilders.AppViewBuilder().build());

        Tracker tt = TBApplication.i.getRBTracker();
        tt.setScreenName("Home");
        tt.send(new HitBuilders.AppViewBuilder().build());

        View view = inflater.inflate(R.layout.fragment__main_menu, container, false);

        view.findViewById(R.id.btn__play).setOnClickListener(this);
        view.findViewById(R.id.btn__car_selection).setOnClickListener(this);
        view.findViewById(R.id.btn__rate).setOnClickListener(this);
        view.findViewById(R.id.btn__share).setOnClickListener(this);
        view.findViewById(R.id.btn__leaderboard).setOnClickListener(this);
        // The icon follows the current sound setting, so a reopened menu shows the stored state.
        audioToggleImageView = (ImageView) view.findViewById(R.id.iv__audio_toggle);
        audioToggleImageView.setOnClickListener(this);
        if (TBSoundManager.i().isEnabled()) {
            audioToggleImageView.setImageResource(R.drawable.audio_on);
        } else {
            audioToggleImageView.setImageResource(R.drawable.audio_off);
        }
        TextView bestGamePointsTextView = (TextView) view.findViewById(R.id.tv__best_score);
        TextView lastGamePointsTextView = (TextView) view.findViewById(R.id.tv__last_score);

        bestGamePointsTextView.setText(String.valueOf(TBApplication.i.getBestGameScore()));
        lastGamePointsTextView.setText(String.valueOf(TBApplication.i.getLastGameScore()));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables clicks when the menu comes back, for example from the leaderboard or the
        // store, without waiting for the timer.
        clickEnabled = true;
    }

    @Override
    public void onClick(View v) {
        Tracker t = TBApplication.i.getAppsmobTracker();
        Tracker tt = TBApplication.i.getRBTracker();
        // The host must be a TBGameActivity, and both this cast and the casts below depend on it.
        TBGameActivity gameActivity = (TBGameActivity) getActivity();
        // The audio toggle skips the debounce, so quick repeated taps each flip the setting.
        if (v.getId() == R.id.iv__audio_toggle) {
            if (TBSoundManager.i().isEnabled()) {
                t.send(new HitBuilders.EventBuilder()
                        .setCategory("Button")
                        .setAction("SoundOff").build());
                tt.send(new HitBuilders.EventBuilder()
                        .setCategory("Button")
                        .setAction("SoundOff").build());
                audioToggleImageView.setImageResource(R.drawable.audio_off);
                // The icon changes first, then TBSoundManager receives the new setting together
                // with the host activity.
                TBSoundManager.i().setEnabled(false, (BaseGameActivity) getActivity());

            } else {
                t.send(new HitBuilders.EventBuilder()
                        .setCategory("Button")
                        .setAction("SoundOn").build());
                tt.send(new HitBuilders.EventBuilder()
                        .setCategory("Button")
                        .setAction("SoundOn").build());
                audioToggleImageView.setImageResource(R.drawable.audio_on);
                TBSoundManager.i().setEnabled(true, (BaseGameActivity) getActivity());
            }
        } else {
            // With two taps less than 500 ms apart, the first clears clickEnabled and acts, and
            // the second sees false and is dropped. The timer then restores the flag and cancels
            // itself, which ends its thread.
            if (clickEnabled) {
                clickEnabled = false;
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        clickEnabled = true;
                        timer.cancel();
                    }
                }, 500);

                switch (v.getId()) {
                    case R.id.btn__play:
                        t.send(new HitBuilders.EventBuilder()
                                .setCategory("Button")
                                .setAction("Start New Game").build());
                        tt.send(new HitBuilders.EventBuilder()
                                .setCategory("Button")
                                .setAction("Start New Game").build());
                        // The menu is removed before the new game is built, so the ad backdrop and
                        // menu are gone when play starts.
                        gameActivity.hideMenu();
                        gameActivity.startNewGame();
                        break;
                    case R.id.btn__leaderboard:
                        t.send(new HitBuilders.EventBuilder()
                                .setCategory("Button")
                                .setAction("Open Leaderboard").build());
                        tt.send(new HitBuilders.EventBuilder()
                                .setCategory("Button")
                                .setAction("Open Leaderboard").build());
                        gameActivity.openLeaderboard();
                        break;
                    case R.id.btn__car_selection:
                        t.send(new HitBuilders.EventBuilder()
                                .setCategory("Button")
                                .setAction("Car Selection").build());
                        tt.send(new HitBuilders.EventBuilder()
                                .setCategory("Button")
                                .setAction("Car Selection").build());
                        // Replaces this fragment in the shared menu container.
                        gameActivity.showCarMenu();
                        break;
                    case R.id.btn__rate:
                        t.send(new HitBuilders.EventBuilder()
                                .setCategory("Button")
                                .setAction("Rate").build());
                        tt.send(new HitBuilders.EventBuilder()
                                .setCategory("Button")
                                .setAction("Rate").build());
                        gameActivity.openPlayStore();
                        break;
                    case R.id.btn__share:
                        t.send(new HitBuilders.EventBuilder()
                                .setCategory("Button")
                                .setAction("Share").build());
                        tt.send(new HitBuilders.EventBuilder()
                                .setCategory("Button")
                                .setAction("Share").build());
                        gameActivity.takeMenuScreenShot();
                        break;
                }
            }
        }
    }
}
