/*
 * Wraps an inflated activity_debug layout so callers reach its controls through typed fields
 * instead of repeated ID lookups. Either inflate overload loads the layout and hands the root to
 * bind. bind finds each required view by ID and passes them all to the private constructor only
 * when every one is present. A binding therefore either exists with every field set or is never
 * created. getRoot returns that root, which must be a ScrollView because bind casts it to that
 * type.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;

/**
 * Implements ViewBinding so code can ask any binding for its root without knowing the layout; the
 * override below narrows the return type to ScrollView.
 */
public final class ActivityDebugBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed only through getRoot; it is the container the other fields
   * were searched in, not one of them.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCallLog;

  @NonNull
  public final Button btnCea;

  @NonNull
  public final Button btnLev;

  @NonNull
  public final Button btnLogs;

  @NonNull
  public final Button btnMock;

  @NonNull
  public final Button btnMwInte;

  @NonNull
  public final Button btnMwPreprod;

  @NonNull
  public final Button btnMwProd;

  @NonNull
  public final Button btnMwRe7;

  /**
   * Declared as TextView while its neighbours are Buttons; bind assigns its lookup to the same
   * type, so any TextView with this ID satisfies it.
   */
  @NonNull
  public final TextView btnMwReset;

  @NonNull
  public final Button btnSharedPreferencesVin;

  @NonNull
  public final Button btnTaggingLog;

  @NonNull
  public final Button btnTndConnectionNotif;

  @NonNull
  public final Button btnTrips;

  @NonNull
  public final Button btnTripsGenerator;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editTokenLogin;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final SwitchCompat swToggleToasts;

  @NonNull
  public final TextView txtConnectedUserEmail;

  @NonNull
  public final TextView txtFirebaseId;

  @NonNull
  public final TextView txtFirebaseIdLabel;

  @NonNull
  public final TextView txtMwEnv;

  @NonNull
  public final TextView txtNotificationContent;

  @NonNull
  public final TextView txtNotificationTitle;

  @NonNull
  public final TextView txtPushId;

  @NonNull
  public final TextView txtPushIdLabel;

  @NonNull
  public final TextView txtVIN;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private, so instances come only from bind, which calls this after every lookup returned
   * non-null. Many neighbouring parameters share a type, so the argument order in bind must match
   * this list exactly; a swapped pair would compile but wire fields to the wrong views.
   */
  private ActivityDebugBinding(@NonNull ScrollView rootView, @NonNull Button btnCallLog,
      @NonNull Button btnCea, @NonNull Button btnLev, @NonNull Button btnLogs,
      @NonNull Button btnMock, @NonNull Button btnMwInte, @NonNull Button btnMwPreprod,
      @NonNull Button btnMwProd, @NonNull Button btnMwRe7, @NonNull TextView btnMwReset,
      @NonNull Button btnSharedPreferencesVin, @NonNull Button btnTaggingLog,
      @NonNull Button btnTndConnectionNotif, @NonNull Button btnTrips,
      @NonNull Button btnTripsGenerator, @NonNull EditText editEmail,
      @NonNull EditText editTokenLogin, @NonNull LinearLayout layout,
      @NonNull SwitchCompat swToggleToasts, @NonNull TextView txtConnectedUserEmail,
      @NonNull TextView txtFirebaseId, @NonNull TextView txtFirebaseIdLabel,
      @NonNull TextView txtMwEnv, @NonNull TextView txtNotificationContent,
      @NonNull TextView txtNotificationTitle, @NonNull TextView txtPushId,
      @NonNull TextView txtPushIdLabel, @NonNull TextView txtVIN, @NonNull TextView txtVersion) {
    // Plain assignments with no checks; the non-null guarantee on each field comes from bind, not
    // from here.
    this.rootView = rootView;
    this.btnCallLog = btnCallLog;
    this.btnCea = btnCea;
    this.btnLev = btnLev;
    this.btnLogs = btnLogs;
    this.btnMock = btnMock;
    this.btnMwInte = btnMwInte;
    this.btnMwPreprod = btnMwPreprod;
    this.btnMwProd = btnMwProd;
    this.btnMwRe7 = btnMwRe7;
    this.btnMwReset = btnMwReset;
    this.btnSharedPreferencesVin = btnSharedPreferencesVin;
    this.btnTaggingLog = btnTaggingLog;
    this.btnTndConnectionNotif = btnTndConnectionNotif;
    this.btnTrips = btnTrips;
    this.btnTripsGenerator = btnTripsGenerator;
    this.editEmail = editEmail;
    this.editTokenLogin = editTokenLogin;
    this.layout = layout;
    this.swToggleToasts = swToggleToasts;
    this.txtConnectedUserEmail = txtConnectedUserEmail;
    this.txtFirebaseId = txtFirebaseId;
    this.txtFirebaseIdLabel = txtFirebaseIdLabel;
    this.txtMwEnv = txtMwEnv;
    this.txtNotificationContent = txtNotificationContent;
    this.txtNotificationTitle = txtNotificationTitle;
    this.txtPushId = txtPushId;
    this.txtPushIdLabel = txtPushIdLabel;
    this.txtVIN = txtVIN;
    this.txtVersion = txtVersion;
  }

  /**
   * Returns the root stored at construction, typed as ScrollView through a covariant override of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Form for a binding with no parent: the layout is inflated with a null parent and not attached,
   * so the inflater builds no layout params for the root from its XML attributes.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach, and the root is added afterwards if attachToParent is
   * set; this way bind always receives the inflated root rather than the parent. Passing true
   * requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here still lets the inflater create layout params for the root suited to the
    // parent's type, even though nothing is attached yet.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing the exception is
      // thrown with the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view, not only one from inflate. On success the root is cast to ScrollView,
   * so a root of another type throws ClassCastException only after all lookups have passed.
   */
  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // The labeled block's only exits are the return at its end and break missingId, so the code
    // after it runs only when a lookup came back null, with id still holding that view's ID.
    missingId: {
      id = ViewIds.btn_call_log;
      // findChildViewById searches inside rootView, and its generic return type is fixed by this
      // assignment. A view with this ID but of another class therefore fails here with
      // ClassCastException rather than taking the missing-view path.
      Button btnCallLog = ViewBindings.findChildViewById(rootView, id);
      if (btnCallLog == null) {
        break missingId;
      }

      id = ViewIds.btn_cea;
      Button btnCea = ViewBindings.findChildViewById(rootView, id);
      if (btnCea == null) {
        break missingId;
      }

      id = ViewIds.btn_lev;
      Button btnLev = ViewBindings.findChildViewById(rootView, id);
      if (btnLev == null) {
        break missingId;
      }

      id = ViewIds.btnLogs;
      Button btnLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnLogs == null) {
        break missingId;
      }

      id = ViewIds.btn_mock;
      Button btnMock = ViewBindings.findChildViewById(rootView, id);
      if (btnMock == null) {
        break missingId;
      }

      id = ViewIds.btn_mw_inte;
      Button btnMwInte = ViewBindings.findChildViewById(rootView, id);
      if (btnMwInte == null) {
        break missingId;
      }

      id = ViewIds.btn_mw_preprod;
      Button btnMwPreprod = ViewBindings.findChildViewById(rootView, id);
      if (btnMwPreprod == null) {
        break missingId;
      }

      id = ViewIds.btn_mw_prod;
      Button btnMwProd = ViewBindings.findChildViewById(rootView, id);
      if (btnMwProd == null) {
        break missingId;
      }

      id = ViewIds.btn_mw_re7;
      Button btnMwRe7 = ViewBindings.findChildViewById(rootView, id);
      if (btnMwRe7 == null) {
        break missingId;
      }

      id = ViewIds.btn_mw_reset;
      TextView btnMwReset = ViewBindings.findChildViewById(rootView, id);
      if (btnMwReset == null) {
        break missingId;
      }

      id = ViewIds.btnSharedPreferencesVin;
      Button btnSharedPreferencesVin = ViewBindings.findChildViewById(rootView, id);
      if (btnSharedPreferencesVin == null) {
        break missingId;
      }

      id = ViewIds.btn_tagging_log;
      Button btnTaggingLog = ViewBindings.findChildViewById(rootView, id);
      if (btnTaggingLog == null) {
        break missingId;
      }

      id = ViewIds.btn_tnd_connection_notif;
      Button btnTndConnectionNotif = ViewBindings.findChildViewById(rootView, id);
      if (btnTndConnectionNotif == null) {
        break missingId;
      }

      id = ViewIds.btn_trips;
      Button btnTrips = ViewBindings.findChildViewById(rootView, id);
      if (btnTrips == null) {
        break missingId;
      }

      id = ViewIds.btn_trips_generator;
      Button btnTripsGenerator = ViewBindings.findChildViewById(rootView, id);
      if (btnTripsGenerator == null) {
        break missingId;
      }

      id = ViewIds.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = ViewIds.editTokenLogin;
      EditText editTokenLogin = ViewBindings.findChildViewById(rootView, id);
      if (editTokenLogin == null) {
        break missingId;
      }

      id = ViewIds.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.sw_toggle_toasts;
      SwitchCompat swToggleToasts = ViewBindings.findChildViewById(rootView, id);
      if (swToggleToasts == null) {
        break missingId;
      }

      id = ViewIds.txt_connected_user_email;
      TextView txtConnectedUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectedUserEmail == null) {
        break missingId;
      }

      id = ViewIds.txtFirebaseId;
      TextView txtFirebaseId = ViewBindings.findChildViewById(rootView, id);
      if (txtFirebaseId == null) {
        break missingId;
      }

      id = ViewIds.txtFirebaseIdLabel;
      TextView txtFirebaseIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFirebaseIdLabel == null) {
        break missingId;
      }

      id = ViewIds.txt_mw_env;
      TextView txtMwEnv = ViewBindings.findChildViewById(rootView, id);
      if (txtMwEnv == null) {
        break missingId;
      }

      id = ViewIds.txtNotificationContent;
      TextView txtNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationContent == null) {
        break missingId;
      }

      id = ViewIds.txtNotificationTitle;
      TextView txtNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationTitle == null) {
        break missingId;
      }

      id = ViewIds.txtPushId;
      TextView txtPushId = ViewBindings.findChildViewById(rootView, id);
      if (txtPushId == null) {
        break missingId;
      }

      id = ViewIds.txtPushIdLabel;
      TextView txtPushIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPushIdLabel == null) {
        break missingId;
      }

      id = ViewIds.txtVIN;
      TextView txtVIN = ViewBindings.findChildViewById(rootView, id);
      if (txtVIN == null) {
        break missingId;
      }

      id = ViewIds.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded; the arguments follow the constructor's
      // parameter order.
      return new ActivityDebugBinding((ScrollView) rootView, btnCallLog, btnCea, btnLev, btnLogs,
          btnMock, btnMwInte, btnMwPreprod, btnMwProd, btnMwRe7, btnMwReset, btnSharedPreferencesVin,
          btnTaggingLog, btnTndConnectionNotif, btnTrips, btnTripsGenerator, editEmail,
          editTokenLogin, layout, swToggleToasts, txtConnectedUserEmail, txtFirebaseId,
          txtFirebaseIdLabel, txtMwEnv, txtNotificationContent, txtNotificationTitle, txtPushId,
          txtPushIdLabel, txtVIN, txtVersion);
    }
    // getResourceName turns the int ID into its package:type/entry name, so a missing btn_cea, for
    // example, is reported by that name rather than as a number; views found before it are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is what callers get for a layout that lacks a required view; no
    // partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
