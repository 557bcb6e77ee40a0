/*
 * Binds a layout with a PercentRelativeLayout root holding one required ImageView. inflate creates
 * the tree and passes its root to bind, which looks up the image id and either builds the binding
 * or throws with the id's resource name.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

/** A view binding for {@link R.layout#fragment_image_page} layout file. */
public final class FragmentImagePageBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the given view to PercentRelativeLayout, so a root of another
   * type fails there.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /** A view of the layout. */
  @NonNull public final ImageView image;

  private FragmentImagePageBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind. When attaching, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_image_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.image;
      // null means no view with this id is under the root, and the break skips to the throw below.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast comes after the image lookup, so a missing image is reported before a wrong root
      // type would be.
      return new FragmentImagePageBinding((PercentRelativeLayout) rootView, image);
    }
    // getResourceName turns the numeric id into a readable name for the message. It throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
