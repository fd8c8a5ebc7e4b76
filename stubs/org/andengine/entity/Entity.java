// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): a node of the scene: position (of its anchor, y pointing up), size, rotation, scale, alpha,
// visibility, tag, z-index, children, update handlers and modifiers. Nothing is drawn.
package org.andengine.entity;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {

    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    private float mAnchorCenterX = 0.5f;
    private float mAnchorCenterY = 0.5f;
    private float mRotation;
    private float mScale = 1;
    private float mAlpha = 1;
    private boolean mVisible = true;
    private boolean mIgnoreUpdate;
    private int mTag;
    private int mZIndex;
    private Color mColor = new Color(1, 1, 1);
    private Entity mParent;

    // Copy-on-write, so children, handlers and modifiers may be added or removed while an update
    // walks them.
    private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
    private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
    private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();

    public Entity(float pX, float pY, float pWidth, float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override public float getX() { return mX; }
    @Override public float getY() { return mY; }
    public void setX(float pX) { mX = pX; }
    @Override public void setY(float pY) { mY = pY; }
    @Override public float getWidth() { return mWidth; }
    @Override public float getHeight() { return mHeight; }
    @Override public float getRotation() { return mRotation; }
    @Override public void setRotation(float pRotation) { mRotation = pRotation; }
    @Override public boolean isVisible() { return mVisible; }
    @Override public void setVisible(boolean pVisible) { mVisible = pVisible; }
    @Override public int getTag() { return mTag; }
    public void setTag(int pTag) { mTag = pTag; }
    public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
    public float getScale() { return mScale; }
    @Override public void setScale(float pScale) { mScale = pScale; }
    public float getAlpha() { return mAlpha; }
    @Override public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
    public void setColor(Color pColor) { mColor = pColor; }
    public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }

    @Override
    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY) {
        mAnchorCenterX = pAnchorCenterX;
        mAnchorCenterY = pAnchorCenterY;
    }

    /**
     * Unlike AndEngine, which throws IllegalStateException for an entity that already has a
     * parent, this re-parents it and leaves it in the old parent's children too.
     */
    public void attachChild(Entity pEntity) {
        pEntity.mParent = this;
        mChildren.add(pEntity);
    }

    public boolean detachSelf() {
        if (mParent == null) {
            return false;
        }
        mParent.mChildren.remove(this);
        mParent = null;
        return true;
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public IEntity getChildByIndex(int pIndex) {
        return mChildren.get(pIndex);
    }

    /** The first child with the tag, in drawing order. */
    public IEntity getChildByTag(int pTag) {
        Object[] children = mChildren.toArray();
        for (int i = 0; i < children.length; i++) {
            if (((Entity) children[i]).getTag() == pTag) {
                return (Entity) children[i];
            }
        }
        return null;
    }

    /** Orders the children by z-index; children with the same z-index keep their order. */
    public void sortChildren(boolean pImmediate) {
        // pImmediate is ignored and the sort always happens now, whereas AndEngine defers it to
        // the next update when the flag is false.
        mChildren.sort(new Comparator<Entity>() {
            @Override
            public int compare(Entity pLeft, Entity pRight) {
                return Integer.compare(pLeft.mZIndex, pRight.mZIndex);
            }
        });
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    @Override
    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    /** Back to a fresh state, as a pool hands an item out again. */
    public void reset() {
        mVisible = true;
        mIgnoreUpdate = false;
        mRotation = 0;
        mScale = 1;
        mAlpha = 1;
        mEntityModifiers.clear();
    }

    public final void onUpdate(float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    /** Runs the modifiers, then the update handlers, then the children. */
    protected void onManagedUpdate(float pSecondsElapsed) {
        for (IEntityModifier modifier : mEntityModifiers) {
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished()) {
                mEntityModifiers.remove(modifier);
            }
        }
        for (IUpdateHandler updateHandler : mUpdateHandlers) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        for (Entity child : mChildren) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    private float getCenterX() {
        return mX + (0.5f - mAnchorCenterX) * mWidth;
    }

    private float getCenterY() {
        return mY + (0.5f - mAnchorCenterY) * mHeight;
    }

    /** True when the scaled bounds of the two entities overlap; rotation is not considered. */
    public boolean collidesWith(Entity pOther) {
        return Math.abs(getCenterX() - pOther.getCenterX()) * 2 < mWidth * mScale + pOther.mWidth * pOther.mScale
                && Math.abs(getCenterY() - pOther.getCenterY()) * 2 < mHeight * mScale + pOther.mHeight * pOther.mScale;
    }

    public boolean contains(float pX, float pY) {
        return Math.abs(pX - getCenterX()) * 2 < mWidth * mScale && Math.abs(pY - getCenterY()) * 2 < mHeight * mScale;
    }

    /** Converts a point of the parent's space to this entity's own, whose origin is its bottom left. */
    public float[] convertParentToLocalCoordinates(float pX, float pY) {
        return new float[] { pX - getCenterX() + mWidth / 2, pY - getCenterY() + mHeight / 2 };
    }
}
