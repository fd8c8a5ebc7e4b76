/*
 * Caches typefaces loaded from the font asset folder, keyed by file name, behind a lazily created
 * single instance. init lists every file under that folder and stores each loaded typeface in the
 * map as a soft reference. getTypeface serves from that map and reloads an entry whose typeface
 * the collector has cleared. Names that init never put in the map yield null, so init must run
 * before lookups.
 */
package it.ixnolix.turbobit.singleton;

import android.content.Context;
import android.graphics.Typeface;

import it.ixnolix.turbobit.TBApplication;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class TBFontManager {

    /**
     * File name inside the font asset folder, usable as a key for getTypeface.
     */
    public static String FONT_BOLD = "Orbitron-Bold.ttf";
    private static TBFontManager instance;
    private HashMap<String, SoftReference<Typeface>> fontMap = new HashMap<String, SoftReference<Typeface>>();

    private TBFontManager() {
    }

    public Typeface getTypeface(String fontPath, Context context) {
        Typeface typeface = null;
        if (fontMap != null && fontMap.containsKey(fontPath)) {
            typeface = fontMap.get(fontPath).get();
            if (typeface == null) {
                typeface = loadFromAsset(fontPath, context);
                fontMap.put(fontPath, new SoftReference<Typeface>(typeface));
            }
        }
        return typeface;
    }

    public void init() {
        try {
            String[] files = TBApplication.i.getAssets().list("font");
            for (String s : files) {
                fontMap.put(s, new SoftReference<Typeface>(loadFromAsset(s,
                        TBApplication.i)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static TBFontManager i() {
        if (instance == null) {
            instance = new TBFontManager();
        }
        return instance;
    }

    public static Typeface loadFromAsset(String name, Context context) {
        // The name is relative to the font folder, the same folder init lists, so map keys and
        // load paths agree.
        return Typeface.createFromAsset(context.getAssets(), "font/" + name);

    }
}
