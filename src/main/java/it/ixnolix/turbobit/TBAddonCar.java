package it.ixnolix.turbobit;

import android.content.Context;
import android.preference.PreferenceManager;

import it.ixnolix.turbobit.constants.TBAssets;

import java.util.HashMap;

/**
 * The cars the player can drive, one per car bitmap of TBAssets. Each locked car carries the rule
 * that unlocks it: "last_point" with "total_point" (best score or total score above them),
 * "last_point" with "count" (that score in each of the last "count" runs) or "like".
 */
public enum TBAddonCar {

    /**
     * Declaration order is the order the car menu browses, and lookupByKey falls back to this
     * first car. It has no conditions, so isUnlocked is always true for it.
     */
    TB_CAR_BLUE("blue", "Blue", TBAssets.CAR_BLUE_BITMAP, R.drawable.car_blue),
    TB_CAR_ORANGE("orange", "Orange", TBAssets.CAR_ORANGE_BITMAP, R.drawable.car_orange, "last_point", 10, "total_point", 100),
    TB_CAR_YELLOW("yellow", "Yellow", TBAssets.CAR_YELLOW_BITMAP, R.drawable.car_yellow, "last_point", 20, "total_point", 250),
    TB_CAR_GREEN("green", "Green", TBAssets.CAR_GREEN_BITMAP, R.drawable.car_green, "last_point", 20, "count", 3),
    TB_CAR_FUCHSIA("fuchsia", "Fuchsia", TBAssets.CAR_FUCHSIA_BITMAP, R.drawable.car_fuchsia, "last_point", 40, "total_point", 500),
    TB_CAR_PURPLE("purple", "Purple", TBAssets.CAR_PURPLE_BITMAP, R.drawable.car_purple, "like", 1),
    TB_CAR_TAXI("taxi", "Taxi", TBAssets.CAR_TAXI_BITMAP, R.drawable.car_taxi, "last_point", 60, "total_point", 1000),
    TB_CAR_GENERAL_LEE("generallee", "General Lee", TBAssets.CAR_GENERAL_LEE_BITMAP, R.drawable.car_generallee, "last_point", 40, "count", 5),
    TB_CAR_BITLOREAN("bitlorean", "Bitlorean", TBAssets.CAR_BITLOREAN_BITMAP, R.drawable.car_bitlorean, "last_point", 80, "total_point", 2000),
    TB_CAR_BITSONS("bitsons", "Bitsons", TBAssets.CAR_BITSONS_BITMAP, R.drawable.car_bitsons, "last_point", 100, "total_point", 3000),
    TB_CAR_BTEAM("bteam", "B-Team", TBAssets.CAR_BTEAM_BITMAP, R.drawable.car_bteam, "last_point", 60, "count", 5),
    TB_CAR_BITT("bitt", "Bitt", TBAssets.CAR_BITT_BITMAP, R.drawable.car_bitt, "last_point", 120, "total_point", 5000),
    TB_CAR_AMBULANCE("ambulance", "Ambulance", TBAssets.CAR_AMBULANCE_BITMAP, R.drawable.car_ambulance, "last_point", 140, "total_point", 7500),
    TB_CAR_BLUES("blues", "Blues", TBAssets.CAR_BLUES_BITMAP, R.drawable.car_blues, "last_point", 80, "count", 10),
    TB_CAR_FORMULA1("formula1", "Formula 1", TBAssets.CAR_FORMULA1_BITMAP, R.drawable.car_formula1, "last_point", 170, "total_point", 10000),
    TB_CAR_HERBIE("herbie", "Herbie", TBAssets.CAR_HERBIE_BITMAP, R.drawable.car_herbie, "last_point", 200, "total_point", 15000);

    /**
     * Unlocks are kept in the default shared preferences under this prefix and the car's key.
     */
    private static final String UNLOCKED_KEY_PREFIX = "addon_unlocked_";

    private final String key;
    private final String name;
    private final String assetFileName;
    private final int drawable;
    /**
     * Each constant fills its own map once, in the constructor. getConditions returns this map
     * itself, not a copy.
     */
    private final HashMap<String, Integer> conditions = new HashMap<String, Integer>();

    /**
     * The conditions come as pairs of a rule name and its value.
     */
    TBAddonCar(String key, String name, String assetFileName, int drawable, Object... conditions) {
        this.key = key;
        this.name = name;
        this.assetFileName = assetFileName;
        this.drawable = drawable;
        // Reads the pairs two at a time. An odd count throws ArrayIndexOutOfBoundsException on the
        // last name. A name that is not a String, or a value that is not an Integer, throws
        // ClassCastException when the enum is first loaded.
        for (int i = 0; i < conditions.length; i += 2) {
            this.conditions.put((String) conditions[i], (Integer) conditions[i + 1]);
        }
    }

    /**
     * A null or unknown key gives the first car, the one a new player drives.
     */
    public static TBAddonCar lookupByKey(String key) {
        for (TBAddonCar car : values()) {
            // No key here is null, so a null argument matches nothing and gets the fallback.
            if (car.key.equals(key)) {
                return car;
            }
        }
        return TB_CAR_BLUE;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getAssetFileName() {
        return assetFileName;
    }

    public HashMap<String, Integer> getConditions() {
        return conditions;
    }

    public String getAchievementId() {
        // For example, "orange" gives "achievement_orange".
        return "achievement_" + key;
    }

    /**
     * A car without conditions is always unlocked.
     */
    public boolean isUnlocked(Context context) {
        // Reads only the stored flag. The rule in conditions is not checked here; the car stays
        // locked until unlock is called.
        return conditions.isEmpty()
                || PreferenceManager.getDefaultSharedPreferences(context).getBoolean(UNLOCKED_KEY_PREFIX + key, false);
    }

    public void unlock(Context context) {
        // commit writes synchronously, so an isUnlocked call right after sees true.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(UNLOCKED_KEY_PREFIX + key, true).commit();
    }
}
