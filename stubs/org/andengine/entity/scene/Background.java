// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): the colour a scene clears to before its children are drawn.
package org.andengine.entity.scene;

import org.andengine.util.adt.color.Color;

public class Background {

    private Color mColor = new Color(0, 0, 0);

    public void setColor(float pRed, float pGreen, float pBlue) {
        mColor = new Color(pRed, pGreen, pBlue);
    }
}
