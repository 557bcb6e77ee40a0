/*
 * Builds a home card of services: an info icon that opens a webview, assistance and call buttons,
 * and a vertical group of club, valet and rent entries. onCreateView wires the fixed buttons, may
 * ask for the contract list, and fetches the club contract. The observers in initObservers close
 * the loop: a club contract with status 1 or 2 in the list triggers another club fetch, and each
 * club-contract emission rebuilds the entries through initButtons. initButtons picks a flat list
 * or an expandable layout from how many entries are enabled. Clicks go to a CardOnlyYouListener
 * that onActivityCreated takes from the parent fragment or the activity.
 */
package com.peldeto.mym.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.base.domain.entities.UserContractBOMyM;
import com.base.view.viewmodel.CardOnlyYouFragmentViewModel;
import com.base.view.viewmodel.ContractViewModel;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.activity.WebviewSimpleActivity;
import com.peldeto.mym.utilities.AnimationUtils;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

import kotlin.Lazy;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public class CardOnlyYouFragment extends BaseFragment {

  /**
   * Resolved through Koin only on the first getValue(), and shared by checkDSPrivilegeContract and
   * the contract-list observer.
   */
  private final Lazy<ContractViewModel> contractViewModel =
      KoinJavaComponent.inject(ContractViewModel.class);

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    // Inflated without attaching, because the fragment host attaches the returned view itself.
    root = (ViewGroup) inflater.inflate(R.layout.layout_card_only_you, container, false);

    // Koin's compat helper ties this view model to the fragment, so refreshData and the observers
    // all see the same club-contract data.
    baseViewModel = ViewModelCompat.getViewModel(this, CardOnlyYouFragmentViewModel.class);

    ImageView iconInfo = root.findViewById(com.peldeto.mym.myopel.R.id.icon_info);
    // TextUtils.isEmpty also treats null as empty, so a missing URL hides the icon.
    if (!TextUtils.isEmpty(Parameters.getInstance(getContext()).getUrlOnlyYouWebview())) {
      iconInfo.setVisibility(View.VISIBLE);
      iconInfo.setOnClickListener(
          v -> {
            pushClickEvent(
                "HOME_ONLYYOU_INFO",
                "CLICK_INFO_BUTTON",
                "OPEN_ONLYYOU_INFO_WEBVIEW",
                "");
            Intent intent = new Intent(getContext(), WebviewSimpleActivity.class);
            intent.putExtra("arg_title", mRes.getString(R.string.Services_Menu_Title));
            // The URL is read again when the icon is tapped, so the current parameter value is
            // opened.
            intent.putExtra(
                "arg_url", Parameters.getInstance(getContext()).getUrlOnlyYouWebview());
            startActivity(intent);
          });
      // mutate() gives this icon its own drawable state, so the white tint does not reach other
      // views that use the same resource.
      DrawableCompat.setTint(
          DrawableCompat.wrap(iconInfo.getDrawable().mutate()),
          Color.WHITE);
    } else {
      iconInfo.setVisibility(View.GONE);
    }

    TextView btnAssistance = root.findViewById(R.id.btn_assistance);
    btnAssistance.setVisibility(View.VISIBLE);
    btnAssistance.setOnClickListener(v -> {
      // mListener is assigned in onActivityCreated, which runs after this method, so the lambdas
      // check for null when tapped.
      if (mListener != null) {
        mListener.onAssistanceClicked();
      }
    });

    TextView btnCall = root.findViewById(R.id.btn_call);
    btnCall.setText(
        getString(R.string.Contact_Brand_Title, getString(R.string.VehicleSpecs_BrandLabel)));

    // The call button appears only when a customer help phone number is stored.
    if (TextUtils.isEmpty(SharedPreferencesHelper.getInstance(getContext()).getCustomerHelpTel())) {
      btnCall.setVisibility(View.GONE);
    } else {
      btnCall.setVisibility(View.VISIBLE);
      btnCall.setOnClickListener(v -> {
        if (mListener != null) {
          mListener.onCallClicked();
        }
      });
    }

    if (btnAssistance.getVisibility() == View.GONE && btnCall.getVisibility() == View.GONE) {
      root.findViewById(R.id.group_buttons).setVisibility(View.GONE);
    }

    // Rebuilds keep the first two children of this group and replace everything after them.
    groupVertical = root.findViewById(R.id.group);

    checkDSPrivilegeContract();

    // The result is not used here; it arrives through getClubContract, which initObservers
    // observes.
    baseViewModel.fetchClubContract();

    return root;
  }

  /**
   * Stays null until onActivityCreated. Every click handler checks it first.
   */
  private CardOnlyYouListener mListener;

  private CardOnlyYouFragmentViewModel baseViewModel;

  private ViewGroup root;

  private TextView btnExpandOthers;
  private ExpandableLayout expandableLayout;

  // Club
  private ViewGroup groupVertical;
  /**
   * Holds the most recently inflated club entry. Each rebuild replaces it, and initClubView reads
   * it.
   */
  private ViewGroup dsClubView;

  @Override
  public void onResume() {
    super.onResume();
    MyMLogger.INSTANCE.i("ParentActivity: " + getParentActivity() + ", Fragment: " + getChildFragmentManager());
  }

  @Override
  public void initObservers() {
    // Uses getViewLifecycleOwner, so this must run after the view has been created. Updates stop
    // when the view is destroyed.
    contractViewModel.getValue().getContractsV2().observe(getViewLifecycleOwner(),
        v -> {
          // The loop stops at the first match, so refreshData runs at most once per emission. For
          // example, a list of [valet status 1, club status 2] refreshes once, and a list with no
          // club entry does nothing.
          for (int i = 0; i < v.size(); i++) {
            // Statuses 1 and 2 are the same two values that showClub accepts for the club
            // contract.
            if (v.get(i).getType().equals("club")
                && (v.get(i).getStatus() == 2 || v.get(i).getStatus() == 1)) {
              refreshData();
              break;
            }
          }
        }
    );

    // Every emission, null included, rebuilds the entries. showClub then reads the same value back
    // through getValue().
    baseViewModel.getClubContract()
        .observe(
            getViewLifecycleOwner(),
            contract -> initButtons());
  }

  /**
   * Skips the contract request when a club URL is already stored, because showClub then shows the
   * club without a contract. Otherwise it loads the contracts only when club v2 is enabled.
   */
  private void checkDSPrivilegeContract() {
    if (!TextUtils.isEmpty(
        SharedPreferencesHelper.getInstance(getContext()).getClubV2URL())) {
      return;
    }

    if (SharedPreferencesHelper.getInstance(getContext()).isClubV2Enable()) {
      contractViewModel.getValue().getContractsV2(true);
    }
  }

  /**
   * The club shows if a club URL is stored. Otherwise it needs club v2 enabled, a non-empty
   * selected car VIN and a club contract with status 1 or 2. Example: empty URL, enabled, VIN set
   * and contract status 3 gives false. The same case with status 2 gives true.
   */
  private boolean showClub() {
    boolean res = !TextUtils.isEmpty(
        SharedPreferencesHelper.getInstance(getContext()).getClubV2URL());
    if (res) {
      return res;
    }

    res =
        SharedPreferencesHelper.getInstance(getContext())
            .isClubV2Enable()
            && !TextUtils.isEmpty(carRepository.getSelectedCarVin());
    if (!res) {
      return res;
    }

    UserContractBOMyM contract = baseViewModel.getClubContract().getValue();
    res = contract != null && (2 == contract.getStatus()
        || 1 == contract.getStatus());
    return res;
  }

  private boolean showValet() {
    return SharedPreferencesHelper.getInstance(getContext()).isValetEnable();
  }

  private boolean showRent() {
    return SharedPreferencesHelper.getInstance(getContext()).isRentEnabe();
  }

  /**
   * Counts the enabled entries among club, rent and valet. The result is true only when the count
   * exceeds 2, so all three must be enabled. Club plus rent gives 2 and a flat list.
   */
  private boolean needExpand() {
    int numOthers = 0;

    if (showClub()) {
      numOthers++;
    }
    if (showRent()) {
      numOthers++;
    }
    if (showValet()) {
      numOthers++;
    }

    return numOthers > 2;
  }

  private void initButtons() {
    if (needExpand()) {
      initWithExpand();
    } else {
      initWithoutExpand();
    }
  }

  private void initWithoutExpand() {
    // Drops every child after index 1 so a rebuild does not duplicate entries. With 5 children, 3
    // are removed from index 2. With exactly 2, nothing is removed.
    if (groupVertical.getChildCount() >= 2) {
      groupVertical.removeViews(2, groupVertical.getChildCount() - 2);
    }

    // Each entry is inflated unattached and then appended, so the order is club, valet, rent after
    // the two kept children.
    if (showClub()) {
      dsClubView =
          (ViewGroup)
              LayoutInflater.from(getContext())
                  .inflate(R.layout.item_card_onlyyou_club, groupVertical, false);
      groupVertical.addView(dsClubView);
      initClubView();
    }
    if (showValet()) {
      TextView btnValet =
          (TextView)
              LayoutInflater.from(getContext())
                  .inflate(
                      R.layout.item_card_onlyyou_button_single, groupVertical, false);
      groupVertical.addView(btnValet);
      initButtonValet(btnValet);
    }
    if (showRent()) {
      TextView btnRent =
          (TextView)
              LayoutInflater.from(getContext())
                  .inflate(
                      R.layout.item_card_onlyyou_button_single, groupVertical, false);
      groupVertical.addView(btnRent);
      initButtonRent(btnRent);
    }
  }

  /**
   * The club view setup is skipped when dsClubView is null, but the contract status is still sent
   * to the Salesforce repository.
   */
  private void initClubView() {
    if (dsClubView != null) {
      View clubDSNotify = dsClubView.findViewById(R.id.dsClubNotificationView);
      TextView clubButton = dsClubView.findViewById(R.id.btn_club);

      dsClubView.setVisibility(View.VISIBLE);

      dsClubView.setOnClickListener(
          v -> {
            if (mListener != null) {
              mListener.onClubClicked();
            }
          });

      // An invalid DS contract with club v2 enabled shows the notification dot and the alternate
      // button title. The same flag is then reported to the Salesforce repository. INVISIBLE keeps
      // the dot's space in the layout.
      if (!baseViewModel.dsContractIsValid()
          && SharedPreferencesHelper.getInstance(getContext()).isClubV2Enable()) {
        clubDSNotify.setVisibility(View.VISIBLE);
        clubButton.setText(getString(R.string.Club_Button_Title));
      } else {
        clubDSNotify.setVisibility(View.INVISIBLE);
        clubButton.setText(getString(R.string.Club_Title));
      }
      salesforceManagerRepository.sendDSClubPrivilege(
          !baseViewModel.dsContractIsValid()
              && SharedPreferencesHelper.getInstance(getContext()).isClubV2Enable());
    }

    salesforceManagerRepository.sendContractStatusDSClub(
        baseViewModel.getContractStatusDSClub());
  }

  private void initButtonValet(TextView btnValet) {
    // When valet is disabled, the view keeps its inflated text and visibility and gets no click
    // handler.
    if (SharedPreferencesHelper.getInstance(getContext()).isValetEnable()) {
      btnValet.setText(R.string.Services_Valet_Title);
      btnValet.setVisibility(View.VISIBLE);
      btnValet.setOnClickListener(
          v -> {
            if (mListener != null) {
              // The click event is logged only when a listener exists to handle the tap.
              pushClickEvent(
                  "HOME_VALET",
                  "CLICK_VALET_BUTTON",
                  "OPEN_VALET_CARD",
                  "");
              mListener.onValetClicked();
            }
          });
    }
  }

  private void initButtonRent(TextView btnRent) {
    // Needs both the rent flag and a stored rent URL. Otherwise the view keeps its inflated
    // defaults and has no click handler.
    if (SharedPreferencesHelper.getInstance(getContext()).isRentEnabe()
        && !TextUtils.isEmpty(SharedPreferencesHelper.getInstance(getContext()).getRentURL())) {
      btnRent.setText(R.string.Services_Rent_Title);
      btnRent.setOnClickListener(
          v -> {
            if (mListener != null) {
              mListener.onRentClicked();
            }
          });
    }
  }

  /**
   * Reached only when needExpand is true, which means showClub held, so the club entry is added
   * without a further check.
   */
  private void initWithExpand() {
    if (groupVertical.getChildCount() >= 2) {
      groupVertical.removeViews(2, groupVertical.getChildCount() - 2);
    }

    // Show DS Club
    dsClubView =
        (ViewGroup)
            LayoutInflater.from(getContext())
                .inflate(R.layout.item_card_onlyyou_club, groupVertical, false);
    groupVertical.addView(dsClubView);
    initClubView();

    // With attachToRoot set to true, inflate returns groupVertical itself, so the lookups through
    // groupExtend search the whole group.
    ViewGroup groupExtend =
        (ViewGroup)
            LayoutInflater.from(getContext())
                .inflate(R.layout.item_card_onlyyou_with_expand, groupVertical, true);

    btnExpandOthers = root.findViewById(R.id.btn_others);
    ImageView iconExpand = root.findViewById(R.id.icon_expand);
    expandableLayout = root.findViewById(R.id.expandableLayout);

    // Expand and collapse are wired only when rent is enabled and has a URL. Otherwise tapping the
    // label or icon does nothing.
    if (SharedPreferencesHelper.getInstance(getContext()).isRentEnabe()
        && !TextUtils.isEmpty(SharedPreferencesHelper.getInstance(getContext()).getRentURL())) {
      btnExpandOthers.setOnClickListener(
          v -> {
            if (expandableLayout.isExpanded()) {
              expandableLayout.collapse();
            } else {
              expandableLayout.expand();
            }
          });

      iconExpand.setOnClickListener(
          v -> {
            if (expandableLayout.isExpanded()) {
              expandableLayout.collapse();
            } else {
              expandableLayout.expand();
            }
          });

      // Hides the "others" label as the layout starts opening and fades it back in with a value of
      // 100 after the layout closes.
      expandableLayout.setListener(
          new ExpandableLayoutListener() {
            @Override
            public void onPreOpen() {
              btnExpandOthers.setVisibility(View.GONE);
            }

            @Override
            public void onPreClose() {}

            @Override
            public void onOpened() {}

            @Override
            public void onClosed() {
              AnimationUtils.showFadeIn(btnExpandOthers, 100);
            }

            @Override
            public void onAnimationEnd() {}

            @Override
            public void onAnimationStart() {}
          });
    }

    // The valet and rent views come from the expandable layout. They are hidden when their feature
    // is off.
    TextView btnValet = groupExtend.findViewById(R.id.btn_valet);
    if (showValet()) {
      initButtonValet(btnValet);
    } else {
      btnValet.setVisibility(View.GONE);
    }

    TextView btnRent = groupExtend.findViewById(com.peldeto.mym.myopel.R.id.btn_rent);
    if (showRent()) {
      initButtonRent(btnRent);
    } else {
      btnRent.setVisibility(View.GONE);
    }
  }

  /**
   * Refetches the club contract. The observer on getClubContract then rebuilds the entries.
   */
  public void refreshData() {
    baseViewModel.fetchClubContract();
  }

  /**
   * Takes the listener from the parent fragment when this fragment is nested, otherwise from the
   * activity. A cast failure is rethrown with a message naming the host class.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (getParentFragment() != null) {
      try {
        mListener = (CardOnlyYouListener) getParentFragment();
      } catch (ClassCastException e) {
        throw new ClassCastException(
            getParentFragment().getClass().getSimpleName()
                + " must implement CardOnlyYouListener");
      }
    } else {
      try {
        mListener = (CardOnlyYouListener) getActivity();
      } catch (ClassCastException e) {
        throw new ClassCastException(
            getActivity().getClass().getSimpleName()
                + " must implement CardOnlyYouListener");
      }
    }
  }

  /**
   * Click callbacks that the host implements. Each one is called only when mListener is set.
   */
  interface CardOnlyYouListener {
    void onAssistanceClicked();

    void onValetClicked();

    void onRentClicked();

    void onClubClicked();

    void onCallClicked();
  }
}
