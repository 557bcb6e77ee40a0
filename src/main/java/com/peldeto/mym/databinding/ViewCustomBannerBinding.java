/*
 * Binds the custom banner layout, a ConstraintLayout root holding a close ImageView, a divider
 * View, an icon ImageView and a TextView, published as final fields. Both inflate overloads create
 * the view and delegate to bind. bind resolves the four ids in order and returns an instance only
 * when every one is found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ViewCustomBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerClose;

  /**
   * The divider is kept as a plain View, so bind only requires some view with that id to exist.
   */
  @NonNull
  public final View bannerDivide;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final TextView bannerText;

  private ViewCustomBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerClose, @NonNull View bannerDivide, @NonNull ImageView bannerIcon,
      @NonNull TextView bannerText) {
    this.rootView = rootView;
    this.bannerClose = bannerClose;
    this.bannerDivide = bannerDivide;
    this.bannerIcon = bannerIcon;
    this.bannerText = bannerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_custom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomBannerBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so a break reports the first missing view in the
    // order close, divide, icon, text.
    int id;
    missingId: {
      // Every id here comes from the myopel R class, not com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.banner_close;
      ImageView bannerClose = ViewBindings.findChildViewById(rootView, id);
      if (bannerClose == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.banner_divide;
      View bannerDivide = ViewBindings.findChildViewById(rootView, id);
      if (bannerDivide == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.banner_icon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.banner_text;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewCustomBannerBinding((ConstraintLayout) rootView, bannerClose, bannerDivide,
          bannerIcon, bannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
