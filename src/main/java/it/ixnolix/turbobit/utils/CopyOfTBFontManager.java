/*
 * Keeps a name-keyed cache of typefaces read from the font asset folder, reached through the
 * lazily created instance returned by i(). init loads every file found under that folder into the
 * map as soft references. getTypeface looks a name up there and, if the collector has cleared the
 * typeface, loads it again and replaces the entry.
 */
package it.ixnolix.turbobit.utils;

import android.content.Context;
import android.graphics.Typeface;

import it.ixnolix.turbobit.TBApplication;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class CopyOfTBFontManager {

    public static String FONT_BOLD = "Orbitron-Bold.ttf";
    private static CopyOfTBFontManager instance;
    private HashMap<String, SoftReference<Typeface>> fontMap = new HashMap<String, SoftReference<Typeface>>();

    private CopyOfTBFontManager() {
    }

    /**
     * Returns null for any name init did not put in the map, including every name when init has
     * not run. A hit reads the assets only when the soft reference has been cleared.
     */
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

    public static CopyOfTBFontManager i() {
        if (instance == null) {
            instance = new CopyOfTBFontManager();
        }
        return instance;
    }

    public static Typeface loadFromAsset(String name, Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/" + name);

    }
}
