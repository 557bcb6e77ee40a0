/*
 * Shows one contract as an expandable card. newInstance puts the contract into the arguments.
 * onCreateView inflates the layout and passes the contract to refreshData, which builds the card
 * and fills in the products and the start and end dates.
 */
package com.peldeto.mym.activity.carinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldeto.mmx.user.iuser.bo.UserContractBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.view.ConnectivityServiceExpandableViewGroup;

public class ContractDetailsFragment extends BaseFragment {

    private static final String EXTRA_BO = "EXTRA_BO";
    private ViewGroup root;

    public static ContractDetailsFragment newInstance(UserContractBO contractBO) {
        ContractDetailsFragment fragment = new ContractDetailsFragment();

        Bundle args = new Bundle();
        args.putParcelable(EXTRA_BO, contractBO);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = (ViewGroup) inflater.inflate(R.layout.fragment_contract_details, container, false);
        if (getArguments() != null){
            // Without arguments the layout is returned empty.
            refreshData((UserContractBO) getArguments().getParcelable(EXTRA_BO));
        }
        return root;
    }

    public void refreshData(UserContractBO serviceInfo) {
        // Each call creates a new card and appends it to root's first child, so calling
        // refreshData twice shows two cards.
        ConnectivityServiceExpandableViewGroup exCg = new ConnectivityServiceExpandableViewGroup(getContext());
        exCg.addContent(serviceInfo.getLabel(), R.drawable.ic_contrat, R.layout.item_contract_details, true);
        ((ViewGroup) root.getChildAt(0)).addView(exCg);

        TextView txtProducts = exCg.findViewById(R.id.txt_products);
        TextView txtStartDate = exCg.findViewById(R.id.txtStartDate);
        TextView txtEndDate = exCg.findViewById(R.id.txtEndDate);


        // Example: products ["GPS", "Wifi"] become "• GPS\n• Wifi".
        txtProducts.setText("\u2022 " + TextUtils.join("\n\u2022 ", serviceInfo.getProducts()));
        // Both dates are formatted with day and year using the device's locale settings.
        String formattedStartDate = DateUtils.formatDateTime(getContext(), serviceInfo.getContractStartDate().getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        String formattedEndDate = DateUtils.formatDateTime(getContext(), serviceInfo.getContractEndDate().getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        txtStartDate.setText(formattedStartDate);
        txtEndDate.setText(formattedEndDate);
    }
}
