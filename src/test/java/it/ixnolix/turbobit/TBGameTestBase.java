package it.ixnolix.turbobit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import it.ixnolix.turbobit.entity.TBAbstractRouteEntitiy;
import it.ixnolix.turbobit.entity.TBCar;
import it.ixnolix.turbobit.entity.TBObstacleCar;
import it.ixnolix.turbobit.scene.TBGameScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game as a player would: launches it, taps its views and its road, and advances the
 * main looper's clock, on which the engine ticks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TBGameTestBase {

    protected ActivityController<TBGameActivity> controller;
    protected TBGameActivity activity;

    protected TBGameActivity launch() {
        controller = Robolectric.buildActivity(TBGameActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    protected static void advance(long millis) {
        // Idling the main looper for a duration also moves its clock forward. The engine ticks on
        // it, so this is game time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected void click(int id) {
        View view = activity.findViewById(id);
        // checkedPerformClick refuses a view that is not shown or not enabled, so every click also
        // checks the view is usable. idle then runs what the click posted.
        assertTrue(shadowOf(view).checkedPerformClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment menu(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A touch on the road at camera coordinates (720x1280, y pointing up). */
    protected void tap(float x, float y) {
        View renderView = ((ViewGroup) activity.findViewById(R.id.surface_container)).getChildAt(0);
        // A tap is a DOWN followed by an UP at the same point.
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            long now = SystemClock.uptimeMillis();
            // Example: (540, 640) on a W×H view lands at (0.75W, 0.5H). The y axis is flipped
            // because screen y points down.
            renderView.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    x / 720 * renderView.getWidth(), (1 - y / 1280) * renderView.getHeight(), 0));
        }
    }

    protected void tapRight() {
        tap(540, 640);
    }

    protected void tapLeft() {
        tap(180, 640);
    }

    protected TBGameScene scene() {
        return (TBGameScene) activity.getEngine().getScene();
    }

    protected TBEngine engine() {
        return activity.getTBEngine();
    }

    protected TBCar car() {
        return (TBCar) field(engine(), "car");
    }

    protected int points() {
        return (Integer) field(engine(), "points");
    }

    @SuppressWarnings("unchecked")
    protected ArrayList<TBAbstractRouteEntitiy> routeEntities() {
        return (ArrayList<TBAbstractRouteEntitiy>) field(engine(), "routeEntities");
    }

    protected static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only in the owner's own class, not its superclasses. A
            // missing field fails the test with an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Play from the menu: the car enters, then the first tap starts the run. */
    protected void startRun() {
        click(R.id.btn__play);
        // One second lets the car finish entering; the run tests expect y 300 at that point.
        advance(1000);
        tapRight();
    }

    /** Puts an object on the road at the given height, as the engine spawns one. */
    protected <T extends TBAbstractRouteEntitiy> T place(T entity, float y) {
        entity.getSprite().setY(y);
        entity.getSprite().setZIndex(50);
        routeEntities().add(entity);
        scene().attachChild(entity.getSprite());
        return entity;
    }

    /** Cars already behind the player's car in the left lane: each scores 1 at the next tick. */
    protected void passCars(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // y 190 is below the player's car at 300 (y points up), so each car counts as already
            // passed.
            place(new TBObstacleCar(activity, TBEngine.TBLanePosition.POSITION_LEFT), 190);
        }
        advance(16);
    }

    /** A car right on the player's car: the run ends and the end-game menu comes up. */
    protected void crash() throws Exception {
        place(new TBObstacleCar(activity, car().getPosition()), car().getSprite().getY() + 40);
        // Up to 300 tries. The real sleep gives anything timed on the wall clock, rather than the
        // looper clock, time to finish.
        for (int i = 0; i < 300 && menu("ENDGAME_MENU") == null; i++) {
            Thread.sleep(10);
            advance(16);
        }
        assertNotNull(menu("ENDGAME_MENU"));
    }
}
