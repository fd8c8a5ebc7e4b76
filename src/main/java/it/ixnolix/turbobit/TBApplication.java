/*
 * Keeps the app-wide score state and the chosen car in default shared preferences, and exposes the
 * application object through the static i so the menus can reach it. At start it sets up fonts,
 * two analytics trackers and Parse, then runs syncAddons. updatePoints records a finished run into
 * a list of recent scores, the best score and the running total, then calls syncAddons. syncAddons
 * reads that same list and the stored best and total, and unlocks each locked car whose conditions
 * they now meet. The getters read the same four preference keys, so what updatePoints writes is
 * what the menus display.
 */
package it.ixnolix.turbobit;

import android.app.Application;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.parse.Parse;

import it.ixnolix.turbobit.singleton.TBFontManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class TBApplication extends Application {

    /**
     * Preference keys for the stored total, the chosen car, the best score and the JSON list of
     * recent scores; every read and write in this class goes through one of these four.
     */
    public static final String POINTS_TOTAL_KEY = "dTKHO9fs9R5mkArDvsrD";
    public static final String CURRENT_CAR_KEY = "G2tolTpCdKjWNXpDOTXU";
    public static final String POINTS_BEST_KEY = "oBiWl0jdWD83t9brDk1I";
    public static final String POINTS_LAST_GAMES_KEY = "ZgI5q6MFMQDfVYSXekfU";
    /**
     * Static handle to the application object, assigned in onCreate; it stays null until then.
     */
    public static TBApplication i;

    @Override
    public void onCreate() {
        // Assigned before super.onCreate and every later step, so the handle is already set while
        // the rest of this method runs.
        i = this;
        super.onCreate();

        TBFontManager.i().init();

        // Each tracker reports activity screens on its own; the two are kept separately and handed
        // out by the synchronized getters below.
        appsmobTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.appsmob_analytics_id));
        appsmobTracker.enableAutoActivityTracking(true);

        rbTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.rb_analytics_id));
        rbTracker.enableAutoActivityTracking(true);

        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");


        // Runs the unlock check once at start, so scores stored earlier can unlock cars before any
        // new game ends.
        syncAddons();


    }

    /**
     * Records one finished run. The list keeps only the newest ten scores: with ten stored and a
     * new 120 appended the size is 11, so index 0, the oldest, is dropped. The best score is
     * replaced only when strictly exceeded, and the total is read back and raised by the new score
     * before it is written.
     */
    public void updatePoints(int lastGamePoint){

        String array = PreferenceManager.getDefaultSharedPreferences(this).getString(POINTS_LAST_GAMES_KEY, null);
        ArrayList<Integer> scores;
        if(array!=null){
                Gson gson = new Gson();
                Type collectionType = new TypeToken<ArrayList<Integer>>() {}.getType();
                scores = gson.fromJson(array, collectionType);
        } else {
                scores = new ArrayList<>();
        }
            scores.add(lastGamePoint);
            while(scores.size()>10){
                scores.remove(0);
            }

            Gson gson = new Gson();
            array = gson.toJson(scores);
            // The list is committed here, before syncAddons reads it again at the end of this
            // method, so that check sees the new score.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(POINTS_LAST_GAMES_KEY, array).commit();

        int best = PreferenceManager.getDefaultSharedPreferences(this).getInt(POINTS_BEST_KEY, 0);
            if(lastGamePoint>best){
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(POINTS_BEST_KEY, lastGamePoint).commit();
            }

        int total = getTotalGameScore();

        total+=lastGamePoint;

        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(POINTS_TOTAL_KEY, total).commit();

        syncAddons();
    }

    /**
     * Returns the newest list entry, the one updatePoints appended last, or 0 when nothing is
     * stored or the list is empty.
     */
    public int getLastGameScore(){

        String array = PreferenceManager.getDefaultSharedPreferences(this).getString(POINTS_LAST_GAMES_KEY, null);
        ArrayList<Integer> scores;

        if(array!=null){
            Type collectionType = new TypeToken<ArrayList<Integer>>() {}.getType();
            Gson gson = new Gson();
            scores = gson.fromJson(array, collectionType);
            if(scores.size()>0) return scores.get(scores.size() - 1);
            else
             return 0;

        } else {

            return 0;
        }


    }

    public int getBestGameScore(){
        return PreferenceManager.getDefaultSharedPreferences(this).getInt(POINTS_BEST_KEY, 0);
    }

    public int getTotalGameScore(){
        return PreferenceManager.getDefaultSharedPreferences(this).getInt(POINTS_TOTAL_KEY, 0);
    }

    /**
     * Turns the stored key back into a car through TBAddonCar.lookupByKey; when no car was ever
     * stored the lookup receives null.
     */
    public TBAddonCar getAddonCar() {
        return TBAddonCar.lookupByKey(PreferenceManager.getDefaultSharedPreferences(this).getString(CURRENT_CAR_KEY, null));
    }

    /**
     * Only the car's key is stored, which getAddonCar maps back to a car.
     */
    public void setAddonCar(TBAddonCar car) {
         PreferenceManager.getDefaultSharedPreferences(this).edit().putString(CURRENT_CAR_KEY, car.getKey()).commit();
    }

    private Tracker appsmobTracker;
    private Tracker rbTracker;

    synchronized Tracker getAppsmobTracker(){
        return appsmobTracker;
    }

    synchronized Tracker getRBTracker(){
        return rbTracker;
    }

    /**
     * Checks each car that is still locked and has a last_point condition. With count present, the
     * newest count scores must all reach last_point; the unlock then also reports the car's
     * achievement through TBGameActivity.i(). Without count, the car unlocks when the best score
     * exceeds last_point or the total exceeds total_point.
     */
    public void syncAddons() {

        String array = PreferenceManager.getDefaultSharedPreferences(this).getString(POINTS_LAST_GAMES_KEY, null);
        ArrayList<Integer> scores;
        if(array!=null){
            Gson gson = new Gson();
            Type collectionType = new TypeToken<ArrayList<Integer>>() {}.getType();
            scores = gson.fromJson(array, collectionType);
        } else {
            scores = new ArrayList<>();
        }
        for(TBAddonCar addon: TBAddonCar.values()){
            HashMap<String,Integer> conditions =addon.getConditions();
            // Without braces, the next if is the whole body of this one, so cars that are already
            // unlocked skip every check.
            if(!addon.isUnlocked(this))
            if(conditions.containsKey("last_point")){

                if(conditions.containsKey("count")){
                        // every one of the last "count" runs must reach "last_point"
                        if(scores.size()>=conditions.get("count")){
                            boolean found=true;
                            // Walks back from the newest score over exactly count entries: with 10
                            // scores and count 3 it checks indices 9, 8 and 7, and any one of them
                            // below last_point blocks the unlock.
                            for(int i=scores.size()-1;i>scores.size()-conditions.get("count")-1; i--){

                                if(scores.get(i)<conditions.get("last_point")){
                                    found=false;
                                }
                            }
                            if(found){
                                TBGameActivity.i().unlockAchievements(addon.getAchievementId());
                                addon.unlock(this);
                            }

                    }
                } else {
                    // Both comparisons are strict, so a best score equal to last_point does not
                    // unlock the car.
                    if(getBestGameScore()>conditions.get("last_point")
                  || getTotalGameScore()>conditions.get("total_point")){
                        addon.unlock(this);
                    }
                }
            }
        }

    }

}
