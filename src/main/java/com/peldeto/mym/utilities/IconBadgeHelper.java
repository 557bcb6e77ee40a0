/*
 * Keeps the launcher icon badge in step with a per-user counter in the default shared preferences.
 * Each change is shown through ShortcutBadger first and then saved under a key made of a fixed
 * prefix plus the current user's email.
 */
package com.peldeto.mym.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.base.domain.repository.UserRepository;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.koin.java.KoinJavaComponent;

public class IconBadgeHelper {
    private static String BADGE_COUNTER = "BADGE_COUNTER";
    /**
     * Resolved from Koin when the class is loaded, so Koin must be running first.
     */
    private static final UserRepository userRepository = KoinJavaComponent.get(UserRepository.class);


    public static void resetBadgeCounter(Context context) {
        addBadgeCounter(context, 0);
        saveBadgeCounter(context, 0);
    }

    public static void increaseBadgeCounter(Context context) {
        // Reads the saved count, which defaults to 0, and adds one; for example, a saved 2 is
        // shown and stored as 3.
        int currentBadgeCounter = getLastBadgeCounterValue(context) + 1;
        addBadgeCounter(context, currentBadgeCounter);
        saveBadgeCounter(context, currentBadgeCounter);
    }

    private static void addBadgeCounter(Context context, int currentBadgeCounter) {
        // A count of 0 clears the badge instead of displaying zero.
        if (currentBadgeCounter == 0) {
            ShortcutBadger.removeCount(context);
        } else {
            ShortcutBadger.applyCount(context, currentBadgeCounter);
        }
    }

    private static int getLastBadgeCounterValue(Context context) {
        SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharePref.getInt(BADGE_COUNTER + userRepository.getUserEmail(), 0);
    }

    private static void saveBadgeCounter(Context context, int currentBadgeCounter) {
        SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously, so the new value is on disk before the method returns.
        sharePref.edit().putInt(BADGE_COUNTER + userRepository.getUserEmail(), currentBadgeCounter).commit();
    }

}
