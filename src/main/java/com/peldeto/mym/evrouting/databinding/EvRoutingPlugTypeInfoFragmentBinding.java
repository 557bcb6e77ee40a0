/*
 * Binds the views of ev_routing_plug_type_info_fragment, a ScrollView holding a bar view, five
 * TextViews and a close ImageView, into one object with typed, non-null fields. Both inflate
 * overloads end in bind, which looks each child up by ID and constructs the object only when every
 * lookup has found a view.
 */
package com.peldeto.mym.evrouting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.evrouting.R;

public final class EvRoutingPlugTypeInfoFragmentBinding implements ViewBinding {
  /**
   * The root cast to ScrollView in bind; getRoot returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Resolved from the ID ev_routing_bar, which differs in spelling from this field.
   */
  @NonNull
  public final View evRoutingBar;

  @NonNull
  public final TextView evRoutingPlugInfo1;

  @NonNull
  public final TextView evRoutingPlugInfo2;

  @NonNull
  public final TextView evRoutingPlugInfo3;

  @NonNull
  public final TextView evRoutingPlugInfo4;

  @NonNull
  public final TextView evRoutingPlugInfo5;

  @NonNull
  public final ImageView evRoutingPreferencesClose;

  /**
   * Private, so the only way to build an instance is bind, after all seven views are known to be
   * non-null.
   */
  private EvRoutingPlugTypeInfoFragmentBinding(@NonNull ScrollView rootView,
      @NonNull View evRoutingBar, @NonNull TextView evRoutingPlugInfo1,
      @NonNull TextView evRoutingPlugInfo2, @NonNull TextView evRoutingPlugInfo3,
      @NonNull TextView evRoutingPlugInfo4, @NonNull TextView evRoutingPlugInfo5,
      @NonNull ImageView evRoutingPreferencesClose) {
    this.rootView = rootView;
    this.evRoutingBar = evRoutingBar;
    this.evRoutingPlugInfo1 = evRoutingPlugInfo1;
    this.evRoutingPlugInfo2 = evRoutingPlugInfo2;
    this.evRoutingPlugInfo3 = evRoutingPlugInfo3;
    this.evRoutingPlugInfo4 = evRoutingPlugInfo4;
    this.evRoutingPlugInfo5 = evRoutingPlugInfo5;
    this.evRoutingPreferencesClose = evRoutingPreferencesClose;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvRoutingPlugTypeInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvRoutingPlugTypeInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.ev_routing_plug_type_info_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvRoutingPlugTypeInfoFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // A failed lookup leaves the block with id set to the ID that failed; for example, if
    // evRoutingPlugInfo3 is missing, id is R.id.evRoutingPlugInfo3 at the break, and
    // evRoutingPlugInfo4, evRoutingPlugInfo5 and the close image are never looked up.
    missingId: {
      id = R.id.ev_routing_bar;
      View evRoutingBar = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingBar == null) {
        break missingId;
      }

      id = R.id.evRoutingPlugInfo1;
      TextView evRoutingPlugInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingPlugInfo1 == null) {
        break missingId;
      }

      id = R.id.evRoutingPlugInfo2;
      TextView evRoutingPlugInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingPlugInfo2 == null) {
        break missingId;
      }

      id = R.id.evRoutingPlugInfo3;
      TextView evRoutingPlugInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingPlugInfo3 == null) {
        break missingId;
      }

      id = R.id.evRoutingPlugInfo4;
      TextView evRoutingPlugInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingPlugInfo4 == null) {
        break missingId;
      }

      id = R.id.evRoutingPlugInfo5;
      TextView evRoutingPlugInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingPlugInfo5 == null) {
        break missingId;
      }

      // The close button's ID in this layout is evRoutingPreferencesClose, the field's name.
      id = R.id.evRoutingPreferencesClose;
      ImageView evRoutingPreferencesClose = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingPreferencesClose == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the root has another type, even after
      // every child was found.
      return new EvRoutingPlugTypeInfoFragmentBinding((ScrollView) rootView, evRoutingBar,
          evRoutingPlugInfo1, evRoutingPlugInfo2, evRoutingPlugInfo3, evRoutingPlugInfo4,
          evRoutingPlugInfo5, evRoutingPreferencesClose);
    }
    // Turns the failed ID into its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
