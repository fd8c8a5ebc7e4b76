// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): keeps the fonts that were loaded.
package org.andengine.opengl.font;

import java.util.LinkedHashSet;
import java.util.Set;

public class FontManager {

    private final Set<IFont> mFontsLoaded = new LinkedHashSet<IFont>();

    public synchronized void loadFont(IFont pFont) {
        mFontsLoaded.add(pFont);
    }
}
