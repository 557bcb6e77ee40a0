package com.peldeto.mym.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

/**
 * Opens web pages in a Custom Tab coloured like the app's toolbar, with the app's back arrow as
 * close button. Without a browser able to show Custom Tabs, the page opens in any app that can
 * view it.
 */
public class InappBrowser {

    private final CustomTabsIntent customTabsIntent;

    /** Uses the app's back arrow as close button, as the other screens pass it. */
    public InappBrowser(Context context, @ColorRes int toolbarColor) {
        this(context, toolbarColor, com.peldeto.mym.R.drawable.ic_back);
    }

    public InappBrowser(Context context, @ColorRes int toolbarColor, @DrawableRes int closeIcon) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(context, toolbarColor))
                .build());
        Bitmap icon = toBitmap(ContextCompat.getDrawable(context, closeIcon));
        if (icon != null) {
            builder.setCloseButtonIcon(icon);
        }
        builder.setShowTitle(true);
        customTabsIntent = builder.build();
    }

    public void launchUrl(Context context, Uri uri) {
        if (!(context instanceof android.app.Activity)) {
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            customTabsIntent.launchUrl(context, uri);
        } catch (ActivityNotFoundException e) {
            Intent view = new Intent(Intent.ACTION_VIEW, uri);
            if (!(context instanceof android.app.Activity)) {
                view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(view);
            } catch (ActivityNotFoundException ignored) {
                // No installed app can view this link.
            }
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
