// Stands in for the view look-ups that the kotlin-android-extensions compiler plugin generated for
// `kotlinx.android.synthetic.main.<layout>.*` imports (the plugin is not served for Kotlin 2.x).
// The per-layout files beside this one declare the synthetic properties; this class finds the view.
// Java generics give the properties a platform type, as the plugin did, so callers may use them
// with or without null checks.
package kotlinx.android.synthetic;

import android.view.View;

public final class SyntheticViews {
    private SyntheticViews() {
    }

    /** The view {@code id} in the fragment's view, or null while the fragment has none. */
    public static <T extends View> T find(androidx.fragment.app.Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }

    /** The view {@code id} in {@code root} (the `.view.*` form). */
    public static <T extends View> T find(View root, int id) {
        return root.<T>findViewById(id);
    }
}
