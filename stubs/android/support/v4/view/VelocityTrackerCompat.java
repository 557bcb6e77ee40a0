/*
 * Stand-in for the support library's VelocityTrackerCompat (com.android.support:support-compat, not served
 * by Maven Central), which the slidinguppanel 3.4.0 library still names: the platform VelocityTracker answers.
 */
package android.support.v4.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {

    private VelocityTrackerCompat() {
    }

    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
