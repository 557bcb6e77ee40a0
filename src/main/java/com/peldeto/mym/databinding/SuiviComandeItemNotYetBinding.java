package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

/**
 * A view Binding object that can be used to access an inflated view layout
 * without having to use reflection to find each view per id.
 */
public final class SuiviComandeItemNotYetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every child view is required. bind() throws on the first one missing.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * This is the same object as the root. bind() passes the RelativeLayout root for both this field
   * and rootView.
   */
  @NonNull
  public final RelativeLayout scrollView;

  @NonNull
  public final TextView title;

  private SuiviComandeItemNotYetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull View lineView, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull RelativeLayout scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.lineView = lineView;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a view binding object from the given layout inflater.
   * @param inflater an inflater for the view binding layout.
   * @return the newly created view binding object.
   */
  @NonNull
  public static SuiviComandeItemNotYetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view binding object from the given layout inflater, optionally adding the layout to
   * the given view group.
   * @param inflater an inflater for the view binding layout.
   * @param makeAttachedToParent a view group to host the layout.
   * @param attachToParent whether to add the inflated layout to the view group.
   * @return the newly created view binding object.
   */
  @NonNull
  public static SuiviComandeItemNotYetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup makeAttachedToParent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done after inflation so the inflated
    // root is returned. attachToParent true with a null parent fails at addView.
    View rootView = inflater.inflate(R.layout.suivi_comande_item_not_yet, makeAttachedToParent, false);

    if (attachToParent) {
      makeAttachedToParent.addView(rootView);
    }

    return bind(rootView);
  }

  /**
   * Bind the given view to a view biding object.
   * @param viewRoot the root view of the layout.
   * @return the newly created view binding object.
   */
  @NonNull
  public static SuiviComandeItemNotYetBinding bind(@NonNull View viewRoot) {
    // Set before each lookup so that a break leaves it naming the missing view. The order is
    // image, lineView, linearLayout3, linearLayout4, title.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(viewRoot, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(viewRoot, R.id.lineView);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(viewRoot, R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(viewRoot, R.id.linearLayout4);
      if (linearLayout4 == null) {
        break missingId;
      }

      // The cast comes after four lookups. A root that is not a RelativeLayout throws
      // ClassCastException before title is checked.
      RelativeLayout scrollView = (RelativeLayout) viewRoot;

      // The id comes from androidx.media.R, so the title view in the layout must carry that id for
      // the lookup to succeed.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(viewRoot, androidx.media.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new SuiviComandeItemNotYetBinding(scrollView, image, lineView,
          linearLayout3, linearLayout4, scrollView, title);
    }
    String missingId = viewRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
