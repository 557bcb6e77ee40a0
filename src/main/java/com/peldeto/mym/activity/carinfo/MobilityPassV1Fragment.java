/*
 * Shows the Flexilease mobility pass for the selected car. Each onStart clears the contract rows,
 * shows the loader and requests the pass by VIN. The success event fills the contract rows, the
 * rent button and the consumption list, and the error event shows the error. The rent click
 * listener lives only between onStart and onStop.
 */
package com.peldeto.mym.activity.carinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.StringHelperKt;
import com.peldeto.bouser.mym.event.BOMobilityPassV1ErrorEvent;
import com.peldeto.bouser.mym.event.BOMobilityPassV1SuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.bouser.mym.rest.mapping.MobilityPassV1;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.view.InfoContractView;
import com.peldeto.mym.view.ItemExpandableView;
import com.peldeto.mym.view.ItemMobilityPassV1View;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class MobilityPassV1Fragment extends BaseFragment {

    private TextView tvMessage;
    private TextView btnRentCar;
    private ItemExpandableView ievMobilityPassV1;
    private InfoContractView icvInfoContract;

    /**
     * Rent URL taken from the last successful reply; it stays null until then.
     */
    private String urlRentCar;
    private View.OnClickListener onClickListener;

    public static MobilityPassV1Fragment newInstance() {
        Bundle args = new Bundle();
        MobilityPassV1Fragment fragment = new MobilityPassV1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MobilityPassV1Fragment() {
        urlRentCar = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_mobility_pass_v1, container, false);

        findViewById(viewGroup);
        initView();
        return viewGroup;
    }

    private void findViewById(View view) {
        tvMessage = view.findViewById(R.id.mobility_pass_v1_message);

        btnRentCar = view.findViewById(com.peldeto.mym.myopel.R.id.btn_rent);
        icvInfoContract = view.findViewById(R.id.icv_info_contract);
        ievMobilityPassV1 = view.findViewById(R.id.iev_mobility_pass_v1);
    }

    private void initView() {
        // The intro text is formatted with the app name.
        tvMessage.setText(getString(R.string.Flexilease_Text, getString(R.string.app_name)));
    }

    private void setListener() {
        btnRentCar.setOnClickListener(onClickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoader();
        // Clearing first stops a restart from adding a second set of rows next to those from the
        // previous success.
        icvInfoContract.clear();
        try {
            // A selected car is required here. Without connectivity no event follows, so the
            // loader is dismissed here and the network error shown.
            BOUserService.getInstance(requireContext()).getMobilityPassV1(getSelectedCar().getVin());
        } catch (NoConnectivityException e) {
            dismissLoader();
            showNetworkError();
        }

        // Reacts only to the rent button and opens urlRentCar with ACTION_VIEW, so another app
        // handles the link.
        onClickListener = view -> {
            if (view.getId() == com.peldeto.mym.myopel.R.id.btn_rent) {
pushClickEvent("FLEXILEASE", "CLICK_FLEXILEASE_RENT", "OPEN_FLEXILEASE_RENT", "");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlRentCar));
                startActivity(intent);
            }
        };

        setListener();
    }

    public void onEvent(final BOMobilityPassV1SuccessEvent event) {
        dismissLoader();
        initView(event.getMobilityPassV1());
    }

    private void initView(MobilityPassV1 mobilityPassV1) {
        // The balance label carries today's date in medium format, and its value is the balance
        // converted by convertDoubleToString.
        icvInfoContract.add(getString(R.string.Flexilease_Balance, DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date())), getString(R.string.Flexilease_Points, StringHelperKt.convertDoubleToString(mobilityPassV1.getBalance())));
        // A missing expiration date shows as an empty value.
        String expirationDateString = mobilityPassV1.getExpirationDate() != null? DateFormat.getDateInstance(DateFormat.MEDIUM).format(mobilityPassV1.getExpirationDate()): "";
        icvInfoContract.add(getString(R.string.Flexilease_Conso_Deadline), expirationDateString);
        icvInfoContract.add(getString(R.string.Flexilease_Contract_Label), mobilityPassV1.getSubscriptionId());

        this.urlRentCar = mobilityPassV1.getUrlRent();
        // The button is hidden for a null or empty URL. Otherwise it is shown and given the
        // listener built in onStart.
        if (urlRentCar == null || "".equals(urlRentCar)) {
            btnRentCar.setVisibility(View.GONE);
        } else {
            btnRentCar.setVisibility(View.VISIBLE);
            btnRentCar.setOnClickListener(onClickListener);
        }

        List<MobilityPassV1.Event> consumptions = mobilityPassV1.getEvents();
        View viewBody = ievMobilityPassV1.getBody();
        LinearLayout container = viewBody.findViewById(com.peldeto.mym.myopel.R.id.container);
        // A null or empty event list shows the empty message and hides the container.
        if(consumptions == null || consumptions.isEmpty()) {
            viewBody.findViewById(R.id.tv_msg_empty).setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        } else {
            viewBody.findViewById(R.id.tv_msg_empty).setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            displayEvent(container, consumptions);
        }
    }

    /**
     * Rebuilds the rows from scratch, one view per event. The post-increment is true only on the
     * first pass, so with three events only the first row gets a divider.
     */
    private void displayEvent(LinearLayout container, List<MobilityPassV1.Event> listEvent) {
        container.removeAllViews();
        int position = 0;
        for (MobilityPassV1.Event event : listEvent) {
            ItemMobilityPassV1View item = new ItemMobilityPassV1View(getContext());
            item.setView(event);

            if (position++ == 0) {
                item.showDivider();
            }

            container.addView(item);
        }
    }

    /**
     * Ends the loader and shows the label and code carried by the event.
     */
    public void onEvent(final BOMobilityPassV1ErrorEvent event) {
        Log.d("dev_log", "onEvent: error");
        dismissLoader();
        showError(event.getErrorLabel(), event.getErrorCode());
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart builds a fresh listener, so clearing it here drops the previous one.
        onClickListener = null;
    }
}
