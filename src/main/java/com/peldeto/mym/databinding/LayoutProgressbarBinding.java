/*
 * Binds layout_progressbar: a LinearLayout root that is also exposed as layoutProgressBar, plus
 * the loaderMessage TextView inside it. Both inflate overloads inflate detached, attach only when
 * asked and then call bind. bind needs just one lookup and throws with that id's resource name
 * when it is absent.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class LayoutProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutProgressBar;

  @NonNull
  public final TextView loaderMessage;

  private LayoutProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutProgressBar, @NonNull TextView loaderMessage) {
    this.rootView = rootView;
    this.layoutProgressBar = layoutProgressBar;
    this.loaderMessage = loaderMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so root is the LinearLayout and can be cast in bind.
    View root = inflater.inflate(R.layout.layout_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-id message; this line never breaks out of the
      // block.
      LinearLayout layoutProgressBar = (LinearLayout) rootView;

      // This is the only lookup, so whenever the throw below is reached, id equals
      // R.id.loaderMessage.
      id = R.id.loaderMessage;
      TextView loaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (loaderMessage == null) {
        break missingId;
      }

      // rootView and layoutProgressBar refer to the same view object.
      return new LayoutProgressbarBinding((LinearLayout) rootView, layoutProgressBar,
          loaderMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
