/*
 * Callback that implementers use to receive a time interval and a speed value on each tick.
 */
package it.ixnolix.turbobit.interfaces;

public interface TBSpeedTracker {
    public void onTick(float interval, float speed);
}
