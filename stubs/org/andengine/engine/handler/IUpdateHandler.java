// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): code called on every engine update with the seconds since the last one.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
