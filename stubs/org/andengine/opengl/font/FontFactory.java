// Stand-in for AndEngine, the 2D engine the game runs on (no registry serves it): makes fonts from typeface files of the assets; a missing file fails as Typeface does.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

public class FontFactory {

    public static Font createFromAsset(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight,
            AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias, int pColorARGBPackedInt) {
        // Size, colour and texture arguments are ignored here; AndEngine renders the glyphs with
        // them.
        return new Font(pFontManager, Typeface.createFromAsset(pAssetManager, pAssetPath));
    }
}
