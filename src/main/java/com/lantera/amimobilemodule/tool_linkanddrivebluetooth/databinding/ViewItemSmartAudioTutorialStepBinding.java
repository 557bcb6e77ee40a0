/*
 * Binds the smart audio tutorial step layout to typed fields: a ConstraintLayout root holding one
 * ImageView and one CustomTextView. Callers either inflate the layout, optionally adding it to a
 * parent, or pass an already inflated root to bind. Both paths end in bind, which finds each child
 * by id and builds the holder only when all are present. Because of that, every field is non-null
 * once an instance exists.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemSmartAudioTutorialStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView text;

  /**
   * The constructor is private, so instances come only from bind, after both children have been
   * found.
   */
  private ViewItemSmartAudioTutorialStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSmartAudioTutorialStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params come from a parent, and nothing is attached; the caller
    // must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSmartAudioTutorialStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent but
    // still return the inflated root itself; the root is attached below only when asked.
    View root = inflater.inflate(R.layout.view_item_smart_audio_tutorial_step, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSmartAudioTutorialStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewItemSmartAudioTutorialStepBinding((ConstraintLayout) rootView, image, text);
    }
    // id still holds the last id tried, so the message names the first view not found. For
    // example, if image is found but text is not, id is R.id.text and the message ends in a name
    // of the form package:id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
