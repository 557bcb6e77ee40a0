/*
 * Applies typefaces loaded from the app's assets to text views and switches, taking the asset path
 * either from a String or from the custom mymFont attribute in a view's XML. One shared instance
 * holds a map from asset path to Typeface. Each path is therefore loaded from assets once and then
 * reused by every setFont and getTypeface call.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.peldeto.mym.R;

import java.util.HashMap;
import java.util.Map;

public final class FontManager {

    /**
     * Created on the first getInstance call and kept, along with its cache, for the life of the
     * process.
     */
    private static FontManager sInstance;

    private Map<String, Typeface> mCache;

    private FontManager() {
        mCache = new HashMap<>();
    }

    public static FontManager getInstance() {
        if (sInstance == null) {
            sInstance = new FontManager();
        }
        return sInstance;
    }

    /**
     * Returns null when the attribute set does not carry mymFont; the TypedArray is recycled
     * before returning.
     */
    public static String getFontName(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.getTheme().obtainStyledAttributes(attrs, new int[] {R.attr.mymFont}, 0, 0);
        String font = a.getString(0);
        a.recycle();
        return font;
    }

    public Typeface setFont(TextView tv, AttributeSet attrs) {
        Typeface tf;
        String font = getFontName(tv.getContext(), attrs);
        // An empty or missing attribute leaves the view's typeface unchanged and returns null.
        if(!TextUtils.isEmpty(font)){
            tf = setFont(tv, font);
            return tf;
        }
        return null;
    }

    public Typeface setFont(TextView tv, String font) {
        Typeface tf;
        if (font != null) {
            // The font string is the cache key, so two views asking for the same asset path share
            // one Typeface object.
            tf = mCache.get(font);
            if (tf == null) {
                tf = Typeface.createFromAsset(tv.getContext().getAssets(), font);
                mCache.put(font, tf);
            }
            tv.setTypeface(tf);
            return tf;
        }
        return null;
    }

    public Typeface setFont(SwitchCompat sw, AttributeSet attrs) {
        Typeface tf;
        String font = getFontName(sw.getContext(), attrs);
        if(TextUtils.isEmpty(font)){
            return null;
        }
        // SwitchCompat is a TextView, so this reuses the cached lookup for the label and then
        // applies the same typeface to the switch text.
        tf = setFont(sw, font);
        sw.setSwitchTypeface(tf);
        return tf;
    }

    public Typeface getTypeface(Context context, String font) {
        Typeface tf = mCache.get(font);
        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), font);
            mCache.put(font, tf);
        }
        return tf;
    }
}
