// Stand-in for Google Play services games (a service that can't be had here): leaderboards keep the player's best score per
// board, achievements keep the ids the player unlocked; both need a connected client.
package com.google.android.gms.games;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class Games {

    public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    private static final Map<GoogleApiClient, View> popupViews = new WeakHashMap<GoogleApiClient, View>();

    private Games() {
    }

    public static void setViewForPopups(GoogleApiClient pClient, View pView) {
        popupViews.put(checkConnected(pClient), pView);
    }

    private static GoogleApiClient checkConnected(GoogleApiClient pClient) {
        if (!pClient.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return pClient;
    }

    public static final class LeaderboardsApi {
        private final Map<GoogleApiClient, Map<String, Long>> mScores = new WeakHashMap<GoogleApiClient, Map<String, Long>>();

        public synchronized void submitScore(GoogleApiClient pClient, String pLeaderboardId, long pScore) {
            Map<String, Long> scores = mScores.get(checkConnected(pClient));
            if (scores == null) {
                scores = new HashMap<String, Long>();
                mScores.put(pClient, scores);
            }
            Long best = scores.get(pLeaderboardId);
            // This stub always keeps the higher score as the best, while real Play Games
            // leaderboards can be set up so that a lower score wins, and the service makes that
            // choice.
            if (best == null || pScore > best) {
                scores.put(pLeaderboardId, pScore);
            }
        }

        /** The player's best score on the board, or null when none was submitted. */
        public synchronized Long getPlayerScore(GoogleApiClient pClient, String pLeaderboardId) {
            Map<String, Long> scores = mScores.get(pClient);
            return scores == null ? null : scores.get(pLeaderboardId);
        }

        public Intent getLeaderboardIntent(GoogleApiClient pClient, String pLeaderboardId) {
            checkConnected(pClient);
            return new Intent(ACTION_VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId);
        }
    }

    public static final class AchievementsApi {
        private final Map<GoogleApiClient, Set<String>> mUnlocked = new WeakHashMap<GoogleApiClient, Set<String>>();

        /**
         * This stub returns nothing and unlocks at once, while the real unlockImmediate returns a
         * PendingResult that reports the outcome later.
         */
        public synchronized void unlockImmediate(GoogleApiClient pClient, String pAchievementId) {
            Set<String> unlocked = mUnlocked.get(checkConnected(pClient));
            if (unlocked == null) {
                unlocked = new HashSet<String>();
                mUnlocked.put(pClient, unlocked);
            }
            unlocked.add(pAchievementId);
        }

        public synchronized boolean isUnlocked(GoogleApiClient pClient, String pAchievementId) {
            Set<String> unlocked = mUnlocked.get(pClient);
            return unlocked != null && unlocked.contains(pAchievementId);
        }
    }
}
