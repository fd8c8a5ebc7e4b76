// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): a sprite showing one tile of a tiled region at a time, stepping through frames over time.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

    private final int mTileCount;
    private int mCurrentTileIndex;
    private long[] mFrameDurations;
    private int[] mFrames;
    private boolean mLoop;
    private boolean mAnimationRunning;
    private int mFrame;
    private float mFrameMillisElapsed;

    public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        mTileCount = pTiledTextureRegion.getTileCount();
    }

    /** Shows each of the frames (tile indices) for its duration in milliseconds. */
    public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
        // Unlike AndEngine, which throws IllegalArgumentException when the durations and frames
        // differ in length, this stub takes them unchecked, so a mismatch fails only later, as an
        // index error during an update.
        mFrameDurations = pFrameDurations;
        mFrames = pFrames;
        mLoop = pLoop;
        mFrame = 0;
        mFrameMillisElapsed = 0;
        mAnimationRunning = true;
        setCurrentTileIndex(pFrames[0]);
    }

    public void stopAnimation() {
        mAnimationRunning = false;
    }

    public void stopAnimation(int pTileIndex) {
        stopAnimation();
        setCurrentTileIndex(pTileIndex);
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public void setCurrentTileIndex(int pTileIndex) {
        if (pTileIndex < 0 || pTileIndex >= mTileCount) {
            throw new IndexOutOfBoundsException("Tile " + pTileIndex + " of " + mTileCount);
        }
        mCurrentTileIndex = pTileIndex;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (mAnimationRunning) {
            mFrameMillisElapsed += pSecondsElapsed * 1000;
            while (mAnimationRunning && mFrameMillisElapsed >= mFrameDurations[mFrame]) {
                mFrameMillisElapsed -= mFrameDurations[mFrame];
                if (mFrame < mFrames.length - 1) {
                    mFrame++;
                } else if (mLoop) {
                    mFrame = 0;
                } else {
                    mAnimationRunning = false;
                }
            }
            setCurrentTileIndex(mFrames[mFrame]);
        }
        super.onManagedUpdate(pSecondsElapsed);
    }
}
