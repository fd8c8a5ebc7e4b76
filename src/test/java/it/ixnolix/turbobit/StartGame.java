/*
 * Builds and fully sets up the game activity, then walks the view tree under the menu container
 * depth-first. Each visible button, text and identified image becomes one printed line, giving a
 * text picture of the opening menu.
 */
package it.ixnolix.turbobit;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric, its host here, and prints what the first screen shows. Run
 * by the README's start command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() {
        TBGameActivity activity = Robolectric.buildActivity(TBGameActivity.class).setup().get();
        StringBuilder screen = new StringBuilder();
        describe(activity.findViewById(R.id.menu_container), screen);
        System.out.println("\n" + screen);
    }

    private static void describe(View view, StringBuilder screen) {
        // A hidden or gone view is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button is tested before TextView because Button extends TextView; in the other order its
        // label would print without the brackets.
        if (view instanceof Button) {
            screen.append("[ ").append(((Button) view).getText()).append(" ]\n");
        } else if (view instanceof TextView) {
            screen.append(((TextView) view).getText()).append("\n");
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            int drawable = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            screen.append("(").append(view.getResources().getResourceEntryName(view.getId())).append(": ")
                    .append(view.getResources().getResourceEntryName(drawable)).append(")\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
