/*
 * Binds the cycling_add_fragment layout: inflate builds the tree and passes its root to bind. bind
 * requires the add button, imageView2 and textView7 under that root and treats the root
 * RelativeLayout itself as fragmentContainer. The result holds every view non-null; if any lookup
 * fails, bind throws instead of returning a partial binding.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class CyclingAddFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button add;

  /**
   * Refers to the root view, so getRoot() and this field return the same object.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final CustomTextView textView7;

  private CyclingAddFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button add,
      @NonNull RelativeLayout fragmentContainer, @NonNull ImageView imageView2,
      @NonNull CustomTextView textView7) {
    this.rootView = rootView;
    this.add = add;
    this.fragmentContainer = fragmentContainer;
    this.imageView2 = imageView2;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyclingAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyclingAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the view is added to the parent afterwards only when
    // attachToParent is set, and the one-argument inflate passes a null parent with false.
    View root = inflater.inflate(R.layout.cycling_add_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyclingAddFragmentBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = com.peldeto.mym.R.ViewIds.add;
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // This is a cast of the root rather than a lookup, so it is never null but throws
      // ClassCastException if the root is another type.
      RelativeLayout fragmentContainer = (RelativeLayout) rootView;

      id = com.peldeto.mym.R.ViewIds.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.ViewIds.textView7;
      CustomTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      return new CyclingAddFragmentBinding((RelativeLayout) rootView, add, fragmentContainer,
          imageView2, textView7);
    }
    // The name comes from the root view's resources, using whichever id the last assignment left
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
