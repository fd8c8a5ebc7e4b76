// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): keeps the textures that were loaded.
package org.andengine.opengl.texture;

import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {

    private final Set<ITexture> mTexturesLoaded = new LinkedHashSet<ITexture>();

    public synchronized void loadTexture(ITexture pTexture) {
        mTexturesLoaded.add(pTexture);
    }
}
