/*
 * Loads texture regions and the game's bitmap font from assets through AndEngine, behind a lazily
 * created single instance reached via i(). get loads a fresh region on every call and records a
 * soft reference to it under the asset name. getFont likewise builds and loads a new font on each
 * call and keeps only a weak reference to the latest one.
 */
package it.ixnolix.turbobit.singleton;

import android.content.Context;

import it.ixnolix.turbobit.constants.TBAssets;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.color.Color;

public class TBResourceManager {
    private static TBResourceManager instance;

    private HashMap<String, SoftReference<TextureRegion>> resources = new HashMap<String, SoftReference<TextureRegion>>();

    private WeakReference<IFont> font;

    public static TBResourceManager i() {
        if (instance == null) {
            instance = new TBResourceManager();
        }
        return instance;
    }

    private TBResourceManager() {

    }

    /**
     * If loading throws IOException, the trace is printed and null is both stored under the name
     * and returned, so callers must handle a null region.
     */
    public TextureRegion get(String resource, BaseGameActivity baseGameActivity) {
        TextureRegion resourceTextureRegion = null;
        try {
            resourceTextureRegion = loadTextureRegion(resource, baseGameActivity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        resources.put(resource, new SoftReference<TextureRegion>(resourceTextureRegion));

        return resourceTextureRegion;
    }

    public void loadResources(Context context) {

    }

    /**
     * Wraps the whole bitmap asset in one region; texture.load() then hands the texture to the
     * activity's texture manager so it can be drawn.
     */
    private TextureRegion loadTextureRegion(String resourceFileName, BaseGameActivity gameActivity)
            throws IOException {
        AssetBitmapTexture texture = new AssetBitmapTexture(gameActivity.getTextureManager(),
                gameActivity.getAssets(), resourceFileName);
        TextureRegion textureRegion = TextureRegionFactory.extractFromTexture(texture);
        texture.load();

        return textureRegion;

    }

    public IFont getFont(BaseGameActivity baseGameActivity) {
        // Builds a 512 by 128 font texture for the bold asset at size 36, antialiased, in opaque
        // white packed as ARGB, and loads it before returning.
        IFont tempFont = FontFactory.createFromAsset(baseGameActivity.getFontManager(),
                baseGameActivity.getTextureManager(), 512, 128, baseGameActivity.getAssets(),
                TBAssets.ORBITRON_BOLD_FONT, 36, true, new Color(1f, 1f, 1f)
                        .getARGBPackedInt());
        tempFont.load();
        font = new WeakReference<IFont>(tempFont);
        return tempFont;

    }

}
