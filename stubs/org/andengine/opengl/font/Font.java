// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): a typeface at a size and colour.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font implements IFont {

    private final FontManager mFontManager;
    private final Typeface mTypeface;

    public Font(FontManager pFontManager, Typeface pTypeface) {
        mFontManager = pFontManager;
        mTypeface = pTypeface;
    }

    @Override
    public void load() {
        mFontManager.loadFont(this);
    }
}
