/*
 * Holds the root ConstraintLayout of the frequency chooser radio item layout plus its three child
 * views. bind finds the children once, so callers use the fields instead of repeated lookups. Both
 * inflate overloads build the view tree and then pass its root to bind, the only path that creates
 * an instance.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;

public final class ViewFrequencyChooserRadioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout wrapper;

  private ViewFrequencyChooserRadioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView frequency, @NonNull TextView name, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.frequency = frequency;
    this.name = name;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFrequencyChooserRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFrequencyChooserRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. A non-null parent still lets it build layout params of the
    // parent's type, and attaching happens below, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_frequency_chooser_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFrequencyChooserRadioItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, frequency then name then wrapper, and the first null breaks
    // out of this block. If name and wrapper are both absent, only name is reported.
    missingId: {
      id = R.id.frequency;
      TextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      return new ViewFrequencyChooserRadioItemBinding((ConstraintLayout) rootView, frequency, name,
          wrapper);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
