/*
 * Builds the screen that lists club events or club benefits, chosen by a boolean argument, and
 * asks BOUserService for the offers of the selected car. The success handler prunes each of the
 * two filter groups down to the values that at least one offer uses, puts an entry from
 * getDefautlFilter in front of each, and wires a popup to each filter label. filterByTag then
 * fills the ListOfferAdapter from the stored offers. A popup choice comes back through
 * onTagSelected, which stores the chosen filter, re-styles its label and filters again. The
 * options menu opens an info panel whose two links open web pages in WebviewSimpleActivity.
 */
package com.peldeto.mym.activity.clubs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeto.bouser.mym.bo.ClubFilterGroupBO;
import com.peldeto.bouser.mym.bo.ClubOfferBO;
import com.peldeto.bouser.mym.event.BOGetClubOffersErrorEvent;
import com.peldeto.bouser.mym.event.BOGetClubOffersSuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.activity.WebviewSimpleActivity;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListOffersFragment extends BaseFragment implements ListOfferAdapter.EventSelectionListener, OfferFilterListPopupWindow.EventFilterSelectionListener {

    /**
     * Argument key for the event-or-benefit flag, written in newInstance and read in onCreateView.
     */
    private static String TYPE = "TYPE";

    RecyclerView eventsRecycleView;
    private TextView txtFilter1;
    private TextView txtFilter2;
    private TextView txtEmpty;
    private ViewGroup groupFilters;
    private View dividerFilters;
    private LinearLayout linearLayoutInfoDetail;
    private TextView textViewCharte;
    private TextView textViewUnsubscription;

    /**
     * Full offer list from the last non-empty response; filterByTag always filters from this list,
     * never from the adapter's current contents.
     */
    List<ClubOfferBO> clubOfferBOs;

    ListOfferAdapter eventAdapter;
    ProgressDialog progress;
    private ClubFilterGroupBO.ClubFilterBO filter1;
    private ClubFilterGroupBO.ClubFilterBO filter2;
    /**
     * Kept for the adapter's category labels and passed to the detail screen; it is the same
     * object whose item list init prunes and prepends.
     */
    private ClubFilterGroupBO filterGroupe1;
    private boolean isListEvent = true;

    /**
     * These are the very item lists of the two groups, pruned in place and holding the prepended
     * default entry, and they are what the popups show.
     */
    List<ClubFilterGroupBO.ClubFilterBO> filteredFilters1;
    List<ClubFilterGroupBO.ClubFilterBO> filteredFilters2;


    /**
     * Fragments are created through this factory so the flag survives re-creation in the arguments
     * bundle; onCreateView falls back to events when the key is absent.
     */
    public static ListOffersFragment newInstance(boolean isEvent) {
        ListOffersFragment listWelcomeFragment = new ListOffersFragment();
        Bundle args = new Bundle();
        args.putBoolean(TYPE, isEvent);
        listWelcomeFragment.setArguments(args);
        return listWelcomeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_event, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        eventsRecycleView = view.findViewById(R.id.evnetsRecycleView);
        txtFilter1 = view.findViewById(R.id.txt_tag_filter);
        txtFilter2 = view.findViewById(R.id.txt_tag_filter2);
        txtEmpty = view.findViewById(R.id.emptyView);
        groupFilters = view.findViewById(R.id.group_filters);
        dividerFilters = view.findViewById(R.id.divider);
        linearLayoutInfoDetail = view.findViewById(R.id.info_detail_layout);
        textViewCharte = view.findViewById(R.id.text_charte);
        textViewUnsubscription = view.findViewById(R.id.text_unsubscription);
        isListEvent = getArguments().getBoolean(TYPE, true);

        // The loader must exist before the request, because the no-connectivity path cancels it
        // directly.
        showLoader();
        getEventsList();

        // Each link hides the info panel before opening its page, so the panel is closed when the
        // user comes back.
        textViewCharte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutInfoDetail.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), WebviewSimpleActivity.class);
                intent.putExtra("arg_title", getResources().getString(R.string.Club_Validation_CheckBox_Link));
                intent.putExtra("arg_url", SharedPreferencesHelper.getInstance(getActivity()).getClubV2CGU());
                startActivity(intent);
            }
        });

        textViewUnsubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutInfoDetail.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), WebviewSimpleActivity.class);
                intent.putExtra("arg_title", getResources().getString(R.string.Club_Infos_Privilege_Unsubscribe));
                intent.putExtra("arg_url", SharedPreferencesHelper.getInstance(getActivity()).getClubV2Unsubscribe());
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    private void getEventsList() {

        try {
            // The result comes back later through one of the two onEvent handlers; only missing
            // connectivity is handled here, synchronously.
            BOUserService.getInstance(getActivity()).getClubOffers(isListEvent, carRepository.getSelectedCarVin());
        } catch (NoConnectivityException e) {
            showNetworkError();
            progress.cancel();
            if (isListEvent) {
                showNoData(getString(R.string.Events_No_Events));
            } else {
                showNoData(getString(R.string.Benefits_No_Benefits));
            }
            groupFilters.setVisibility(View.GONE);
            dividerFilters.setVisibility(View.GONE);
        }
    }


    /**
     * Handles a successful response: the loader closes and the filter group is stored before init,
     * since filterByTag hands it to the adapter.
     */
    public void onEvent(BOGetClubOffersSuccessEvent event) {
        hideLoader();
        filterGroupe1 = event.getFilters1();
        init(event.getClubOfferBOs(), event.getFilters1(), event.getFilters2());
    }


    /**
     * A failed request shows the same empty message as an empty list and hides the filter bar; no
     * adapter is created.
     */
    public void onEvent(BOGetClubOffersErrorEvent event) {
        hideLoader();
        if (isListEvent) {
            showNoData(getString(R.string.Events_No_Events));
        } else {
            showNoData(getString(R.string.Benefits_No_Benefits));
        }
        groupFilters.setVisibility(View.GONE);
        dividerFilters.setVisibility(View.GONE);
    }

    @Override
    public void showLoader() {
        // Indeterminate is false and cancelable is true, so the user can dismiss it with back. The
        // transparent background leaves only the custom loader layout visible.
        progress = ProgressDialog.show(getActivity(), null, null, false, true);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progress.setContentView(R.layout.loader_view);
    }

    public void hideLoader() {
        if (progress != null) {
            progress.cancel();
        }
    }

    private void showNoData(String txt) {
        txtEmpty.setVisibility(View.VISIBLE);
        txtEmpty.setText(txt);
    }

    private void init(List<ClubOfferBO> clubOfferBOs, final ClubFilterGroupBO groupFilter1, ClubFilterGroupBO groupFilter2) {
        // With no offers, no adapter is set on the RecyclerView and the filter bar stays hidden.
        if (clubOfferBOs.isEmpty()) {
            showNoData(getString(isListEvent ? R.string.Events_No_Events : R.string.Benefits_No_Benefits));
            groupFilters.setVisibility(View.GONE);
            dividerFilters.setVisibility(View.GONE);
            return;
        }
        groupFilters.setVisibility(View.VISIBLE);
        dividerFilters.setVisibility(View.VISIBLE);
        this.clubOfferBOs = clubOfferBOs;

        // A group counts only if pruning leaves at least one value that an offer actually uses;
        // otherwise its label is hidden and that filter stays null.
        if (groupFilter1 != null && !filterFilters1(clubOfferBOs, groupFilter1.getItems()).isEmpty()) {
            ClubFilterGroupBO.ClubFilterBO clubFilter = ClubFilterGroupBO.ClubFilterBO.getDefautlFilter(groupFilter1.getTitle());
            // The default entry goes in after pruning, so it is not removed for matching no offer.
            // It becomes the initial selection and the first row of the popup.
            groupFilter1.getItems().add(0, clubFilter);
            filter1 = groupFilter1.getItems().get(0);
            // The group title set here is replaced at once by the default entry's name in
            // refreshTextFilter.
            txtFilter1.setText(groupFilter1.getTitle());
            refreshTextFilter(txtFilter1, filter1);
            initListPopupWindow(txtFilter1, filteredFilters1, filter1, false);

        } else {
            txtFilter1.setVisibility(View.GONE);
        }
        if (groupFilter2 != null && !filterFilters2(clubOfferBOs, groupFilter2.getItems()).isEmpty()) {
            ClubFilterGroupBO.ClubFilterBO clubFilter = ClubFilterGroupBO.ClubFilterBO.getDefautlFilter(groupFilter2.getTitle());
            groupFilter2.getItems().add(0, clubFilter);
            filter2 = groupFilter2.getItems().get(0);
            refreshTextFilter(txtFilter2, filter2);
            // Here the title is set after refreshTextFilter, so the second label shows the group
            // title until a value is picked.
            txtFilter2.setText(groupFilter2.getTitle());

            initListPopupWindow(txtFilter2, filteredFilters2, filter2, true);
        } else {
            txtFilter2.setVisibility(View.GONE);
        }
        eventAdapter = new ListOfferAdapter(getActivity(), this, isListEvent);
        // Called with nulls, so every offer is listed at first; the adapter must be created just
        // before this, because filterByTag uses it.
        filterByTag(null, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        eventsRecycleView.setHasFixedSize(true);
        eventsRecycleView.setLayoutManager(layoutManager);
        eventsRecycleView.setItemAnimator(new DefaultItemAnimator());
        eventsRecycleView.setAdapter(eventAdapter);

    }

    /**
     * The listener captures currentFilter when it is set, which is why onTagSelected sets it again
     * after each choice.
     */
    private void initListPopupWindow(TextView txtFilter, final List<ClubFilterGroupBO.ClubFilterBO> items, final ClubFilterGroupBO.ClubFilterBO currentFilter, final boolean isFilter2) {
        txtFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfferFilterListPopupWindow listPopupWindow = new OfferFilterListPopupWindow(getContext(), items, currentFilter, isFilter2);
                listPopupWindow.setAnchorView(v);
                listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                listPopupWindow.setListener(ListOffersFragment.this);
                listPopupWindow.setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                listPopupWindow.show();
            }
        });
    }

    @Override
    public void onChooseEvent(ClubOfferBO clubOfferBO) {

        // Logs the tap under the event or benefit category before opening the detail.
        if (isListEvent)
            pushClickEvent("DSCLUB_EVENT", "CLICK_CLUB_EVENT_DETAILS_BUTTON", "OPEN_CLUB_EVENT_DETAIL", "");
        else
            pushClickEvent("DSCLUB_BENEFIT", "CLICK_CLUB_BENEFIT_DETAILS_BUTTON", "OPEN_CLUB_BENEFIT_DETAIL", "");

        ClubDSOfferDetailActivity.launchActivity(getActivity(), clubOfferBO, isListEvent, filterGroupe1);


    }

    @Override
    public void onTagSelected(ClubFilterGroupBO.ClubFilterBO clubFilterBO, boolean isFilter2) {
        // Only the filter of the group that was changed is replaced; the other keeps its value, so
        // filterByTag combines both.
        if (isFilter2) {
            this.filter2 = clubFilterBO;
            refreshTextFilter(txtFilter2, clubFilterBO);
            initListPopupWindow(txtFilter2, filteredFilters2, filter2, true);
        } else {
            this.filter1 = clubFilterBO;
            refreshTextFilter(txtFilter1, clubFilterBO);
            initListPopupWindow(txtFilter1, filteredFilters1, filter1, false);
        }

        filterByTag(filter1, filter2);
    }

    private void refreshTextFilter(TextView textView, ClubFilterGroupBO.ClubFilterBO clubFilterBO) {
        textView.setText(clubFilterBO.getName());
        // A positive id marks a real value and gets the filled icon and highlight color; any other
        // id gets the empty icon and the style's colors.
        if (clubFilterBO.getId() > 0) {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, ContextCompat.getDrawable(getContext(), R.drawable.ic_dealer_locator_filter_full), null, null, null);
            uiUtils.getValue().colorCompoundDrawableLeftWithColor(R.color.colorClubFilterOn, textView, true);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorClubFilterOn));
        } else {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, ContextCompat.getDrawable(getContext(), R.drawable.ic_dealer_locator_filter_empty), null, null, null);
            uiUtils.getValue().colorCompoundDrawableLeft(R.style.EventFilterStyle, textView, true);
            textView.setTextColor(uiUtils.getValue().getTextColor(R.style.EventFilterStyle));
        }
    }

    private void filterByTag(ClubFilterGroupBO.ClubFilterBO filter1, ClubFilterGroupBO.ClubFilterBO filter2) {

        List<ClubOfferBO> filteredEvents;
        filteredEvents = new ArrayList<>();
        // Both filters apply only when both ids are positive; an offer must match both. Example:
        // filter1 id 3 and filter2 id 7 keep an offer with (3, 7) and drop one with (3, 5).
        if (filter1 != null && filter2 != null && filter1.getId() > 0 && filter2.getId() > 0) {
            for (ClubOfferBO clubOfferBO : clubOfferBOs) {
                // An offer whose id is 0 for that filter never matches a selected value.
                if (clubOfferBO.getFilter1Id() != 0 && clubOfferBO.getFilter1Id() == filter1.getId()) {
                    if (clubOfferBO.getFilter2Id() != 0 && clubOfferBO.getFilter2Id() == filter2.getId()) {
                        filteredEvents.add(clubOfferBO);

                    }
                }
            }
        } else if (filter1 != null && filter1.getId() > 0) {
            for (ClubOfferBO clubOfferBO : clubOfferBOs) {
                if (clubOfferBO.getFilter1Id() != 0 && clubOfferBO.getFilter1Id() == filter1.getId()) {
                    filteredEvents.add(clubOfferBO);
                }
            }
        } else if (filter2 != null && filter2.getId() > 0) {
            for (ClubOfferBO clubOfferBO : clubOfferBOs) {
                if (clubOfferBO.getFilter2Id() != 0 && clubOfferBO.getFilter2Id() == filter2.getId()) {
                    filteredEvents.add(clubOfferBO);
                }
            }
        } else {
            // No positive id selected, such as the default entries or nulls, means no filtering.
            filteredEvents.addAll(clubOfferBOs);
        }
        // The filter group is set after setItems, so the rebind from notifyDataSetChanged is the
        // one that sees it. This needs init to have created eventAdapter and stored clubOfferBOs
        // first.
        eventAdapter.setItems(filteredEvents);
        eventAdapter.setFilterGroup(filterGroupe1);
        eventAdapter.notifyDataSetChanged();
        // An empty result here differs from an empty response: the filter bar stays visible so the
        // user can change the selection.
        if (filteredEvents.isEmpty()) {
            showNoData(getString(R.string.Events_Filters_NoEvents));
        } else {
            txtEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Removes from the given list, in place, every value that no offer uses as its filter1 id,
     * then stores and returns the same list. Example: offers with ids 2, 2, 5 and filters 1, 2, 5
     * leave filters 2 and 5. It costs one pass over the offers per filter.
     */
    public List<ClubFilterGroupBO.ClubFilterBO> filterFilters1(List<ClubOfferBO> clubOfferBOs, final List<ClubFilterGroupBO.ClubFilterBO> filters) {

        // The iterator's own remove is used because removing through the list while looping would
        // throw ConcurrentModificationException.
        for (Iterator<ClubFilterGroupBO.ClubFilterBO> iterator = filters.iterator(); iterator.hasNext(); ) {
            ClubFilterGroupBO.ClubFilterBO f = iterator.next();
            boolean isEqual = false;
            for (Iterator<ClubOfferBO> iterator2 = clubOfferBOs.iterator(); iterator2.hasNext(); ) {
                ClubOfferBO attendee = iterator2.next();
                if (attendee.getFilter1Id() == f.getId()) {
                    isEqual = true;
                    break;
                }
            }
            if (!isEqual) {
                iterator.remove();
            }
        }

        this.filteredFilters1 = filters;
        return filters;
    }

    /**
     * Same pruning as filterFilters1, but on getFilter2Id; the pruned list becomes
     * filteredFilters2.
     */
    public List<ClubFilterGroupBO.ClubFilterBO> filterFilters2(List<ClubOfferBO> clubOfferBOs, final List<ClubFilterGroupBO.ClubFilterBO> filters) {

        for (Iterator<ClubFilterGroupBO.ClubFilterBO> iterator = filters.iterator(); iterator.hasNext(); ) {
            ClubFilterGroupBO.ClubFilterBO f = iterator.next();
            boolean isEqual = false;
            for (Iterator<ClubOfferBO> iterator2 = clubOfferBOs.iterator(); iterator2.hasNext(); ) {
                ClubOfferBO attendee = iterator2.next();
                if (attendee.getFilter2Id() == f.getId()) {
                    isEqual = true;
                    break;
                }
            }
            if (!isEqual) {
                iterator.remove();
            }
        }

        this.filteredFilters2 = filters;
        return filters;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow behaves like the back button.
        if (android.R.id.home == item.getItemId()) {
            getActivity().onBackPressed();
            return true;
        }

        // The info menu item only reveals the panel; the panel's two links hide it again.
        if (R.id.action_infos == item.getItemId()) {
            linearLayoutInfoDetail.setVisibility(View.VISIBLE);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_settings, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

}
