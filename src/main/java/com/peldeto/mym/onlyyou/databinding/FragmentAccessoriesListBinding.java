/*
 * Binds the fragment_accessories_list layout: a ConstraintLayout root with an accessories
 * RecyclerView, a title, two plain divider Views, and an empty-state set made of a Group, an
 * image, a title and a description. inflate creates the tree and delegates to bind, which resolves
 * all eight children by id. bind then either constructs the binding or throws a
 * NullPointerException naming the first one not found. Every field is final and set only through
 * the private constructor, so a binding never holds a null view.
 */
package com.peldeto.mym.onlyyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.onlyyou.R;

public final class FragmentAccessoriesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accessoriesList;

  @NonNull
  public final TextView accessoryTitle;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView noAccessoryDescription;

  @NonNull
  public final Group noAccessoryGroup;

  @NonNull
  public final ImageView noAccessoryImg;

  @NonNull
  public final TextView noAccessoryTitle;

  @NonNull
  public final View titleDivider;

  /**
   * Only bind calls this, after every lookup has returned non-null, so all eight fields are set.
   */
  private FragmentAccessoriesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accessoriesList, @NonNull TextView accessoryTitle,
      @NonNull View lineView, @NonNull TextView noAccessoryDescription,
      @NonNull Group noAccessoryGroup, @NonNull ImageView noAccessoryImg,
      @NonNull TextView noAccessoryTitle, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.accessoriesList = accessoriesList;
    this.accessoryTitle = accessoryTitle;
    this.lineView = lineView;
    this.noAccessoryDescription = noAccessoryDescription;
    this.noAccessoryGroup = noAccessoryGroup;
    this.noAccessoryImg = noAccessoryImg;
    this.noAccessoryTitle = noAccessoryTitle;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done below with addView. So parent may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_accessories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessoriesListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id and breaks out on null. The code after the block therefore
    // reports exactly the first missing view in this order, from accessories_list first to
    // titleDivider last.
    missingId: {
      id = R.id.accessories_list;
      RecyclerView accessoriesList = ViewBindings.findChildViewById(rootView, id);
      if (accessoriesList == null) {
        break missingId;
      }

      id = R.id.accessory_title;
      TextView accessoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (accessoryTitle == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.no_accessory_description;
      TextView noAccessoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (noAccessoryDescription == null) {
        break missingId;
      }

      id = R.id.no_accessory_group;
      // The lookup result is assigned to the declared type. A view of another class under this id
      // fails with ClassCastException rather than with the missing-view error.
      Group noAccessoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (noAccessoryGroup == null) {
        break missingId;
      }

      id = R.id.no_accessory_img;
      ImageView noAccessoryImg = ViewBindings.findChildViewById(rootView, id);
      if (noAccessoryImg == null) {
        break missingId;
      }

      id = R.id.no_accessory_title;
      TextView noAccessoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (noAccessoryTitle == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      return new FragmentAccessoriesListBinding((ConstraintLayout) rootView, accessoriesList,
          accessoryTitle, lineView, noAccessoryDescription, noAccessoryGroup, noAccessoryImg,
          noAccessoryTitle, titleDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing lineView,
    // for example, is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
