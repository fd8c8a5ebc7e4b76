/*
 * Plays whole runs: the car entering, steering, scoring, bonuses and hazards, pausing, crashing,
 * replaying and sharing the end-game screenshot. Tests place route objects at fixed heights,
 * advance the looper clock in ticks of about 16 ms, and read the engine's private state through
 * TBGameTestBase.
 */
package it.ixnolix.turbobit;

import static it.ixnolix.turbobit.TBEngine.TBGameStatus.STATUS_PAUSE;
import static it.ixnolix.turbobit.TBEngine.TBGameStatus.STATUS_PLAYING;
import static it.ixnolix.turbobit.TBEngine.TBGameStatus.STATUS_WAITING_SWIPE;
import static it.ixnolix.turbobit.TBEngine.TBLanePosition.POSITION_CENTER;
import static it.ixnolix.turbobit.TBEngine.TBLanePosition.POSITION_LEFT;
import static it.ixnolix.turbobit.TBEngine.TBLanePosition.POSITION_RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import it.ixnolix.turbobit.constants.TBTags;
import it.ixnolix.turbobit.entity.TBAbstractRouteEntitiy;
import it.ixnolix.turbobit.entity.TBBonusJump;
import it.ixnolix.turbobit.entity.TBBonusStar;
import it.ixnolix.turbobit.entity.TBCar;
import it.ixnolix.turbobit.entity.TBObstacleCar;
import it.ixnolix.turbobit.entity.TBObstacleCow;
import it.ixnolix.turbobit.entity.TBObstacleHole;

