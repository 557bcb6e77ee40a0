/*
 * Stand-in for Play Core's SplitCompat (com.google.android.play.core.splitcompat), whose real
 * install() only loads splits that the Play Store delivered. Here the dynamic features' split
 * apks ship with the build in the class folder, as splits/<feature>.apk, and install() adds each
 * of them to the application's AssetManager, so feature layouts and strings resolve by their ids.
 * Each activity gets its own AssetManager, without them: installed on the Application, it adds
 * them to every activity too before its onCreate, as a device does for installed splits.
 */
package com.google.android.play.core.splitcompat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.content.res.AssetManager;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;

public class SplitCompat {

    public static boolean install(Context context) {
        try {
            URL splits = SplitCompat.class.getClassLoader().getResource("splits");
            if (splits == null) {
                return false;
            }
            File[] apks = new File(splits.toURI()).listFiles((dir, name) -> name.endsWith(".apk"));
            Arrays.sort(apks);
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            for (File apk : apks) {
                addAssetPath.invoke(context.getAssets(), apk.getPath());
            }
            if (context instanceof Application) {
                ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override public void onActivityPreCreated(Activity activity, Bundle state) { install(activity); }
                    @Override public void onActivityCreated(Activity activity, Bundle state) { }
                    @Override public void onActivityStarted(Activity activity) { }
                    @Override public void onActivityResumed(Activity activity) { }
                    @Override public void onActivityPaused(Activity activity) { }
                    @Override public void onActivityStopped(Activity activity) { }
                    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
                    @Override public void onActivityDestroyed(Activity activity) { }
                });
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
