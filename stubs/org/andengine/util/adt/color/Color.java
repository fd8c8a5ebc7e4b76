// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): a colour with red, green, blue and alpha from 0 to 1.
package org.andengine.util.adt.color;

public class Color {

    private final float mRed;
    private final float mGreen;
    private final float mBlue;
    private final float mAlpha;

    public Color(float pRed, float pGreen, float pBlue) {
        this(pRed, pGreen, pBlue, 1);
    }

    public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
        mAlpha = pAlpha;
    }

    public int getARGBPackedInt() {
        return android.graphics.Color.argb(channel(mAlpha), channel(mRed), channel(mGreen), channel(mBlue));
    }

    private static int channel(float pValue) {
        return Math.round(Math.max(0, Math.min(1, pValue)) * 255);
    }
}
