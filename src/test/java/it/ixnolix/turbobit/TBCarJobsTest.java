/*
 * Checks car browsing, unlocking and choosing on the car-selection screen and in a run. Each test
 * launches a fresh activity through TBGameTestBase, acts by clicking views, and reads the views,
 * the stored unlocks or the engine's car.
 */
package it.ixnolix.turbobit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;

public class TBCarJobsTest extends TBGameTestBase {

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Each click idles the main looper, so the screen has updated before the next click.
     */
    private void next(int times) {
        for (int i = 0; i < times; i++) {
            click(R.id.btn__next);
        }
    }

    @Test
    public void browsingShowsEachRuleAndTheSelectedCarIsDriven() {
        // A stored score of 11 is above orange's 10, so orange is already unlocked when the menu
        // opens.
        TBApplication.i.updatePoints(11);
        launch();
        click(R.id.btn__car_selection);

        assertNotNull(menu("CAR_MENU"));
        assertEquals("\"Blue\"", text(R.id.tv__carname));
        // The list opens on Blue, the first car, so there is nothing to go back to.
        assertFalse(activity.findViewById(R.id.btn__previous).isEnabled());
        // Two steps from Blue land on Yellow, which is still locked; its rule shows last_point 20
        // and total_point 250.
        next(2);
        assertEquals("\"Yellow\"", text(R.id.tv__carname));
        assertFalse(activity.findViewById(R.id.btn__select).isEnabled());
        assertEquals("SCORE", text(R.id.tv__last_score_label));
        assertEquals("20", text(R.id.tv__last_score));
        assertEquals("250", text(R.id.tv__total_score));
        // Green has a count rule instead of a total, so the label reads OVER, the run count is
        // shown and the total field is hidden.
        next(1);
        assertEquals("OVER", text(R.id.tv__last_score_label));
        assertEquals("IN 3 RUNS IN A ROW", text(R.id.tv__runs));
        assertFalse(shown(R.id.tv__total_score));
        // Fuchsia, then Purple, whose like rule shows a like button in place of select.
        next(2);
        assertEquals("\"Purple\"", text(R.id.tv__carname));
        assertTrue(shown(R.id.btn__like));
        assertFalse(shown(R.id.btn__select));
        // Purple sits at index 5, so length - 6 more steps reach the last index, where next is
        // disabled.
        next(TBAddonCar.values().length - 6);
        assertFalse(activity.findViewById(R.id.btn__next).isEnabled());

        // From the last index, length - 1, going back length - 2 steps lands on index 1, Orange.
        for (int i = 0; i < TBAddonCar.values().length - 2; i++) {
            click(R.id.btn__previous);
        }
        assertEquals("\"Orange\"", text(R.id.tv__carname));
        assertTrue(shown(R.id.tv__unlocked));
        click(R.id.btn__select);
        assertNotNull(menu("MAIN_MENU"));
        click(R.id.btn__play);
        // The driven car is identified by the asset its texture was loaded from, which shows that
        // the selected car is the one played.
        TiledTextureRegion carRegion = (TiledTextureRegion) car().getSprite().getTextureRegion();
        assertEquals("gfx/orange_ani.png", ((BitmapTextureAtlas) carRegion.getTexture()).getSourceAssetPaths().get(0));
    }

    @Test
    public void aRunBeatingACarsScoreUnlocksIt() throws Exception {
        launch();
        startRun();
        // Eleven passed cars score 11, which is above orange's 10 but below yellow's 20.
        passCars(11);

        crash();

        assertTrue(TBAddonCar.TB_CAR_ORANGE.isUnlocked(activity));
        assertFalse(TBAddonCar.TB_CAR_YELLOW.isUnlocked(activity));
    }

    @Test
    public void likeOpensThePageAndUnlocksThePurpleCar() {
        launch();
        click(R.id.btn__car_selection);
        // Five steps from Blue reach Purple.
        next(5);

        click(R.id.btn__like);

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.getString(R.string.like_url), page.getDataString());
        assertTrue(TBAddonCar.TB_CAR_PURPLE.isUnlocked(activity));
        assertTrue(activity.findViewById(R.id.btn__select).isEnabled());
        // The like also unlocks the car's Play Games achievement, whose id is achievement_
        // followed by the car's key.
        assertTrue(Games.Achievements.isUnlocked(activity.getApiClient(), TBAddonCar.TB_CAR_PURPLE.getAchievementId()));
    }
}
