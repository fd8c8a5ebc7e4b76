/*
 * Lets the player page through the cars in TBAddonCar order, see how a locked car is unlocked, and
 * choose an unlocked one. carIndex is the single cursor. onCreateView and every click call showCar
 * to redraw the panel for that index, and setupButtons to update the arrow buttons. Both look up
 * widgets in the saved root view, so onCreateView stores it before calling them. Choosing a car
 * stores it through TBApplication and returns to the main menu, while the like button opens an
 * external page and unlocks the purple car at once.
 */
package it.ixnolix.turbobit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class TBCarSelectionMenuFragment extends Fragment implements View.OnClickListener {


    /**
     * Root layout saved by onCreateView; showCar and setupButtons find their widgets in it, so
     * they must not run before it is set.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__car_selection_menu, container, false);
        view.findViewById(R.id.btn__next).setOnClickListener(this);
        view.findViewById(R.id.btn__select).setOnClickListener(this);
        view.findViewById(R.id.btn__previous).setOnClickListener(this);
        view.findViewById(R.id.btn__like).setOnClickListener(this);

        TextView bestScoreTextView = (TextView) view.findViewById(R.id.tv__best);
        TextView totalScoreTextView = (TextView) view.findViewById(R.id.tv__total);

        // Best and total are filled only here, once per created view, and are not refreshed on
        // clicks.
        bestScoreTextView.setText(String.valueOf(TBApplication.i.getBestGameScore()));
        totalScoreTextView.setText(String.valueOf(TBApplication.i.getTotalGameScore()));


        this.view = view;
        setupButtons();
        showCar(carIndex);

        return view;
    }

    /**
     * Redraws the panel for the car at index, which must lie between 0 and the number of cars
     * minus one or the array lookup throws. An unlocked car shows the unlocked mark and an enabled
     * select button. A locked car with a like condition hides the score rows and the select button
     * and shows the like button. Any other locked car shows its last_point value plus either a
     * runs line, when it has count, or its total_point value.
     */
    private void showCar(int index) {

        TBAddonCar car = TBAddonCar.values()[index];

        TextView carNameTextView = (TextView) view.findViewById(R.id.tv__carname);
        TextView condition1TextView = (TextView) view.findViewById(R.id.tv__last_score);
        TextView condition2TextView = (TextView) view.findViewById(R.id.tv__total_score);


        View conditionsLinearLayout = view.findViewById(R.id.ll__conditions);
        View unlockedView = view.findViewById(R.id.tv__unlocked);

        ImageView carImageView = (ImageView) view.findViewById(R.id.iv__car);
        Button selectButton = (Button) view.findViewById(R.id.btn__select);

        Button likeButton = (Button) view.findViewById(R.id.btn__like);

        View condition2LabelTextView = view.findViewById(R.id.tv__total_score_label);
        View condition2LikeTextView = view.findViewById(R.id.tv__like_us);
        View condition1LinearLayout = view.findViewById(R.id.ll__conditions1);

        TextView condition31TextView = (TextView) view.findViewById(R.id.tv__to_unlock);
        TextView condition32TextView = (TextView) view.findViewById(R.id.tv__runs);


        // Wraps the car name in double quotes for display.
        carNameTextView.setText("\""+car.getName()+"\"");

        carImageView.setImageResource(car.getDrawable());

        if(car.isUnlocked(getActivity())){
            unlockedView.setVisibility(View.VISIBLE);
            selectButton.setVisibility(View.VISIBLE);
            conditionsLinearLayout.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            selectButton.setEnabled(true);


        } else {
            selectButton.setEnabled(false);
            unlockedView.setVisibility(View.GONE);
            conditionsLinearLayout.setVisibility(View.VISIBLE);
            if(car.getConditions().containsKey("like")){
                condition2LikeTextView.setVisibility(View.VISIBLE);
                condition31TextView.setVisibility(View.VISIBLE);
                likeButton.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the room these views take in the layout, while the GONE views
                // below give up theirs.
                condition1LinearLayout.setVisibility(View.INVISIBLE);
                selectButton.setVisibility(View.INVISIBLE);
                condition32TextView.setVisibility(View.GONE);
                condition2TextView.setVisibility(View.GONE);
                condition2LabelTextView.setVisibility(View.GONE);


            } else {
                selectButton.setVisibility(View.VISIBLE);
                condition2LabelTextView.setVisibility(View.VISIBLE);
                condition2TextView.setVisibility(View.VISIBLE);
                condition1LinearLayout.setVisibility(View.VISIBLE);
                condition2LikeTextView.setVisibility(View.GONE);
                likeButton.setVisibility(View.GONE);
                condition31TextView.setVisibility(View.VISIBLE);



                // Both thresholds are written first; the branch below decides which of these rows
                // stay visible.
                condition1TextView.setText(String.valueOf(car.getConditions().get("last_point")));
                condition2TextView.setText(String.valueOf(car.getConditions().get("total_point")));
                if(car.getConditions().containsKey("count")){
                    TextView condition1TextViewLabel = (TextView) view.findViewById(R.id.tv__last_score_label);
                    condition1TextViewLabel.setText(R.string.tv__over);
                    // The pattern's _NUMBER_ placeholder takes the run count, so a car that needs
                    // 3 runs shows the pattern with 3 in that place; the total row is hidden
                    // because a count rule does not use the total.
                    String text = getString(R.string.tv__runs_pattenr).replace("_NUMBER_", String.valueOf(car.getConditions().get("count")));
                    condition32TextView.setText(text);
                    condition32TextView.setVisibility(View.VISIBLE);

                    condition2TextView.setVisibility(View.GONE);
                    condition2LabelTextView.setVisibility(View.GONE);
                } else {
                    TextView condition1TextViewLabel = (TextView) view.findViewById(R.id.tv__last_score_label);
                    condition1TextViewLabel.setText(R.string.tv__score);
                    condition32TextView.setVisibility(View.GONE);

                    condition2TextView.setVisibility(View.VISIBLE);
                    condition2LabelTextView.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    /**
     * Index into TBAddonCar.values(); each new fragment instance starts at the first car.
     */
    int carIndex = 0;

    /**
     * Next and previous only move the index. Every click then reaches showCar and setupButtons, so
     * the panel and the arrows are redrawn for the new index.
     */
    @Override
    public void onClick(View view) {

        Tracker t = TBApplication.i.getAppsmobTracker();
        Tracker tt = TBApplication.i.getRBTracker();

        TBGameActivity activity = (TBGameActivity) getActivity();

        switch (view.getId()) {
            case R.id.btn__next: {
                carIndex++;
                break;
            }
            case R.id.btn__previous: {
                carIndex--;
                break;
            }
            case R.id.btn__select: {
                // Stores the choice, then reports the car name as a Button event to both trackers.
                TBApplication.i.setAddonCar(TBAddonCar.values()[carIndex]);

                t.send(new HitBuilders.EventBuilder("Button",TBAddonCar.values()[carIndex].getName()).build());
                tt.send(new HitBuilders.EventBuilder("Button",TBAddonCar.values()[carIndex].getName()).build());

                activity.showMainMenu();
                break;
            }
            case R.id.btn__like: {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.like_url)));
                startActivity(i);

                // Opening the page is enough to unlock the purple car and report its achievement;
                // nothing else is checked here.
                TBAddonCar.TB_CAR_PURPLE.unlock(getActivity());

                activity.unlockAchievements(TBAddonCar.TB_CAR_PURPLE.getAchievementId());


                break;
            }
        }
        showCar(carIndex);
        setupButtons();

    }



    /**
     * Disables next on the last car and previous on the first, and enables both on any index in
     * between; with 5 cars, index 4 disables next and index 0 disables previous.
     */
    private void setupButtons() {
        if (carIndex == TBAddonCar.values().length - 1)
            view.findViewById(R.id.btn__next).setEnabled(false);
        else if (carIndex == 0)
            view.findViewById(R.id.btn__previous).setEnabled(false);
        else {
            view.findViewById(R.id.btn__next).setEnabled(true);
            view.findViewById(R.id.btn__previous).setEnabled(true);
        }
    }
}
