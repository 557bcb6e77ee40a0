/*
 * Binds the event_paragraphe_light layout. inflate inflates the layout and passes its root to
 * bind, which fetches the three required text views and throws a NullPointerException naming the
 * first one that is missing. Unlike the other fields, groupIntervention is the root itself rather
 * than a child.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class EventParagrapheLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView detail;

  @NonNull
  public final LinearLayout groupIntervention;

  @NonNull
  public final CustomTextView maps;

  @NonNull
  public final CustomTextView titleEvent;

  private EventParagrapheLightBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView detail,
      @NonNull LinearLayout groupIntervention, @NonNull CustomTextView maps,
      @NonNull CustomTextView titleEvent) {
    this.rootView = rootView;
    this.detail = detail;
    this.groupIntervention = groupIntervention;
    this.maps = maps;
    this.titleEvent = titleEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventParagrapheLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventParagrapheLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent. Attaching
    // happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.event_paragraphe_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventParagrapheLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.peldeto.mym.R.id.detail;
      CustomTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, because findChildViewById searches only
      // below the root. groupIntervention and getRoot() therefore return the same LinearLayout,
      // and no missing-id check applies to it.
      LinearLayout groupIntervention = (LinearLayout) rootView;

      id = com.peldeto.mym.R.id.maps;
      CustomTextView maps = ViewBindings.findChildViewById(rootView, id);
      if (maps == null) {
        break missingId;
      }

      id = com.peldeto.mym.R.id.titleEvent;
      CustomTextView titleEvent = ViewBindings.findChildViewById(rootView, id);
      if (titleEvent == null) {
        break missingId;
      }

      return new EventParagrapheLightBinding((LinearLayout) rootView, detail, groupIntervention,
          maps, titleEvent);
    }
    // id still holds the id of the failing lookup. For example, if detail was found but maps was
    // not, the message names maps and titleEvent is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
