/*
 * Gives typed access to the views of the fragment_settings layout, whose root is a LinearLayout.
 * inflate creates the tree from that layout and delegates to bind. bind requires all four child
 * views (scroll view, row container, toolbar and version label) and builds the binding from them.
 * A tree missing any one of them yields an exception, never a partial binding.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;
import com.lantera.amimobilemodule.view.widget.VersionLabelView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Its LinearLayout type is fixed by the assignment in bind, so a view of another class under
   * this id fails there with ClassCastException instead of yielding null.
   */
  @NonNull
  public final LinearLayout settingsRowContainer;

  @NonNull
  public final CustomToolbar toolbarView;

  @NonNull
  public final VersionLabelView version;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout settingsRowContainer,
      @NonNull CustomToolbar toolbarView, @NonNull VersionLabelView version) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.settingsRowContainer = settingsRowContainer;
    this.toolbarView = toolbarView;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives the layout's own root and not the
    // parent. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // The order of lookups decides which id is reported when several views are absent, since the
    // earliest in this sequence wins. For example, a tree lacking both the toolbar and the version
    // view reports toolbarView.
    missingId: {
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.settings_row_container;
      LinearLayout settingsRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsRowContainer == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.version;
      VersionLabelView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the return type of
      // getRoot.
      return new FragmentSettingsBinding((LinearLayout) rootView, nestedScrollView,
          settingsRowContainer, toolbarView, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message, so the error names the missing view and not
    // just its integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
