/*
 * Binds the fragment_radio_player layout under a FrameLayout root: a toolbar, a RadioGroup with
 * favorite and recommended RadioButton tabs, a divider, a GestureSlider, a FragmentContainerView,
 * a ViewStub, and an included overlay exposed as its own ViewVolumeOverlayBinding. inflate builds
 * the tree and passes it to bind. bind looks up nine children in a fixed order and throws on the
 * first one missing. The overlay's View is wrapped by that overlay binding's bind before lookups
 * continue, so a failure inside the overlay surfaces from this call too. Every field is final and
 * set once by the private constructor.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_radioplayerweb.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewVolumeOverlayBinding;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.GestureSlider;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentRadioPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton favoriteTab;

  @NonNull
  public final GestureSlider gestureSlider;

  @NonNull
  public final FragmentContainerView nestedFragmentContainerView;

  @NonNull
  public final ViewVolumeOverlayBinding overlay;

  @NonNull
  public final RadioButton recommendedTab;

  @NonNull
  public final RadioGroup tabs;

  @NonNull
  public final CustomToolbar toolbarView;

  @NonNull
  public final ViewStub volumeTutorial;

  /**
   * The constructor is private, so all ten fields are supplied by bind after its checks.
   */
  private FragmentRadioPlayerBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull RadioButton favoriteTab, @NonNull GestureSlider gestureSlider,
      @NonNull FragmentContainerView nestedFragmentContainerView,
      @NonNull ViewVolumeOverlayBinding overlay, @NonNull RadioButton recommendedTab,
      @NonNull RadioGroup tabs, @NonNull CustomToolbar toolbarView,
      @NonNull ViewStub volumeTutorial) {
    this.rootView = rootView;
    this.divider = divider;
    this.favoriteTab = favoriteTab;
    this.gestureSlider = gestureSlider;
    this.nestedFragmentContainerView = nestedFragmentContainerView;
    this.overlay = overlay;
    this.recommendedTab = recommendedTab;
    this.tabs = tabs;
    this.toolbarView = toolbarView;
    this.volumeTutorial = volumeTutorial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the FrameLayout root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the return value is the FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_radio_player, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // A break from any lookup skips construction, with id still holding the failed lookup. Lookups
    // run alphabetically from divider through volume_tutorial, so an absent divider is reported
    // even if other views are missing too.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favorite_tab;
      RadioButton favoriteTab = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTab == null) {
        break missingId;
      }

      id = R.id.gesture_slider;
      GestureSlider gestureSlider = ViewBindings.findChildViewById(rootView, id);
      if (gestureSlider == null) {
        break missingId;
      }

      id = R.id.nestedFragmentContainerView;
      FragmentContainerView nestedFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.overlay;
      // The overlay is first found as a plain View, since its contents belong to the included
      // layout.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // Child views inside the overlay are resolved by ViewVolumeOverlayBinding.bind. Whatever
      // that call throws propagates out of this bind before the remaining lookups run.
      ViewVolumeOverlayBinding binding_overlay = ViewVolumeOverlayBinding.bind(overlay);

      id = R.id.recommended_tab;
      RadioButton recommendedTab = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTab == null) {
        break missingId;
      }

      id = R.id.tabs;
      RadioGroup tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.volume_tutorial;
      // A ViewStub removes itself from the tree once it is inflated, so this lookup succeeds only
      // while the stub has not yet been inflated. That is the case right after inflate.
      ViewStub volumeTutorial = ViewBindings.findChildViewById(rootView, id);
      if (volumeTutorial == null) {
        break missingId;
      }

      // The bound root must be a FrameLayout; any other type makes this cast throw.
      return new FragmentRadioPlayerBinding((FrameLayout) rootView, divider, favoriteTab,
          gestureSlider, nestedFragmentContainerView, binding_overlay, recommendedTab, tabs,
          toolbarView, volumeTutorial);
    }
    // Converts the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
