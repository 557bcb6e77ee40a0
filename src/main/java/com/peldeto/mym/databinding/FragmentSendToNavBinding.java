/*
 * Gives typed access to the fragment_send_to_nav layout, whose root is a NestedScrollView. The
 * layout holds vehicle-connection views, destination and distance texts, a RecyclerView, a
 * floating action button and an included layout. inflate builds the tree and passes it to bind.
 * bind resolves each child in a fixed order and wraps the included layout in its own
 * FragmentCtaSendToNavBinding. It either returns one binding holding all of them or throws with
 * the name of the first id not found.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldeto.mym.R;

public final class FragmentSendToNavBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. sendToNavScrollview refers to the same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView Send2NavAddressDescriptionText;

  @NonNull
  public final CardView connectVehicleCardView;

  @NonNull
  public final ImageView connectVehicleCloseIcon;

  @NonNull
  public final ImageView connectVehicleStatusImg;

  @NonNull
  public final TextView connectVehicleStatusMessage;

  @NonNull
  public final ConstraintLayout containerOne;

  @NonNull
  public final ConstraintLayout containerTwo;

  /**
   * Holds a nested binding object rather than a raw view, so the included layout's children are
   * reached through it.
   */
  @NonNull
  public final FragmentCtaSendToNavBinding fragmentCtaSendToNav;

  @NonNull
  public final CardView searchBarCardView;

  @NonNull
  public final RecyclerView send2navDestinationsRv;

  @NonNull
  public final TextView send2navDestinationsText;

  @NonNull
  public final TextView send2navDistanceText;

  @NonNull
  public final View send2navDivider;

  @NonNull
  public final FloatingActionButton send2navFab;

  @NonNull
  public final ImageView send2navLocationDestination;

  @NonNull
  public final TextView send2navLocationDestinationText;

  @NonNull
  public final TextView send2navLocationUserText;

  /**
   * Not looked up by id. bind assigns it by casting the root, so it always equals rootView.
   */
  @NonNull
  public final NestedScrollView sendToNavScrollview;

  /**
   * Takes the root plus eighteen children in the exact order bind passes them. Adding a view means
   * changing the fields, this signature and the call in bind together.
   */
  private FragmentSendToNavBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView Send2NavAddressDescriptionText,
      @NonNull CardView connectVehicleCardView, @NonNull ImageView connectVehicleCloseIcon,
      @NonNull ImageView connectVehicleStatusImg, @NonNull TextView connectVehicleStatusMessage,
      @NonNull ConstraintLayout containerOne, @NonNull ConstraintLayout containerTwo,
      @NonNull FragmentCtaSendToNavBinding fragmentCtaSendToNav,
      @NonNull CardView searchBarCardView, @NonNull RecyclerView send2navDestinationsRv,
      @NonNull TextView send2navDestinationsText, @NonNull TextView send2navDistanceText,
      @NonNull View send2navDivider, @NonNull FloatingActionButton send2navFab,
      @NonNull ImageView send2navLocationDestination,
      @NonNull TextView send2navLocationDestinationText,
      @NonNull TextView send2navLocationUserText, @NonNull NestedScrollView sendToNavScrollview) {
    this.rootView = rootView;
    this.Send2NavAddressDescriptionText = Send2NavAddressDescriptionText;
    this.connectVehicleCardView = connectVehicleCardView;
    this.connectVehicleCloseIcon = connectVehicleCloseIcon;
    this.connectVehicleStatusImg = connectVehicleStatusImg;
    this.connectVehicleStatusMessage = connectVehicleStatusMessage;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.fragmentCtaSendToNav = fragmentCtaSendToNav;
    this.searchBarCardView = searchBarCardView;
    this.send2navDestinationsRv = send2navDestinationsRv;
    this.send2navDestinationsText = send2navDestinationsText;
    this.send2navDistanceText = send2navDistanceText;
    this.send2navDivider = send2navDivider;
    this.send2navFab = send2navFab;
    this.send2navLocationDestination = send2navLocationDestination;
    this.send2navLocationDestinationText = send2navLocationDestinationText;
    this.send2navLocationUserText = send2navLocationUserText;
    this.sendToNavScrollview = sendToNavScrollview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendToNavBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendToNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that only addView attaches the root, after it has been inflated
    // with the parent's layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_send_to_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendToNavBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and each null breaks out with id still set to the failing
    // id. The thrown message therefore names the earliest missing view, not every missing one.
    missingId: {
      // The ids here mix com.peldeto.mym.R and com.peldeto.mym.myopel.R. Each must equal the id set in the
      // inflated layout, or the lookup returns null and bind throws.
      id = com.peldeto.mym.myopel.R.id.Send2Nav_Address_Description_text;
      // findChildViewById looks only below the root, so an id placed on the root itself would not
      // be found here.
      TextView Send2NavAddressDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (Send2NavAddressDescriptionText == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.connect_vehicle_card_view;
      CardView connectVehicleCardView = ViewBindings.findChildViewById(rootView, id);
      if (connectVehicleCardView == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.connect_vehicle_close_icon;
      ImageView connectVehicleCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectVehicleCloseIcon == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.connect_vehicle_status_img;
      ImageView connectVehicleStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (connectVehicleStatusImg == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.connect_vehicle_status_message;
      TextView connectVehicleStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (connectVehicleStatusMessage == null) {
        break missingId;
      }

      id = R.id.container_one;
      ConstraintLayout containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.container_two;
      ConstraintLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = R.id.fragment_cta_send_to_nav;
      // The included layout is looked up as a plain View first, so a missing include is reported
      // through the same missing-id path as the other children.
      View fragmentCtaSendToNav = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCtaSendToNav == null) {
        break missingId;
      }
      // This runs only after the include is found. Any failure inside
      // FragmentCtaSendToNavBinding.bind comes from that call, not from the missing-id path of
      // this method.
      FragmentCtaSendToNavBinding binding_fragmentCtaSendToNav = FragmentCtaSendToNavBinding.bind(fragmentCtaSendToNav);

      id = R.id.search_bar_card_view;
      CardView searchBarCardView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarCardView == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.send2nav_destinations_rv;
      RecyclerView send2navDestinationsRv = ViewBindings.findChildViewById(rootView, id);
      if (send2navDestinationsRv == null) {
        break missingId;
      }

      id = R.id.send2nav_destinations_text;
      TextView send2navDestinationsText = ViewBindings.findChildViewById(rootView, id);
      if (send2navDestinationsText == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.send2nav_distance_text;
      TextView send2navDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (send2navDistanceText == null) {
        break missingId;
      }

      id = R.id.send2nav_divider;
      View send2navDivider = ViewBindings.findChildViewById(rootView, id);
      if (send2navDivider == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.send2nav_fab;
      // The FloatingActionButton type comes from the Material components library, so the view
      // carrying this id must be of that type or the assignment fails with ClassCastException.
      FloatingActionButton send2navFab = ViewBindings.findChildViewById(rootView, id);
      if (send2navFab == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.send2nav_location_destination;
      ImageView send2navLocationDestination = ViewBindings.findChildViewById(rootView, id);
      if (send2navLocationDestination == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.send2nav_location_destination_text;
      TextView send2navLocationDestinationText = ViewBindings.findChildViewById(rootView, id);
      if (send2navLocationDestinationText == null) {
        break missingId;
      }

      id = R.id.send2nav_location_user_text;
      TextView send2navLocationUserText = ViewBindings.findChildViewById(rootView, id);
      if (send2navLocationUserText == null) {
        break missingId;
      }

      // Cast inside the block after all lookups, so a root of another type fails here before the
      // constructor, with ClassCastException instead of the missing-id message.
      NestedScrollView sendToNavScrollview = (NestedScrollView) rootView;

      // rootView and sendToNavScrollview are both cast from the same root, so the two fields refer
      // to one object.
      return new FragmentSendToNavBinding((NestedScrollView) rootView,
          Send2NavAddressDescriptionText, connectVehicleCardView, connectVehicleCloseIcon,
          connectVehicleStatusImg, connectVehicleStatusMessage, containerOne, containerTwo,
          binding_fragmentCtaSendToNav, searchBarCardView, send2navDestinationsRv,
          send2navDestinationsText, send2navDistanceText, send2navDivider, send2navFab,
          send2navLocationDestination, send2navLocationDestinationText,
          send2navLocationUserText, sendToNavScrollview);
    }
    // Reached only through a break. If, for example, connect_vehicle_card_view and
    // search_bar_card_view are both missing, only connect_vehicle_card_view is named, because its
    // lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
