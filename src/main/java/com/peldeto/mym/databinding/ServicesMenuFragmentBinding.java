/*
 * Binds the services_menu_fragment layout to its ScrollView root and three required children: a
 * CustomTextView, an inner LinearLayout container and an ImageView. Both inflate overloads inflate
 * without attaching, add the root to the parent when asked, and call bind. bind looks the children
 * up in a fixed order and throws NullPointerException naming the first one it cannot find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ServicesMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomTextView btaStandbyText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView7;

  private ServicesMenuFragmentBinding(@NonNull ScrollView rootView,
      @NonNull CustomTextView btaStandbyText, @NonNull LinearLayout container,
      @NonNull ImageView imageView7) {
    this.rootView = rootView;
    this.btaStandbyText = btaStandbyText;
    this.container = container;
    this.imageView7 = imageView7;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.services_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesMenuFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // id always holds the ID of the lookup in progress, so a break reports that one. With
    // bta_standby_text and container present but imageView7 absent, the message names imageView7.
    missingId: {
      id = R.id.bta_standby_text;
      CustomTextView btaStandbyText = ViewBindings.findChildViewById(rootView, id);
      if (btaStandbyText == null) {
        break missingId;
      }

      // This ID comes from the com.peldeto.mym.myopel R class.
      id = com.peldeto.mym.myopel.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all three children are found.
      return new ServicesMenuFragmentBinding((ScrollView) rootView, btaStandbyText, container,
          imageView7);
    }
    // getResourceName throws Resources.NotFoundException for an ID that these resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