import java.io.File;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class TBRunJobsTest extends TBGameTestBase {

    /**
     * The board's children are Text entities: index 0 holds the speed and index 1 the points.
     */
    private String board(int index) {
        return ((Text) ((Entity) scene().getChildByTag(TBTags.TAG_BOARD)).getChildByIndex(index)).getText().toString();
    }

    /**
     * Pause and resume share the button tag, so this returns whichever of them is visible, or null
     * when neither is.
     */
    private IEntity visibleButton() {
        for (int i = 0; i < scene().getChildCount(); i++) {
            IEntity child = scene().getChildByIndex(i);
            if (child.getTag() == TBTags.TAG_BUTTONS && child.isVisible()) {
                return child;
            }
        }
        return null;
    }

    /** The room ahead of the car in a lane, up to the nearest obstacle not yet passed. */
    private float clearance(int lane) {
        float laneX = TBEngine.TBLanePosition.values()[lane].getLaneX();
        AnimatedSprite carSprite = car().getSprite();
        float room = Float.MAX_VALUE;
        // An object counts if its x is within 1 of the lane's center and its top edge is still
        // above the car's bottom edge, that is, not yet passed in y-up coordinates.
        for (TBAbstractRouteEntitiy entity : routeEntities()) {
            if (entity != null && Math.abs(entity.getSprite().getX() - laneX) < 1
                    && entity.getSprite().getY() + entity.getSprite().getHeight() / 2 > carSprite.getY() - carSprite.getHeight() / 2) {
                // The room is the object's bottom edge minus the car's top edge; it goes negative
                // while the two overlap.
                room = Math.min(room, entity.getSprite().getY() - entity.getSprite().getHeight() / 2 - carSprite.getY() - carSprite.getHeight() / 2);
            }
        }
        // Float.MAX_VALUE means the lane is clear ahead.
        return room;
    }

    /** Steers like a player: leaves a lane with an obstacle close ahead for a neighbour with more room. */
    private void drive(int pointsWanted) {
        // At most 3000 ticks of 16 ms, about 48 s of game time, stopping once enough points are
        // scored; every tick asserts the run is still on, so a crash fails the test.
        for (int tick = 0; tick < 3000 && points() < pointsWanted; tick++) {
            assertEquals(STATUS_PLAYING, engine().getStatus());
            int lane = car().getPosition().ordinal();
            // Steers only when the car is not already changing lanes and something lies less than
            // 400 ahead.
            if (!car().isMoving() && clearance(lane) < 400) {
                // The left neighbour is tried first and lanes outside 0 to 2 are skipped; the car
                // moves only to a neighbour with more room than its own lane.
                for (int next : new int[] { lane - 1, lane + 1 }) {
                    if (next >= 0 && next <= 2 && clearance(next) > clearance(lane)) {
                        if (next > lane) {
                            tapRight();
                        } else {
                            tapLeft();
                        }
                        break;
                    }
                }
            }
            advance(16);
        }
    }

    @Test
    public void playingARunSpawnsScrollsAndScores() {
        launch();
        click(R.id.btn__play);

        assertNull(menu("MAIN_MENU"));
        // Each play counts one match in the TBITPrefs preferences.
        assertEquals(1, activity.getSharedPreferences("TBITPrefs", 0).getInt("numbersOfMatches", 0));
        assertNotNull(scene().getChildByTag(TBTags.TAG_BACKGROUND));
        assertNotNull(scene().getChildByTag(TBTags.TAG_BOARD));
        assertNotNull(visibleButton());
        // The car starts below 100 and drives in to y 300 within a second, then waits for a swipe
        // with the arrows shown.
        assertTrue(car().getSprite().getY() < 100);
        advance(1000);
        assertEquals(300, car().getSprite().getY(), 0.01);
        assertEquals(STATUS_WAITING_SWIPE, engine().getStatus());
        assertTrue(scene().getChildByTag(TBTags.TAG_ARROWS).isVisible());

        // The first tap only starts the run, and the car stays in the center lane.
        tapRight();
        assertEquals(STATUS_PLAYING, engine().getStatus());
        assertEquals(POSITION_CENTER, car().getPosition());
        assertFalse(scene().getChildByTag(TBTags.TAG_ARROWS).isVisible());
        advance(1000);
        // A second in, an object has spawned, and 100 ms later it has moved down the screen.
        TBAbstractRouteEntitiy first = routeEntities().get(0);
        float y = first.getSprite().getY();
        advance(100);
        assertTrue(first.getSprite().getY() < y);

        drive(6);
        assertTrue(points() >= 6);
        // One more tick lets the board catch up with the points.
        advance(16);
        assertEquals(points() + " PTS", board(1));
        assertEquals("110 KM/H", board(0));
    }

    @Test
    public void tapsMoveTheCarOneLaneAtATime() {
        launch();
        startRun();

        // A right tap from center reaches the right lane at x 535, and a further right tap leaves
        // it there.
        tapRight();
        advance(200);
        assertEquals(POSITION_RIGHT, car().getPosition());
        assertEquals(535, car().getSprite().getX(), 0.01);
        tapRight();
        advance(200);
        assertEquals(535, car().getSprite().getX(), 0.01);
        // The second left tap, 32 ms after the first, comes while the car is still moving, and the
        // car ends in the center rather than the left lane.
        tapLeft();
        advance(32);
        tapLeft();
        advance(200);
        assertEquals(POSITION_CENTER, car().getPosition());
        tapLeft();
        advance(200);
        assertEquals(POSITION_LEFT, car().getPosition());
        // The left lane sits at x 185, and a further left tap leaves the car there.
        assertEquals(185, car().getSprite().getX(), 0.01);
        tapLeft();
        advance(200);
        assertEquals(185, car().getSprite().getX(), 0.01);
    }

    @Test
    public void holesAndCowsCostPointsButNeverBelowZero() throws Exception {
        launch();
        startRun();
        // Three passed cars give 3 points for the penalties to take from.
        passCars(3);

        // A hole at y 340 is hit within 50 ms, which takes 3 points to 2 and makes the car drift
        // with a rotation.
        place(new TBObstacleHole(activity, POSITION_CENTER), 340);
        advance(50);
        assertEquals(2, points());
        assertEquals(TBCar.TBCarStatus.CAR_STATUS_DRIFTED, car().getCarStatus());
        assertNotEquals(0, car().getSprite().getRotation(), 0.01);
        // A tap while drifting does not change the lane; after 600 ms the car is straight again in
        // the center lane.
        tapRight();
        advance(600);
        assertEquals(POSITION_CENTER, car().getPosition());
        assertEquals(TBCar.TBCarStatus.CAR_STATUS_NORMAL, car().getCarStatus());
        assertEquals(0, car().getSprite().getRotation(), 0.01);

        // The cow's penalty would go below the 2 points left, but points stop at 0 and the run
        // goes on; 700 ms later the cow is hidden.
        TBObstacleCow cow = place(new TBObstacleCow(activity, POSITION_CENTER), 340);
        advance(50);
        assertEquals(0, points());
        assertEquals(STATUS_PLAYING, engine().getStatus());
        advance(700);
        assertFalse(cow.getSprite().isVisible());
        assertEquals(STATUS_PLAYING, engine().getStatus());
    }

    @Test
    public void starsAndJumpsMakeTheCarInvulnerable() throws Exception {
        launch();
        startRun();

        // A jump makes the car invulnerable at scale 1.5, so a car placed in its lane does not end
        // the run; after 1.5 s the car is back to scale 1 and normal.
        place(new TBBonusJump(activity, POSITION_CENTER), 340);
        advance(300);
        assertEquals(TBCar.TBCarStatus.CAR_STATUS_INVULNERABLE, car().getCarStatus());
        assertEquals(1.5f, car().getSprite().getScale(), 0.01);
        place(new TBObstacleCar(activity, POSITION_CENTER), 340);
        advance(1500);
        assertEquals(STATUS_PLAYING, engine().getStatus());
        assertEquals(1f, car().getSprite().getScale(), 0.01);
        assertEquals(TBCar.TBCarStatus.CAR_STATUS_NORMAL, car().getCarStatus());

        // The star is picked up within 50 ms and hidden, and it too makes the car invulnerable.
        TBBonusStar star = place(new TBBonusStar(activity, POSITION_CENTER), 340);
        advance(50);
        assertFalse(star.getSprite().isVisible());
        assertEquals(TBCar.TBCarStatus.CAR_STATUS_INVULNERABLE, car().getCarStatus());
        place(new TBObstacleCar(activity, POSITION_CENTER), 340);
        advance(250);
        // While invulnerable after the star, the car is drawn partly transparent and survives a
        // hit; 3.3 s later the effect has ended.
        assertTrue(car().getSprite().getAlpha() < 1);
        assertEquals(STATUS_PLAYING, engine().getStatus());
        advance(3300);
        assertNotEquals(TBCar.TBCarStatus.CAR_STATUS_INVULNERABLE, car().getCarStatus());
    }

    @Test
    public void pauseFreezesTheRunUntilResume() {
        launch();
        startRun();
        advance(1000);
        IEntity pause = visibleButton();
        float obstacleY = routeEntities().get(0).getSprite().getY();

        // The pause button is tapped at its own scene position, which tap maps from camera
        // coordinates.
        tap(pause.getX(), pause.getY());
        assertEquals(STATUS_PAUSE, engine().getStatus());
        IEntity resume = visibleButton();
        assertNotEquals(pause, resume);
        advance(1000);
        // While paused, a second of time and a left tap change nothing: the obstacle keeps its y
        // and the car keeps its lane.
        tapLeft();
        assertEquals(obstacleY, routeEntities().get(0).getSprite().getY(), 0.01);
        assertEquals(POSITION_CENTER, car().getPosition());

        tap(resume.getX(), resume.getY());
        assertEquals(STATUS_PLAYING, engine().getStatus());
        // Resuming brings the pause button back, and objects move again.
        assertEquals(pause, visibleButton());
        advance(100);
        assertTrue(routeEntities().get(0).getSprite().getY() < obstacleY);
    }

    @Test
    public void crashingEndsTheRunAndSavesTheScore() throws Exception {
        launch();
        startRun();
        passCars(4);

        crash();

        // The crashed car shows tile 3 of its animation.
        assertEquals(3, ((AnimatedSprite) car().getSprite()).getCurrentTileIndex());
        // The score of 4 becomes the last, best and total score, is posted to the leaderboard and
        // appears in the end-game menu, while the run's board and buttons are hidden.
        assertEquals(4, TBApplication.i.getLastGameScore());
        assertEquals(4, TBApplication.i.getBestGameScore());
        assertEquals(4, TBApplication.i.getTotalGameScore());
        assertEquals(Long.valueOf(4), Games.Leaderboards.getPlayerScore(activity.getApiClient(), activity.getString(R.string.leaderboard_id)));
        assertFalse(scene().getChildByTag(TBTags.TAG_BOARD).isVisible());
        assertNull(visibleButton());
        // The end-game screenshot, 720 px wide, is saved as endgame.jpg in the .TurboBit folder on
        // external storage.
        File screenshot = new File(Environment.getExternalStorageDirectory(), ".TurboBit/endgame.jpg");
        assertEquals(720, BitmapFactory.decodeFile(screenshot.getPath()).getWidth());
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv__last_score)).getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv__best_score)).getText().toString());
    }

    @Test
    public void playAgainStartsANewRun() throws Exception {
        launch();
        startRun();
        crash();

        // Play from the end-game menu closes that menu and counts a second match; after the car
        // enters, the board reads 0 PTS again.
        click(R.id.btn__play);

        assertNull(menu("ENDGAME_MENU"));
        assertEquals(2, activity.getSharedPreferences("TBITPrefs", 0).getInt("numbersOfMatches", 0));
        advance(1000);
        assertEquals(STATUS_WAITING_SWIPE, engine().getStatus());
        assertEquals("0 PTS", board(1));
    }

    @Test
    public void sharingFromTheEndGameMenuCarriesTheScreenshot() throws Exception {
        launch();
        startRun();
        passCars(2);
        crash();

        // Sharing attaches the saved end-game screenshot and a text carrying the 2 points and the
        // store link.
        click(R.id.btn__share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(image.getPath()).isFile());
        assertTrue(image.getPath().endsWith("/.TurboBit/endgame.jpg"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("2 points"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=it.ixnolix.turbobit"));
    }
}
