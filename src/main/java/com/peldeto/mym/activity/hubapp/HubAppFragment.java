/*
 * Shows the apps available to the user as a list with a fixed text header. onViewCreated asks the
 * view model for the car-to-contract mapping, with the current-car-only choice taken from the
 * arguments. initObservers turns each mapping it receives into an Application list through
 * HubAppsHelper and sets a new HubAppAdapter.
 */
package com.peldeto.mym.activity.hubapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.base.domain.entities.Application;
import com.base.view.viewmodel.HubAppFragmentViewModel;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.utilities.HubAppsHelper;

import java.util.List;

import org.koin.android.compat.ViewModelCompat;

public class HubAppFragment extends BaseFragment
{
    private static final String EXTRA_FOR_CURRENT_CAR = "EXTRA_FOR_CURRENT_CAR";

    private ListView appList;
    private TextView txtHeader;

    private HubAppFragmentViewModel baseViewModel;

    public static HubAppFragment newInstance(boolean forCurrentCar)
    {
        HubAppFragment fragment = new HubAppFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_FOR_CURRENT_CAR, forCurrentCar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_hub_app, container, false);

        baseViewModel = ViewModelCompat.getViewModel(this, HubAppFragmentViewModel.class);

        appList = rootView.findViewById(R.id.listView);

        // The header is inflated with no parent and made non-clickable and disabled, so the header
        // row does not react to taps like an app row.
        txtHeader = (TextView) inflater.inflate(R.layout.layout_hub_app_header, null);
        txtHeader.setClickable(false);
        txtHeader.setEnabled(false);
        txtHeader.clearFocus();
        appList.addHeaderView(txtHeader);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        txtHeader.setText(R.string.Vehicle_HubApp_Text);

        // getArguments() is assumed to be set, which newInstance ensures.
        baseViewModel.fetchAllCarBtaContractMapping(getArguments().getBoolean(EXTRA_FOR_CURRENT_CAR, false));
    }

    @Override
    public void initObservers()
    {
        // getViewLifecycleOwner is only valid once a view exists, so this observer must be set up
        // after onCreateView; each emission replaces the whole adapter.
        baseViewModel.getAllCarBtaContractMapping().observe(getViewLifecycleOwner(), vinBtaContractMapList -> {
            List<Application> appList = new HubAppsHelper(getContext()).getAppsForUser(vinBtaContractMapList);
            // The local list shadows the ListView field, which is why this.appList is needed.
            this.appList.setAdapter(new HubAppAdapter(getContext(), appList));
        });
    }
}
