/*
 * Wraps the views of the layout ev_routing_info_bull_fragment in one object whose fields give
 * typed, non-null access to a bar view, ten TextViews and a close ImageView under a ScrollView
 * root. Callers either inflate the layout through one of the two inflate overloads, which both end
 * in bind, or pass an already inflated view straight to bind. bind resolves each child by ID and
 * constructs the object only after every lookup has succeeded, so a built instance never holds a
 * null field.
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

public final class EvRoutingInfoBullFragmentBinding implements ViewBinding {
  /**
   * The root as cast in bind; it is kept private and exposed only through getRoot, which returns
   * it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up under the ID ev_routing_bar, the only ID in this class not spelled like its field.
   */
  @NonNull
  public final View evRoutingBar;

  @NonNull
  public final TextView evRoutingInfoBull1;

  /**
   * Declared between evRoutingInfoBull1 and evRoutingInfoBull2 because members follow the string
   * order of the IDs, in which "10" sorts before "2"; the lookups in bind follow the same order.
   */
  @NonNull
  public final TextView evRoutingInfoBull10;

  @NonNull
  public final TextView evRoutingInfoBull2;

  @NonNull
  public final TextView evRoutingInfoBull3;

  @NonNull
  public final TextView evRoutingInfoBull4;

  @NonNull
  public final TextView evRoutingInfoBull5;

  @NonNull
  public final TextView evRoutingInfoBull6;

  @NonNull
  public final TextView evRoutingInfoBull7;

  @NonNull
  public final TextView evRoutingInfoBull8;

  @NonNull
  public final TextView evRoutingInfoBull9;

  @NonNull
  public final ImageView evRoutingInfoBullClose;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private EvRoutingInfoBullFragmentBinding(@NonNull ScrollView rootView, @NonNull View evRoutingBar,
      @NonNull TextView evRoutingInfoBull1, @NonNull TextView evRoutingInfoBull10,
      @NonNull TextView evRoutingInfoBull2, @NonNull TextView evRoutingInfoBull3,
      @NonNull TextView evRoutingInfoBull4, @NonNull TextView evRoutingInfoBull5,
      @NonNull TextView evRoutingInfoBull6, @NonNull TextView evRoutingInfoBull7,
      @NonNull TextView evRoutingInfoBull8, @NonNull TextView evRoutingInfoBull9,
      @NonNull ImageView evRoutingInfoBullClose) {
    this.rootView = rootView;
    this.evRoutingBar = evRoutingBar;
    this.evRoutingInfoBull1 = evRoutingInfoBull1;
    this.evRoutingInfoBull10 = evRoutingInfoBull10;
    this.evRoutingInfoBull2 = evRoutingInfoBull2;
    this.evRoutingInfoBull3 = evRoutingInfoBull3;
    this.evRoutingInfoBull4 = evRoutingInfoBull4;
    this.evRoutingInfoBull5 = evRoutingInfoBull5;
    this.evRoutingInfoBull6 = evRoutingInfoBull6;
    this.evRoutingInfoBull7 = evRoutingInfoBull7;
    this.evRoutingInfoBull8 = evRoutingInfoBull8;
    this.evRoutingInfoBull9 = evRoutingInfoBull9;
    this.evRoutingInfoBullClose = evRoutingInfoBullClose;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvRoutingInfoBullFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the root gets no layout params from a
    // parent and stays detached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvRoutingInfoBullFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params for the root; any attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.ev_routing_info_bull_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvRoutingInfoBullFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, and the code after the block turns it into the message; a full pass returns from
    // inside the block and never reaches that code.
    missingId: {
      id = R.id.ev_routing_bar;
      View evRoutingBar = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingBar == null) {
        break missingId;
      }

      id = R.id.evRoutingInfoBull1;
      TextView evRoutingInfoBull1 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingInfoBull1 == null) {
        break missingId;
      }

      // Checked before evRoutingInfoBull2, so if both are absent the exception names
      // evRoutingInfoBull10, and the lookups for 2 through 9 and the close image never run.
      id = R.id.evRoutingInfoBull10;
      TextView evRoutingInfoBull10 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingInfoBull10 == null) {
        break missingId;
      }

      id = R.id.evRoutingInfoBull2;
      TextView evRoutingInfoBull2 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingInfoBull2 == null) {
        break missingId;
      }

      id = R.id.evRoutingInfoBull3;
      TextView evRoutingInfoBull3 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingInfoBull3 == null) {
        break missingId;
      }

      id = R.id.evRoutingInfoBull4;
      TextView evRoutingInfoBull4 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingInfoBull4 == null) {
        break missingId;
      }

      id = R.id.evRoutingInfoBull5;
      TextView evRoutingInfoBull5 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingInfoBull5 == null) {
        break missingId;
      }

      id = R.id.evRoutingInfoBull6;
      TextView evRoutingInfoBull6 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingInfoBull6 == null) {
        break missingId;
      }

      id = R.id.evRoutingInfoBull7;
      TextView evRoutingInfoBull7 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingInfoBull7 == null) {
        break missingId;
      }

      id = R.id.evRoutingInfoBull8;
      TextView evRoutingInfoBull8 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingInfoBull8 == null) {
        break missingId;
      }

      id = R.id.evRoutingInfoBull9;
      TextView evRoutingInfoBull9 = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingInfoBull9 == null) {
        break missingId;
      }

      id = R.id.evRoutingInfoBullClose;
      ImageView evRoutingInfoBullClose = ViewBindings.findChildViewById(rootView, id);
      if (evRoutingInfoBullClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView, even when every
      // child was found.
      return new EvRoutingInfoBullFragmentBinding((ScrollView) rootView, evRoutingBar,
          evRoutingInfoBull1, evRoutingInfoBull10, evRoutingInfoBull2, evRoutingInfoBull3,
          evRoutingInfoBull4, evRoutingInfoBull5, evRoutingInfoBull6, evRoutingInfoBull7,
          evRoutingInfoBull8, evRoutingInfoBull9, evRoutingInfoBullClose);
    }
    // getResourceName gives the full package:type/entry name of the failed ID, which becomes the
    // message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
