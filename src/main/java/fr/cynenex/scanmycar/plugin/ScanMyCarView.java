/*
 * Ties the consultation web view to window attachment. Attaching creates a ScanMyCarWebView for
 * the AppCompatActivity that findActivity finds, fills the frame with it and loads it. Detaching
 * removes it, destroys it and clears the field, so a later reattach builds a fresh one.
 */
package fr.cynenex.scanmycar.plugin;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import fr.cynenex.scanmycar.core.ScanMyCarWebView;

/**
 * View showing the consultation of the selected vehicle: once attached to an AppCompatActivity
 * it hosts the consultation web view and opens it; it is released when detached.
 */
public class ScanMyCarView extends FrameLayout {

    private ScanMyCarWebView webView;

    public ScanMyCarView(Context context) {
        super(context);
    }

    public ScanMyCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppCompatActivity activity = findActivity(getContext());
        // The null check stops a repeated attach from adding a second web view; with no
        // AppCompatActivity behind the context the frame stays empty.
        if (webView == null && activity != null) {
            webView = new ScanMyCarWebView(activity);
            addView(webView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            webView.load();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (webView != null) {
            removeView(webView.getView());
            webView.destroy();
            webView = null;
        }
        super.onDetachedFromWindow();
    }

    private static AppCompatActivity findActivity(Context context) {
        // Unwraps base contexts until an AppCompatActivity appears; a context that is not a
        // ContextWrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
