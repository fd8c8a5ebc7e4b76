// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): what code may ask of any node of the scene.
package org.andengine.entity;

public interface IEntity {
    float getX();

    float getY();

    void setY(float pY);

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    float getRotation();

    void setRotation(float pRotation);

    void setScale(float pScale);

    void setAlpha(float pAlpha);

    boolean isVisible();

    void setVisible(boolean pVisible);

    int getTag();

    void clearEntityModifiers();
}
