/*
 * Makes the advisor card start a vehicle review for the selected car. A click on the card requests
 * the vehicle review configuration and shows a progress overlay. When the configuration allows a
 * review, it is kept in the view model and the preferred dealer is requested, and the observer on
 * the preferred dealer opens the add-review screen. A disallowed configuration or a failed request
 * shows an error instead.
 */
package com.peldeto.mym.activity.dealer.advisor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.base.view.viewmodel.CardAdvisorVehicleFragmentViewModel;
import com.peldeto.bouser.mym.event.BOGetAdvisorReviewConfigurationErrorEvent;
import com.peldeto.bouser.mym.event.BOGetAdvisorReviewConfigurationSuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.mmx.user.iuser.bo.UserCarBO;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;

import org.koin.android.compat.ViewModelCompat;

public class CardAdvisorVehicleFragment extends BaseFragment {

    private CardAdvisorVehicleFragmentViewModel baseViewModel;

    private ViewGroup root;
    private View progressLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseViewModel = ViewModelCompat.getViewModel(this,CardAdvisorVehicleFragmentViewModel.class);
        root = (ViewGroup) inflater.inflate(R.layout.fragment_card_advisor, container, false);
        progressLayout = root.findViewById(R.id.progress);
        return root;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so root and progressLayout are set when refreshData attaches
        // the listener.
        refreshData(getSelectedCar());
    }

    @Override
    public void initObservers() {
        baseViewModel.getPrefDealer().observe(getViewLifecycleOwner(),dealer -> {
            // Null dealer values are ignored. A non-null dealer launches the review with the
            // configuration stored by the success handler.
            if(dealer!=null)
                AdvisorDealerAddReviewActivity.launchActivityForCar(
                            getContext(),
                            dealer,
                            baseViewModel.getConfigurationBO());
        });

    }

    public void refreshData(final UserCarBO car) {
        // With a null car no listener is attached. Otherwise the first child of root becomes the
        // click target.
        if (car != null) {
            root.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        pushClickEvent("ADVISOR_PRODUCT_REVIEW", "CLICK_ADVISOR_PRODUCT_BUTTON", "OPEN_ADVISOR_FORM", "");
                        BOUserService.getInstance(getContext()).getAdvisorVehicleReviewConfiguration(car.getVin());
                        // Shown only when the request call does not throw; on
                        // NoConnectivityException the network error is shown instead.
                        progressLayout.setVisibility(View.VISIBLE);
                    } catch (NoConnectivityException e) {
                        showNetworkError();
                    }
                }
            });
        }
    }

    public void onEvent(BOGetAdvisorReviewConfigurationSuccessEvent event) {
        if (progressLayout != null)
            progressLayout.setVisibility(View.GONE);

        if (event.getConfigurationBO().isAllowed()) {
            baseViewModel.setConfigurationBO(event.getConfigurationBO());
            baseViewModel.getPreferredDealer();
        } else {
            // The message includes the configuration's maximum calendar days, and
            // updateReview(true) is then called on the view model.
            showError("", getString(R.string.Advisor_Review_Dealer_Error_Not_Allowed, String.valueOf(event.getConfigurationBO().getMaxCalendarDays())));
            baseViewModel.updateReview(true);
        }
    }

    public void onEvent(BOGetAdvisorReviewConfigurationErrorEvent event) {
        if (progressLayout != null)
            progressLayout.setVisibility(View.GONE);
        // The message is looked up from the event's error code.
        showError("", getErrorMessageByCode(event.getErrorCode()));
    }
}
