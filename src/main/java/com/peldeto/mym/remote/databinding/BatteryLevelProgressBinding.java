/*
 * Binds the views of the battery_level_progress layout to typed final fields, so callers never
 * look them up by id themselves. Both inflate overloads end in bind. bind looks up twenty
 * ImageViews under the given root and passes them, with the root, to the private constructor, so a
 * binding exists only once every view was found. If any id is absent, bind throws instead of
 * returning a partial binding. After construction nothing in the instance changes, and getRoot
 * returns the RelativeLayout the layout inflated to.
 */
package com.peldeto.mym.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.remote.R;

/**
 * Holds ten numbered image views, level 1 to level 10, each paired with a matching Bottom view,
 * for twenty views in all.
 */
public final class BatteryLevelProgressBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView level1;

  @NonNull
  public final ImageView level10;

  @NonNull
  public final ImageView level10Bottom;

  @NonNull
  public final ImageView level1Bottom;

  @NonNull
  public final ImageView level2;

  @NonNull
  public final ImageView level2Bottom;

  @NonNull
  public final ImageView level3;

  @NonNull
  public final ImageView level3Bottom;

  @NonNull
  public final ImageView level4;

  @NonNull
  public final ImageView level4Bottom;

  @NonNull
  public final ImageView level5;

  @NonNull
  public final ImageView level5Bottom;

  @NonNull
  public final ImageView level6;

  @NonNull
  public final ImageView level6Bottom;

  @NonNull
  public final ImageView level7;

  @NonNull
  public final ImageView level7Bottom;

  @NonNull
  public final ImageView level8;

  @NonNull
  public final ImageView level8Bottom;

  @NonNull
  public final ImageView level9;

  @NonNull
  public final ImageView level9Bottom;

  /**
   * Private so that instances come only from bind, after every view has been checked for null; the
   * parameters follow bind's lookup order, which matches a text sort of the id names, so level10
   * comes right after level1 and before level1Bottom.
   */
  private BatteryLevelProgressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView level1,
      @NonNull ImageView level10, @NonNull ImageView level10Bottom,
      @NonNull ImageView level1Bottom, @NonNull ImageView level2,
      @NonNull ImageView level2Bottom, @NonNull ImageView level3,
      @NonNull ImageView level3Bottom, @NonNull ImageView level4,
      @NonNull ImageView level4Bottom, @NonNull ImageView level5,
      @NonNull ImageView level5Bottom, @NonNull ImageView level6,
      @NonNull ImageView level6Bottom, @NonNull ImageView level7,
      @NonNull ImageView level7Bottom, @NonNull ImageView level8,
      @NonNull ImageView level8Bottom, @NonNull ImageView level9,
      @NonNull ImageView level9Bottom) {
    this.rootView = rootView;
    this.level1 = level1;
    this.level10 = level10;
    this.level10Bottom = level10Bottom;
    this.level1Bottom = level1Bottom;
    this.level2 = level2;
    this.level2Bottom = level2Bottom;
    this.level3 = level3;
    this.level3Bottom = level3Bottom;
    this.level4 = level4;
    this.level4Bottom = level4Bottom;
    this.level5 = level5;
    this.level5Bottom = level5Bottom;
    this.level6 = level6;
    this.level6Bottom = level6Bottom;
    this.level7 = level7;
    this.level7Bottom = level7Bottom;
    this.level8 = level8;
    this.level8Bottom = level8Bottom;
    this.level9 = level9;
    this.level9Bottom = level9Bottom;
  }

  /**
   * Returns the same view object bind received, as a RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not resolved against any container, and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static BatteryLevelProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static BatteryLevelProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params; attaching by hand below means bind always gets the layout's own root, not the
    // parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.battery_level_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, but it must be a RelativeLayout whose subtree holds
   * every id listed below, or the method throws.
   */
  @NonNull
  public static BatteryLevelProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor; the return
    // inside is the block's only normal exit.
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found; for example, if only level_3 is missing, the six ids before it pass, id holds
      // R.id.level_3 and the message names it.
      id = R.id.level_1;
      ImageView level1 = ViewBindings.findChildViewById(rootView, id);
      if (level1 == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when level_10 and level_2 are both missing the
      // exception reports level_10, the earlier check.
      id = R.id.level_10;
      ImageView level10 = ViewBindings.findChildViewById(rootView, id);
      if (level10 == null) {
        break missingId;
      }

      id = R.id.level_10_bottom;
      ImageView level10Bottom = ViewBindings.findChildViewById(rootView, id);
      if (level10Bottom == null) {
        break missingId;
      }

      id = R.id.level_1_bottom;
      ImageView level1Bottom = ViewBindings.findChildViewById(rootView, id);
      if (level1Bottom == null) {
        break missingId;
      }

      id = R.id.level_2;
      ImageView level2 = ViewBindings.findChildViewById(rootView, id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.level_2_bottom;
      ImageView level2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (level2Bottom == null) {
        break missingId;
      }

      id = R.id.level_3;
      ImageView level3 = ViewBindings.findChildViewById(rootView, id);
      if (level3 == null) {
        break missingId;
      }

      id = R.id.level_3_bottom;
      ImageView level3Bottom = ViewBindings.findChildViewById(rootView, id);
      if (level3Bottom == null) {
        break missingId;
      }

      id = R.id.level_4;
      ImageView level4 = ViewBindings.findChildViewById(rootView, id);
      if (level4 == null) {
        break missingId;
      }

      id = R.id.level_4_bottom;
      ImageView level4Bottom = ViewBindings.findChildViewById(rootView, id);
      if (level4Bottom == null) {
        break missingId;
      }

      id = R.id.level_5;
      ImageView level5 = ViewBindings.findChildViewById(rootView, id);
      if (level5 == null) {
        break missingId;
      }

      id = R.id.level_5_bottom;
      ImageView level5Bottom = ViewBindings.findChildViewById(rootView, id);
      if (level5Bottom == null) {
        break missingId;
      }

      id = R.id.level_6;
      ImageView level6 = ViewBindings.findChildViewById(rootView, id);
      if (level6 == null) {
        break missingId;
      }

      id = R.id.level_6_bottom;
      ImageView level6Bottom = ViewBindings.findChildViewById(rootView, id);
      if (level6Bottom == null) {
        break missingId;
      }

      id = R.id.level_7;
      ImageView level7 = ViewBindings.findChildViewById(rootView, id);
      if (level7 == null) {
        break missingId;
      }

      id = R.id.level_7_bottom;
      ImageView level7Bottom = ViewBindings.findChildViewById(rootView, id);
      if (level7Bottom == null) {
        break missingId;
      }

      id = R.id.level_8;
      ImageView level8 = ViewBindings.findChildViewById(rootView, id);
      if (level8 == null) {
        break missingId;
      }

      id = R.id.level_8_bottom;
      ImageView level8Bottom = ViewBindings.findChildViewById(rootView, id);
      if (level8Bottom == null) {
        break missingId;
      }

      id = R.id.level_9;
      ImageView level9 = ViewBindings.findChildViewById(rootView, id);
      if (level9 == null) {
        break missingId;
      }

      id = R.id.level_9_bottom;
      ImageView level9Bottom = ViewBindings.findChildViewById(rootView, id);
      if (level9Bottom == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout, even though every lookup passed.
      return new BatteryLevelProgressBinding((RelativeLayout) rootView, level1, level10,
          level10Bottom, level1Bottom, level2, level2Bottom, level3, level3Bottom, level4,
          level4Bottom, level5, level5Bottom, level6, level6Bottom, level7, level7Bottom, level8,
          level8Bottom, level9, level9Bottom);
    }
    // getResourceName turns the numeric id into its full resource name, with package, type and
    // entry, so the message is readable; it throws Resources.NotFoundException for an id those
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, and no binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
