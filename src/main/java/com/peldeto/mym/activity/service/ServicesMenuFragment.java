/*
 * Builds a list of service cards each time the screen resumes. The car list is loaded
 * asynchronously, and the valet and club cards are only added when at least one car exists. Those
 * cards are added on the main thread through a Handler post, while the rent card is added
 * synchronously during refresh, so the rent card ends up ahead of them in the container. Each card
 * is inflated by addItem, which fills its texts, sets its enabled state and runs a callback on
 * tap.
 */
package com.peldeto.mym.activity.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.domain.usecases.utility.GetCarListUseCase;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

import org.koin.java.KoinJavaComponent;

/**
 * Select service to subscribe.
 */
public class ServicesMenuFragment extends BaseFragment {

    private String startDateSA = "2016-08-19 00:00";
    private String endDateSA = "2016-10-17 02:00";

    private ViewGroup parent;
    private String currentValetServiceStats;

    private static final String ARG_VALET_STATS = "currentValetServiceStats";

    private final GetCarListUseCase getCarListUseCase = KoinJavaComponent.get(GetCarListUseCase.class);

    public static ServicesMenuFragment newInstance(String currentValetServiceStats) {
        ServicesMenuFragment fragment = new ServicesMenuFragment();
        // Stored both on the field and in the arguments; onCreateView re-reads the arguments so
        // the value survives fragment recreation.
        fragment.currentValetServiceStats = currentValetServiceStats;
        Bundle args = new Bundle();
        args.putString(ARG_VALET_STATS, currentValetServiceStats);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.services_menu_fragment, container, false);
        parent = (ViewGroup) rootView.findViewById(com.peldeto.mym.myopel.R.id.container);
        // Falls back to an empty string when no arguments exist, which keeps the equals("") checks
        // in refresh free of null.
        currentValetServiceStats = getArguments() != null ? getArguments().getString(ARG_VALET_STATS, "") : "";
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cards are rebuilt on every resume so they reflect the current car list and state.
        refresh();


    }


    private void refresh() {
        // load cars
        parent.removeAllViews();

        // The lambda runs through a main-looper Handler post because it inflates and adds views,
        // which must happen on the UI thread.
        getCarListUseCase.invokeSuspend().thenAcceptAsync(cars -> {
            // if no car, no valet or club service
            if (!cars.isEmpty()) {
                if (valetServiceIsActive()) {
                    boolean currentValetServiceStatsEmpty = currentValetServiceStats.equals("");
                    String description = getString(R.string.Services_ParkingValet_Intro);
                    String title = getString(R.string.Services_ParkingValet_Title);
                    // With stats present, the card shows the stats text and is disabled. With
                    // empty stats, it shows the intro text and is enabled. For example, "" gives
                    // the intro and a tappable card, while any non-empty stats give a dimmed card.
                    String message = !currentValetServiceStatsEmpty ? currentValetServiceStats : description;

                    addItem(R.layout.item_service_card, title, message, currentValetServiceStats.equals(""), new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getActivity(), ValetServiceActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                if (hasDSPrivilege()) {
                    addItem(R.layout.item_service_card, getString(R.string.Services_Club_Title), getString(R.string.Services_Club_Intro), true, new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getActivity(), WebviewDSClubActivity.class);
                            getActivity().startActivity(intent);
                        }
                    });
                }
            }
        }, new Handler(Looper.getMainLooper())::post);

        if (hasRentDS()) {
            addItem(R.layout.item_service_card_phone, getString(R.string.Services_Rent_Title), getString(R.string.Services_Rent_Intro), true, new Runnable() {
                @Override
                public void run() {

                    // Opens the rent URL stored in shared preferences with ACTION_VIEW, then logs
                    // the click.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SharedPreferencesHelper.getInstance(getContext()).getRentURL()));
                    startActivity(intent);
                    pushClickEvent("DS_SERVICES_RENT", "CLICK_PHONE", "CALL_DS_RENT", "");
                }
            });
        }


    }


    /**
     * Inflates one card into the container. The call and littleLabel views are optional and are
     * only touched when the chosen layout contains them. The title and detail views are required,
     * since they are set without a null check.
     */
    private void addItem(int layoutResId, String title, String description, boolean isEnable, Runnable callback) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);

        TextView serviceTitle = (TextView) view.findViewById(androidx.media.R.id.title);
        TextView serviceDescription = (TextView) view.findViewById(R.id.detail);
        TextView call = (TextView) view.findViewById(R.id.call);
        TextView littleLabel = (TextView) view.findViewById(R.id.littleLabel);
        if (call != null) {
            call.setText(getString(R.string.DealerCard_ContactCall));
        }
        if (littleLabel != null) {
            littleLabel.setVisibility(View.GONE);
        }

        // A disabled view does not deliver clicks, so the callback only runs for enabled cards;
        // the 0.7 alpha just makes that state visible.
        view.setEnabled(isEnable);

        if (!isEnable) {
            view.setAlpha(0.7f);
        }

        serviceTitle.setText(title);
        serviceDescription.setText(description);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.run();
            }
        });

        // Added in call order, so cards appear in the order addItem is called.
        parent.addView(view);
    }


}
