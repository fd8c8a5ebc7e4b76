/*
 * Checks the rules under the game: the recent-runs history and the scores derived from it, car
 * unlock thresholds, how points drive the obstacle speed, lane choice for new obstacles, and the
 * reminder receiver on bad input. Private engine state is read, and engine methods are called,
 * through reflection.
 */
package it.ixnolix.turbobit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.games.Games;

import it.ixnolix.turbobit.entity.TBAbstractRouteEntitiy;
import it.ixnolix.turbobit.entity.TBAbstractRouteEntitiy.CRRouteEntityType;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.Test;

public class TBRulesTest extends TBGameTestBase {

    private void runs(int... scores) {
        for (int score : scores) {
            TBApplication.i.updatePoints(score);
        }
    }

    /**
     * Builds the parameter types as one int per argument, so only methods whose parameters are all
     * ints can be reached; with no arguments it finds a method with no parameters.
     */
    private Object engineCall(String name, Object... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = int.class;
        }
        Method method = TBEngine.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(engine(), args);
    }

    private float speed() {
        return (Float) field(engine(), "obstacleSpeed");
    }

    @Test
    public void recentRunsKeepTheNewestTenWithBestAndTotal() {
        // Twelve runs: the stored history keeps the newest ten in order and drops 1 and 2. The
        // last score is 10 and the best 12, but the total counts all twelve runs, 45 + 33 = 78.
        runs(1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 11, 10);

        assertEquals("[3,4,5,6,7,8,9,12,11,10]", PreferenceManager.getDefaultSharedPreferences(TBApplication.i)
                .getString(TBApplication.POINTS_LAST_GAMES_KEY, null));
        assertEquals(10, TBApplication.i.getLastGameScore());
        assertEquals(12, TBApplication.i.getBestGameScore());
        assertEquals(78, TBApplication.i.getTotalGameScore());
    }

    @Test
    public void unlocksNeedMoreThanTheScoreOrTotalAndEveryRunOfAStreak() {
        launch();
        Context context = activity;

        // A score equal to orange's 10 does not unlock it; 11, above it, does.
        runs(10);
        assertFalse(TBAddonCar.TB_CAR_ORANGE.isUnlocked(context));
        runs(11);
        assertTrue(TBAddonCar.TB_CAR_ORANGE.isUnlocked(context));

        // Green's streak rule looks at the last three runs: after these five they are 19, 20, 20,
        // so it stays locked; one more 20 makes them 20, 20, 20 and unlocks it.
        runs(20, 20, 19, 20, 20);
        assertFalse(TBAddonCar.TB_CAR_GREEN.isUnlocked(context));
        runs(20);
        assertTrue(TBAddonCar.TB_CAR_GREEN.isUnlocked(context));
        assertTrue(Games.Achievements.isUnlocked(activity.getApiClient(), TBAddonCar.TB_CAR_GREEN.getAchievementId()));

        // Best 20 ties yellow's score; the total reaches its 250 only with the last run.
        runs(20, 20, 20, 20, 20, 10);
        // Before this batch the total is 140, and 5 × 20 + 10 brings it to exactly 250.
        assertEquals(250, TBApplication.i.getTotalGameScore());
        assertFalse(TBAddonCar.TB_CAR_YELLOW.isUnlocked(context));
        runs(1);
        assertTrue(TBAddonCar.TB_CAR_YELLOW.isUnlocked(context));
        // Blue has no conditions, so it counts as unlocked regardless of scores.
        assertTrue(TBAddonCar.TB_CAR_BLUE.isUnlocked(context));
    }

    @Test
    public void pointsStayAtZeroOrMoreAndEveryFivePointsRaiseTheSpeedUpTo20() throws Exception {
        launch();
        startRun();

        // Points are floored at zero: taking 3 from 0 leaves 0.
        engineCall("updatePoints", -3);
        assertEquals(0, points());
        engineCall("updatePoints", 7);
        assertEquals(7, points());
        // As points reach 7, 8, 15 and 18, the speed reads 10, 11, 12 and 13; ten more +5 calls
        // take points to 68 and leave the speed capped at 20.
        assertEquals(10, speed(), 0);
        engineCall("updatePoints", 1);
        assertEquals(11, speed(), 0);
        engineCall("updatePoints", 7);
        assertEquals(12, speed(), 0);
        engineCall("updatePoints", 3);
        assertEquals(13, speed(), 0);
        for (int i = 0; i < 10; i++) {
            engineCall("updatePoints", 5);
        }
        assertEquals(20, speed(), 0);
        assertEquals(68, points());
    }

    @Test
    public void aNewObstacleIsNeverInTheLastOnesLane() throws Exception {
        launch();
        click(R.id.btn__play);

        for (int i = 0; i < 300; i++) {
            // Spawns 300 objects directly through the engine's private spawn method.
            engineCall("spanNewObject");
        }

        ArrayList<TBAbstractRouteEntitiy> entities = routeEntities();
        TBAbstractRouteEntitiy last = entities.get(0);
        for (int i = 1; i < entities.size(); i++) {
            TBAbstractRouteEntitiy entity = entities.get(i);
            // A null slot must follow a truck; it is skipped, and the next object is compared with
            // the last non-null one.
            if (entity == null) {
                assertEquals(CRRouteEntityType.ROUTE_ENTITY_OBSTACLE_TRUCK, entities.get(i - 1).getObjectType());
            } else {
                assertNotEquals(last.getPosition(), entity.getPosition());
                last = entity;
            }
        }
    }

    @Test
    public void reminderWithAnUnknownIndexPostsNothing() {
        NotificationManager notificationManager = (NotificationManager) TBApplication.i.getSystemService(Context.NOTIFICATION_SERVICE);

        // One intent has no index and the other has index 3, and neither posts a notification.
        new TBPushBroadcastReceiver().onReceive(TBApplication.i, new Intent());
        new TBPushBroadcastReceiver().onReceive(TBApplication.i, new Intent().putExtra(TBNotificationMananger.NOTIFICATION_INDEX_KEY, 3));

        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }
}
