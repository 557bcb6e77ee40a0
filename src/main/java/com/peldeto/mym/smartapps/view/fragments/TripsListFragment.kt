/*
 * Displays a car's trips as an expandable, grouped list that a view model drives through LiveData,
 * with an edit mode for selecting trips to recategorise, price or merge. initObservers registers
 * every observer first, but the list is only built once initialDataLoaded emits and setLayout
 * runs. Adapter-dependent observers therefore rely on that event arriving before any list data.
 * Selection counts, toolbar categories and merge results travel from the view model back into a
 * contextual toolbar. The toolbar is inflated on demand, and its title view doubles as the flag
 * that says edit mode is active. When the view model reports carUsingBta, an endless-scroll
 * listener requests older trips page by page, guarded by the shared loading flag.
 */
package com.peldeto.mym.smartapps.view.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TaggingData
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.TripGroup
import com.base.view.activities.DrivingDataSettingsActivity
import com.base.view.dialogs.TripsPeriodListPopupWindow
import com.base.view.fragments.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.trips.ExpandableListDividerDecorator
import com.peldeto.mym.animation.ExpandableRecyclerViewAnimator
import com.peldeto.mym.dialog.TripFuelPriceDialogFragment
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.smartapps.R.ViewId.container_toolbar_cab_extended
import com.peldeto.mym.smartapps.R.ViewId.img_back as img_close_cab
import com.peldeto.mym.smartapps.R.ViewId.img_export
import com.peldeto.mym.smartapps.R.ViewId.img_filter_action
import com.peldeto.mym.smartapps.R.ViewId.img_cost as img_fuel_cost
import com.peldeto.mym.smartapps.R.ViewId.img_info
import com.peldeto.mym.smartapps.R.ViewId.img_merge
import com.peldeto.mym.smartapps.R.ViewId.linearCategory as layout_category_container
import com.peldeto.mym.smartapps.R.ViewId.swipe_refresh_layout
import com.peldeto.mym.smartapps.R.ViewId.trip_list_recycler_view
import com.peldeto.mym.smartapps.R.ViewId.txt_title as txtTitle
import com.peldeto.mym.smartapps.R.ViewId.txt_period
import com.peldeto.mym.smartapps.R.layout.contextual_menu_trips_refacto as activity_trips_edit
import com.peldeto.mym.smartapps.R.layout.fragment_tab_trip_refacto as activity_trips_list
import com.peldeto.mym.smartapps.framework.di.dataTripsModules
import com.peldeto.mym.smartapps.framework.di.domainTripsModules
import com.peldeto.mym.smartapps.framework.di.vmTripsModules
import com.peldeto.mym.smartapps.view.activities.TripCategoriesEditActivity
import com.peldeto.mym.smartapps.view.activities.TripsActivity
import com.peldeto.mym.smartapps.view.activities.TripsDetailsActivity
import com.peldeto.mym.smartapps.view.activities.TripsTutoActivity
import com.peldeto.mym.smartapps.view.adapters.TripsExpandableAdapter
import com.peldeto.mym.smartapps.view.viewmodel.TripsListFragmentViewModel
import com.peldeto.mym.view.CustomTextView

import org.koin.core.module.Module

/**
 * Hosts the trip list and its contextual edit toolbar, and handles clicks on the filter, period,
 * export and info views through onClick.
 */
class TripsListFragment :
    BaseFragment<TripsListFragmentViewModel>(TripsListFragmentViewModel::class), View.OnClickListener {
    /**
     * The adapter that the expandable item manager wraps around tripsExpandableAdapter; it
     * flattens groups and their children into the single position range the RecyclerView actually
     * uses.
     */
    private lateinit var wrappedAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    /**
     * Created in initRecyclerView, which runs only after initialDataLoaded, so any code that can
     * run earlier must test isInitialized first.
     */
    private lateinit var recyclerViewExpandableItemManager: RecyclerViewExpandableItemManager
    private lateinit var tripsExpandableAdapter: TripsExpandableAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private val TAG = "TripsListFragment"
    /**
     * Expanded-group state restored from the "EXPANDED" bundle key; it stays null on a first
     * launch, and then the manager starts with every group collapsed.
     */
    private var eimSavedState: Parcelable? = null
    /**
     * Kept so that another BTA notification removes the previous endless-scroll listener before
     * adding a new one, which stops onLoadMore from firing twice per scroll.
     */
    private var btaScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Set when the trip details screen is opened; onResume then asks the view model to sync
     * deleted and updated trips, and clears the flag again.
     */
    private var hasOpenedChildScreen = false
    /**
     * Mirrors the last setUserVisibleHint value; resetUnseenState only runs from onResume and from
     * the filter observer while this is true.
     */
    private var isVisibleToUser = false
    /**
     * Non-null only between resetActionMode and stopActionMode, so observers and onActivityResult
     * use it to tell whether edit mode is showing.
     */
    private var actionModeTxtTitle: TextView? = null
    /**
     * Set to true by the scroll listener just before it requests more trips. It is cleared when a
     * list arrives, when loadMoreItems is false, or when the car is not BTA, and while it is true
     * no further page is requested.
     */
    var loading = false
    /**
     * Read from the IS_EDITING_MODE argument. When it is true, the toolbar categories are fetched
     * during setLayout, and a selection count of zero does not close edit mode.
     */
    var isEditing = false
    /**
     * The contextual toolbar view; it is rebuilt on each toolbarCategories emission and is only
     * attached when updateActionModeView is asked to show it.
     */
    private var actionModeLayout: View? = null

    /**
     * Supplies the Koin modules for the trips view model, domain and data layers to the base
     * fragment.
     */
    override fun getModulesList(): List<Module> {
        return listOf(vmTripsModules, domainTripsModules, dataTripsModules)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null check has to come first because requireArguments throws when there are no
        // arguments; if the key is absent, isEditing keeps its default of false.
        if (arguments != null && requireArguments().containsKey(IS_EDITING_MODE)) {
            isEditing = requireArguments().getBoolean(IS_EDITING_MODE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only captured here; the manager reads this value later in initRecyclerView, once the
        // initial data has loaded.
        eimSavedState = savedInstanceState?.getParcelable("EXPANDED")
        return inflater.inflate(
            activity_trips_list, container, false
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state can be saved before initialDataLoaded has fired, and at that point the
        // lateinit manager does not exist yet, so nothing is written.
        if (::recyclerViewExpandableItemManager.isInitialized) {
            outState.putParcelable("EXPANDED", recyclerViewExpandableItemManager.getSavedState())
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Recorded for the later visibility checks that decide whether the unseen state is reset.
        this.isVisibleToUser = isVisibleToUser
    }

    override fun onStart() {
        super.onStart()
        // Sends a screen-open tagging event every time the fragment starts, including when it
        // returns from child screens.
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
                pageName = "DRIVING_DATA_TRIPS"
            )
        )
    }

    /**
     * Builds the list in a fixed order. The manager is created with any saved expansion state, the
     * adapter is wrapped, and the wrapped adapter is set on the RecyclerView before the manager is
     * attached to it. The list starts empty and invisible until refreshData or the filter observer
     * reveals it.
     */
    private fun initRecyclerView() {
        layoutManager = LinearLayoutManager(context);

        recyclerViewExpandableItemManager = RecyclerViewExpandableItemManager(eimSavedState)

        val animator: GeneralItemAnimator = ExpandableRecyclerViewAnimator()
        // With change animations off, updateTrip notifications rebind rows in place instead of
        // cross-fading between the old and new views.
        animator.setSupportsChangeAnimations(false)

        requireView().findViewById<RecyclerView>(trip_list_recycler_view)
            .layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(trip_list_recycler_view).itemAnimator = animator
        requireView().findViewById<RecyclerView>(trip_list_recycler_view).setHasFixedSize(false)

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_trips)
        requireView().findViewById<RecyclerView>(trip_list_recycler_view)
            .addItemDecoration(
                ExpandableListDividerDecorator(drawable, false)
            )
        // Stays hidden until there is a selected car and filtered data, so that no empty or stale
        // list flashes on screen.
        requireView().findViewById<RecyclerView>(trip_list_recycler_view)
            .setVisibility(View.INVISIBLE)

        // Starts with an empty group list; the tripsList observer fills it later through setItems.
        tripsExpandableAdapter = TripsExpandableAdapter(
            requireContext(),
            recyclerViewExpandableItemManager,
            ArrayList<TripGroup>(),
            baseFragmentViewModel
        )
        // The RecyclerView must receive the wrapped adapter rather than tripsExpandableAdapter,
        // because only the wrapper maps flat positions to groups and children.
        wrappedAdapter = recyclerViewExpandableItemManager.createWrappedAdapter(tripsExpandableAdapter)

        requireView().findViewById<RecyclerView>(trip_list_recycler_view).adapter = wrappedAdapter

        // Attached only after the adapter is set, so the manager works against the wrapped
        // adapter.
        recyclerViewExpandableItemManager.attachRecyclerView(requireView().findViewById(trip_list_recycler_view))

        // Keep the last group visible when it is expanded at the bottom of a long list
        recyclerViewExpandableItemManager.setOnGroupExpandListener { groupPosition, fromUser, _ ->
            if (fromUser) {
                // Scrolls only for user expansions of the last group in lists of more than three
                // groups. For example, with 5 groups, expanding group 4 scrolls to the last flat
                // item; with 3 groups the list does not move.
                if (groupPosition == tripsExpandableAdapter.getGroupCount() - 1) {
                    if (tripsExpandableAdapter.getGroupCount() > 3) {
                        requireView().findViewById<RecyclerView>(trip_list_recycler_view)
                            .smoothScrollToPosition(wrappedAdapter.getItemCount() - 1);
                    }
                }
            }
        }
    }

    /**
     * Runs every time initialDataLoaded emits. The RecyclerView must be built first, because
     * refreshData and later observers call into tripsExpandableAdapter.
     */
    private fun setLayout() {
        initRecyclerView()
        setPeriodText()
        // The view model re-evaluates the category filters before the first reload, so the first
        // reload already uses them.
        baseFragmentViewModel.updateTripCategoryFilters()
        manageLoader()
        refreshData()

        if (isEditing) {
            baseFragmentViewModel.fetchActionModeToolbarCategories()
        }

        setClickListeners()
        resetUnseenState()

        // Starts the view model's new-trip observation, whose results come back through
        // newTripsReceived and trigger refreshData.
        baseFragmentViewModel.observeNewTrip()

        requireView().findViewById<SwipeRefreshLayout>(swipe_refresh_layout)
            .setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        page = "DRIVING_TRIPS_LOADERS",
                        typeInteraction = "SLIDE_TOP_LOADER",
                        nameInteraction = "RELOAD_LATEST_TRIPS"
                    )
                )
                // Calls the view model's reload directly, skipping this fragment's selected-car
                // check; the spinner stops when the next tripsList value arrives.
                baseFragmentViewModel.reloadTrips()
            })
    }

    private fun setPeriodText() {
        // A custom period has no fixed resource string, so its label comes already formatted from
        // the view model; every other period is a string resource ID.
        if (baseFragmentViewModel.getFilterDateLabelResId() == R.string.TripsFilter_Periode_Option_Custom) {
            requireView().findViewById<CustomTextView>(txt_period)
                .setText(baseFragmentViewModel.getFilteredDateLabel())
        } else {
            requireView().findViewById<CustomTextView>(txt_period)
                .setText(getString(baseFragmentViewModel.getFilterDateLabelResId()))
        }
    }

    /**
     * Intentionally empty, because the views are only wired up in setLayout once the initial data
     * has loaded.
     */
    override fun initViews(view: View) {
    }

    override fun initObservers() {
        // Everything that touches the adapter or the list views waits for this emission.
        baseFragmentViewModel.initialDataLoaded.observe(viewLifecycleOwner) {
            setLayout()
        }

        // A new list ends any refresh and any load-more in progress: the spinner stops, the footer
        // is hidden and loading is cleared so that the next scroll can request another page.
        baseFragmentViewModel.tripsList.observe(viewLifecycleOwner) {
            requireView().findViewById<SwipeRefreshLayout>(swipe_refresh_layout).isRefreshing = false
            tripsExpandableAdapter.showLoaderFooter(false)
            loading = false

            tripsExpandableAdapter.setItems(it)
        }

        baseFragmentViewModel.onTripClicked.observe(viewLifecycleOwner) {
            // Trip id -100 stands for a missing trip, shown in a bottom sheet instead of the details screen
            if (it.idTrip == -100L) {
                val moduleFragment =
                    getModuleFragment(Fragments.MissingTripDetailsFragment, null)
                if (moduleFragment != null) {
                    (moduleFragment as BottomSheetDialogFragment).show(childFragmentManager, TAG)
                }
            } else {
                // Marks that a child screen is open, so onResume syncs deleted and updated trips
                // instead of resetting the unseen state.
                hasOpenedChildScreen = true
                val tripDetailsScreen = Intent(context, TripsDetailsActivity::class.java)
                tripDetailsScreen.putExtra(TripsDetailsActivity.EXTRA_TRIP_BO, it)
                // Request code 1300 is shared with the category editor, and onActivityResult
                // handles both results the same way.
                startActivityForResult(tripDetailsScreen, 1300)
            }
        }

        baseFragmentViewModel.showActionMode.observe(viewLifecycleOwner) {
            updateActionModeView(it)
        }

        baseFragmentViewModel.loadMoreItems.observe(viewLifecycleOwner) {
            // By this point the scroll listener has already set loading to true, so the footer is
            // shown unless the reload path has cleared the flag in the meantime.
            if (it) {
                reloadTrips()
                tripsExpandableAdapter.showLoaderFooter(loading)
            } else {
                loading = false
                tripsExpandableAdapter.showLoaderFooter(false)
            }
        }

        baseFragmentViewModel.updatedTrip.observe(viewLifecycleOwner) {
            // The updatedTrip and updateTrip streams both end in the same adapter refresh of one
            // trip.
            tripsExpandableAdapter.updateTrip(it)
        }

        baseFragmentViewModel.removeTrip.observe(viewLifecycleOwner) {
            tripsExpandableAdapter.removeTrip(it)
        }

        baseFragmentViewModel.updateTrip.observe(viewLifecycleOwner) {
            tripsExpandableAdapter.updateTrip(it)
        }

        baseFragmentViewModel.dataLoaded.observe(viewLifecycleOwner) {
            manageLoader()
        }

        baseFragmentViewModel.onTripSelected.observe(viewLifecycleOwner) {
            // The value is the current selection count. If it is 0 outside editing mode, edit mode
            // closes. If it is 1 and no toolbar exists yet, the categories are fetched, which
            // leads to resetActionMode building the toolbar. Otherwise only the counter text is
            // updated.
            if (it == 0 && !isEditing) {
                stopActionMode(true)
            } else {
                if (it == 1 && null == actionModeTxtTitle) {
                    baseFragmentViewModel.fetchActionModeToolbarCategories()
                }

                actionModeTxtTitle?.text = it.toString()
            }
        }


        baseFragmentViewModel.startAddressUpdatedWrapper.observe(viewLifecycleOwner) {
            tripsExpandableAdapter.startAddressUpdatedWrapperReceived(it)
        }

        baseFragmentViewModel.endAddressUpdatedWrapper.observe(viewLifecycleOwner) {
            tripsExpandableAdapter.endAddressUpdatedWrapperReceived(it)
        }

        baseFragmentViewModel.newTripsImportedData.observe(viewLifecycleOwner) {
            // Import notifications without a total are ignored; only those that carry a total
            // trigger a reload.
            if (it.total != null) {
                refreshData()
            }
        }
        baseFragmentViewModel.newTripsReceived.observe(viewLifecycleOwner) {
            refreshData()
        }

        baseFragmentViewModel.carUsingBta.observe(viewLifecycleOwner) {
            setViewBasedOnBta(it)
        }

        // Nothing happens when the value is false. When it is true, the view model reloads. If
        // edit mode is open, the selection is recounted against the new trips so the counter stays
        // right. The list is then revealed and its first groups are expanded.
        baseFragmentViewModel.isTripsFiltered.observe(viewLifecycleOwner) { isTripsFiltered ->
            if (isTripsFiltered) {
                baseFragmentViewModel.reloadTrips()
                if (null != actionModeTxtTitle) {
                    val selectedTrips =
                        tripsExpandableAdapter.checkSelectedTrips(baseFragmentViewModel.getTrips())
                    baseFragmentViewModel.onTripSelected(selectedTrips)
                }
                requireView().findViewById<RecyclerView>(trip_list_recycler_view)
                    ?.setVisibility(View.VISIBLE)
                tripsExpandableAdapter.expandFirstGroups()

                if (isVisibleToUser) {
                    resetUnseenState()
                }
            }
        }

        baseFragmentViewModel.mergeTripResult.observe(viewLifecycleOwner) {
            // Read before the reload and before stopActionMode clears the selection, so the list
            // can scroll back to where the merged trips were; a negative index means nothing was
            // selected.
            val startPosition = tripsExpandableAdapter.getMinSelectedIndex()

            when (it) {
                is ResultEvent.Success -> {
                    // On success, edit mode closes; on failure (below), the selection and toolbar
                    // stay open so the user can retry.
                    reloadTrips()
                    stopActionMode(true)
                    if (startPosition >= 0) {
                        requireView().findViewById<RecyclerView>(trip_list_recycler_view)
                            .scrollToPosition(startPosition)
                    }
                }

                is ResultEvent.Failure -> {
                    MyMLogger.e(
                        LogCategory.PIMS,
                        "Pims Merge error: ${it.errorCode}:${it.errorLabel}"
                    )
                    reloadTrips()
                    if (startPosition >= 0) {
                        requireView().findViewById<RecyclerView>(trip_list_recycler_view)
                            .scrollToPosition(startPosition)
                    }
                }
            }
        }

        baseFragmentViewModel.isTripCategoryValid.observe(viewLifecycleOwner) {
            // The result of checkTripCategoryValid decides whether the filter icon is drawn full
            // or empty.
            setFilterCategoryIcon(it)
        }

        baseFragmentViewModel.toolbarCategories.observe(viewLifecycleOwner) {
            // Each new category list rebuilds the whole contextual toolbar from scratch.
            resetActionMode(it)
        }

        baseFragmentViewModel.mergeResult.observe(viewLifecycleOwner) {
            // Receives the outcome of checkSelectionForMerging: 0 when the merge can go ahead,
            // otherwise an error string resource.
            mergeAction(it)
        }
    }

    /**
     * A dataLoaded value that is still null counts as not loaded, so the loader is shown.
     */
    fun manageLoader() {
        val isLoaded = baseFragmentViewModel.dataLoaded.value

        if (isLoaded ?: false) {
            hideLoader()
        } else {
            showLoader()
        }
    }

    fun resetUnseenState() {
        baseFragmentViewModel.resetUnseenState()
    }

    /**
     * Shows the toolbar only when one has been inflated; otherwise it falls back to the activity's
     * own toolbar. Both branches cast the host activity to TripsActivity.
     */
    private fun updateActionModeView(isShowActionMode: Boolean) {
        if (isShowActionMode && null != actionModeLayout) {
            (activity as TripsActivity).setToolBarVisibility(false)
            requireView().findViewById<FrameLayout>(container_toolbar_cab_extended)
                ?.setVisibility(View.VISIBLE)
            // Clearing the container first keeps exactly one toolbar in it after repeated shows.
            // The layout was inflated without a parent, so it can be added here.
            requireView().findViewById<FrameLayout>(container_toolbar_cab_extended)?.removeAllViews()
            requireView().findViewById<FrameLayout>(container_toolbar_cab_extended)
                ?.addView(actionModeLayout)
        } else {
            (activity as TripsActivity).setToolBarVisibility(true)
            requireView().findViewById<FrameLayout>(container_toolbar_cab_extended)
                .setVisibility(View.GONE)
        }
    }

    companion object {
        const val IS_EDITING_MODE = "IS_EDITING_MODE"

        /**
         * Creates the fragment with editing passed through arguments, so onCreate can restore it
         * after recreation.
         */
        fun newInstance(editing: Boolean): Fragment {
            val fragment = TripsListFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_EDITING_MODE, editing)
            fragment.arguments = bundle

            return fragment
        }
    }

    fun initActionModeToolbarCategories(
        group: ViewGroup,
        tripList: List<TripCategoryMyM>
    ) {
        // Adds one clickable circle per category, in list order, to the toolbar's category
        // container.
        for (category in tripList) {
            initActionModeToolbarCategory(group, category)
        }
    }

    /**
     * Builds one category circle. The label that matches the "none" short label (compared ignoring
     * case) gets the default layout and a grey or filterIconColor tint. Every circle is then
     * filled from a five-colour palette chosen by the category ID.
     */
    private fun initActionModeToolbarCategory(
        parent: ViewGroup,
        tripCategory: TripCategoryMyM
    ) {
        var categoryView: TextView

        if (getString(R.string.TripsFilter_DefaultCategoryNoneShortLabel).equals(
                tripCategory.shortLabel,
                true
            )
        ) {
            categoryView = LayoutInflater.from(context)
                .inflate(R.layout.item_contextual_category_circle_default, parent, false) as TextView

            // Picks the grey tint when isOpelVauxhall() is true; otherwise the default circle uses
            // filterIconColor.
            if (baseFragmentViewModel.isOpelVauxhall()) {
                categoryView.getBackground()
                    .setColorFilter(PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN))
            } else {
                categoryView.getBackground().setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.filterIconColor),
                        PorterDuff.Mode.SRC_IN
                    )
                )
            }
        } else
            categoryView =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_contextual_category_circle, parent, false) as TextView

        val colorResId = intArrayOf(
            R.color.dashBoardGraphCategory1,
            R.color.dashBoardGraphCategory2,
            R.color.dashBoardGraphCategory3,
            R.color.dashBoardGraphCategory4,
            R.color.dashBoardGraphCategory5
        )
        // getCurrent returns the drawable for the background's current state. The cast assumes
        // that drawable is a GradientDrawable, so that setColor can fill it.
        val drawable = categoryView.getBackground().getCurrent() as GradientDrawable

        // Category ids outside the palette fall back to its first or last color
        if (tripCategory.id < 1) {
            drawable.setColor(ContextCompat.getColor(requireContext(), colorResId[0]))
        } else if (tripCategory.id < 5) {
            drawable.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    colorResId[tripCategory.id.toInt()]
                )
            )
        } else {
            drawable.setColor(
                ContextCompat.getColor(
                    requireContext(),
                    colorResId[(colorResId.size - 1)]
                )
            )
        }

        categoryView.text = tripCategory.shortLabel
        // A tap tags the event, notifies the view model, applies the category to every selected
        // trip and then closes edit mode. The order matters, because stopActionMode clears the
        // selection that updateTripCategories reads.
        categoryView.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    page = "DRIVING_TRIPS_EDITION_MODE",
                    typeInteraction = "SELECT_CATEGORY",
                    nameInteraction = "SET_CATEGORY"
                )
            )
            baseFragmentViewModel.initActionModeToolbarCategory()
            updateTripCategories(tripCategory)
            stopActionMode(true)
        }
        parent.addView(categoryView)
    }

    private fun updateTripCategories(tripCategory: TripCategoryMyM) {
        // Each selected trip is saved through the view model and then redrawn in the adapter; with
        // an empty selection nothing changes.
        for (trip in tripsExpandableAdapter.selectedTrips) {
            baseFragmentViewModel.updateTripCategory(trip, tripCategory)
            tripsExpandableAdapter.updateTrip(trip)
        }
    }

    /**
     * Passing false only resets local state (toolbar title and selection) without telling the view
     * model to hide edit mode.
     */
    fun stopActionMode(notifyParentActivity: Boolean) {
        if (notifyParentActivity) {
            baseFragmentViewModel.showActionMode(false)
        }
        // Nulling the title is what marks edit mode as closed for the observers and for
        // onActivityResult.
        actionModeTxtTitle = null
        tripsExpandableAdapter.clearSelection()
    }

    /**
     * Binds the four header views to onClick, which then dispatches on the view ID.
     */
    private fun setClickListeners() {
        requireView().findViewById<ImageView>(img_filter_action).setOnClickListener(this)
        requireView().findViewById<CustomTextView>(txt_period).setOnClickListener(this)
        requireView().findViewById<ImageView>(img_export).setOnClickListener(this)
        requireView().findViewById<ImageView>(img_info).setOnClickListener(this)
    }


    override fun onClick(view: View) {
        when (view.id) {
            img_filter_action -> {
                // Uses the shared request code 1300, so a successful return reloads trips and
                // re-checks category validity.
                startActivityForResult(Intent(activity, TripCategoriesEditActivity::class.java), 1300)
            }

            txt_period -> {
                onPeriodFilterClicked()
            }

            img_export -> {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        page = "SETTINGS_DRIVING",
                        typeInteraction = "CLICK_DL_TRIP_BUTTON",
                        nameInteraction = "CLICK_DL_TRIP_BUTTON"
                    )
                )
                startActivity(Intent(context, DrivingDataSettingsActivity::class.java))
            }

            img_info -> {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        page = "SETTINGS_DRIVING",
                        typeInteraction = "CLICK_INFO_TRIP_BUTTON",
                        nameInteraction = "CLICK_INFO_TRIP_BUTTON"
                    )
                )
                startActivity(Intent(context, TripsTutoActivity::class.java))
            }
        }
    }

    private fun onPeriodFilterClicked() {
        // The popup's callback receives the chosen period's label, writes it into the period text
        // and reloads with the new period.
        val tripsPeriodListPopupWindow = TripsPeriodListPopupWindow(
            requireContext(),
            baseFragmentViewModel.isDS(),
            baseFragmentViewModel.getVin(),
            { filterLabel ->
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        page = "DRIVING_FILTERS",
                        typeInteraction = "SELECT_PERIOD",
                        nameInteraction = "SET_PERIOD"
                    )
                )
                requireView().findViewById<CustomTextView>(txt_period).setText(filterLabel)
                reloadTrips()
            }
        )

        // Anchored to the period text and sized to its content.
        tripsPeriodListPopupWindow.setAnchorView(requireView().findViewById<View>(txt_period))
        tripsPeriodListPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        tripsPeriodListPopupWindow.show()
    }

    /**
     * Does nothing when no car is selected. Otherwise it pushes the VIN to the view model before
     * asking for the filtered trips, whose result later arrives through the observers.
     */
    private fun reloadTrips() {
        if (baseFragmentViewModel.getSelectedCar() != null) {
            baseFragmentViewModel.setVin()
            baseFragmentViewModel.setTripsForFilter()
        }
    }

    override fun onResume() {
        super.onResume()

        // A normal resume resets the unseen state when the fragment is visible. Returning from the
        // details screen skips that reset once and syncs deleted and updated trips instead.
        if (!hasOpenedChildScreen && isVisibleToUser) {
            resetUnseenState()
        }

        if (hasOpenedChildScreen) {
            baseFragmentViewModel.checkTripsToDelete()
            baseFragmentViewModel.checkTripsToUpdate()
            hasOpenedChildScreen = false
        }
    }

    /**
     * With a selected car, the list and pull-to-refresh are enabled and trips reload; without one,
     * the list is hidden and emptied. Either way, the BTA check runs, and its answer comes back
     * through carUsingBta.
     */
    private fun refreshData() {
        if (baseFragmentViewModel.getSelectedCar() != null) {
            requireView().findViewById<RecyclerView>(trip_list_recycler_view).visibility = View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(swipe_refresh_layout).isEnabled =
                true
            reloadTrips()
        } else {
            requireView().findViewById<RecyclerView>(trip_list_recycler_view).visibility = View.INVISIBLE
            requireView().findViewById<SwipeRefreshLayout>(swipe_refresh_layout).isEnabled =
                false
            tripsExpandableAdapter.clear()
        }
        baseFragmentViewModel.isCarUsingBTA()
    }

    /**
     * For BTA cars, a fresh endless-scroll listener replaces any earlier one; other cars get no
     * paging, and any load-more state is cleared. Both paths then re-check category validity,
     * which updates the filter icon.
     */
    private fun setViewBasedOnBta(isBta: Boolean) {
        if (isBta) {
            val recyclerView = requireView().findViewById<RecyclerView>(trip_list_recycler_view)

            btaScrollListener?.let { recyclerView.removeOnScrollListener(it) }
            val scrollListener = object :
                EndlessRecyclerOnScrollListener(layoutManager) {
                override fun onLoadMore() {
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            page = "DRIVING_TRIPS_LOADERS",
                            typeInteraction = "SLIDE_BOTTOM_LOADER",
                            nameInteraction = "RELOAD_HISTORY_TRIPS"
                        )
                    )
                    // An exception while requesting more trips is logged rather than thrown. In
                    // that case loading stays true until a list or a false loadMoreItems value
                    // arrives.
                    try {
                        loadMoreTripItems()
                    } catch (e: Exception) {
                        MyMLogger.e(LogCategory.UX, e, "refreshData: ${e.message}")
                    }
                }
            }
            btaScrollListener = scrollListener
            recyclerView.addOnScrollListener(scrollListener)

        } else {
            loading = false
            tripsExpandableAdapter.showLoaderFooter(loading)
        }

        baseFragmentViewModel.checkTripCategoryValid()
    }


    private fun loadMoreTripItems() {
        baseFragmentViewModel.loadMoreTripItems()
    }

    /**
     * The two states differ only in the drawable: a full icon for a valid category filter, an
     * empty one otherwise; both use the same tint.
     */
    private fun setFilterCategoryIcon(isValid: Boolean) {
        if (isValid) {
            requireView().findViewById<ImageView>(img_filter_action)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_Filter_full
                    )
                )

            requireView().findViewById<ImageView>(img_filter_action)
                .setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filterIconColor
                    )
                )
        } else {
            requireView().findViewById<ImageView>(img_filter_action)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_trips_filter_empty
                    )
                )

            requireView().findViewById<ImageView>(img_filter_action)
                .setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.filterIconColor
                    )
                )
        }
    }

    /**
     * Inflates a fresh toolbar, wires the close button, category circles, fuel cost and merge
     * buttons, and then asks the view model to show edit mode. The view model's answer reaches
     * updateActionModeView through showActionMode.
     */
    private fun resetActionMode(toolbarCategories: List<TripCategoryMyM>) {
        actionModeLayout = LayoutInflater.from(context).inflate(
            activity_trips_edit,
            null
        )

        if (null != actionModeLayout) {
            // Rebinding the title here is what marks edit mode as active for later selection
            // updates.
            actionModeTxtTitle = actionModeLayout?.findViewById(txtTitle)

            val imgCloseCAB = actionModeLayout?.findViewById<View>(img_close_cab) as ImageView
            imgCloseCAB.setOnClickListener {
                stopActionMode(true)
            }
            // Auto-mirroring flips the close icon in right-to-left layouts.
            imgCloseCAB.drawable.setAutoMirrored(true)

            val imgFuelLayout =
                actionModeLayout?.findViewById<View>(layout_category_container) as ViewGroup
            initActionModeToolbarCategories(
                imgFuelLayout,
                toolbarCategories
            )

            baseFragmentViewModel.showActionMode(true)

            val imgFuelCost = actionModeLayout?.findViewById<View>(img_fuel_cost) as ImageView
            // The fuel button is hidden when displayFuelIcon() is false. Otherwise it is tinted
            // white only when isDS, isOpel, isVauxhall, isPeugeot and isCitroen are all false, and
            // it opens the fuel price dialog.
            if (baseFragmentViewModel.displayFuelIcon()) {
                if (!baseFragmentViewModel.isDS()) {
                    // mutate gives this view its own drawable state, so that changes to this icon
                    // do not reach other users of the same drawable resource.
                    imgFuelCost.drawable.mutate()
                    if (!baseFragmentViewModel.isOpel() &&
                        !baseFragmentViewModel.isVauxhall() &&
                        !baseFragmentViewModel.isPeugeot() &&
                        !baseFragmentViewModel.isCitroen()
                    ) {
                        imgFuelCost.setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                android.R.color.white
                            ), PorterDuff.Mode.SRC_IN
                        )
                    }
                }
                imgFuelCost.setOnClickListener {
                    popUpFuelCost()
                }
            } else {
                imgFuelCost.visibility = View.GONE
            }

            val imgMerge = actionModeLayout?.findViewById<View>(img_merge) as ImageView
            // The merge icon follows the same tint rule as the fuel icon, but it is always
            // visible.
            if (!baseFragmentViewModel.isDS()) {
                imgMerge.drawable.mutate()
                if (!baseFragmentViewModel.isOpel() &&
                    !baseFragmentViewModel.isVauxhall() &&
                    !baseFragmentViewModel.isPeugeot() &&
                    !baseFragmentViewModel.isCitroen()
                ) {
                    imgMerge.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            android.R.color.white
                        ), PorterDuff.Mode.SRC_IN
                    )
                }
            }
            imgMerge.setOnClickListener {
                // Hands the current selection to the view model, whose validation comes back
                // through mergeResult to mergeAction.
                baseFragmentViewModel.setSelectedTripsList(tripsExpandableAdapter.getSelectedTripsList())
                baseFragmentViewModel.checkSelectionForMerging()
            }
        }
    }

    /**
     * Opens the fuel price dialog only when a car is selected and has a price per liter; otherwise
     * the tap does nothing. The chosen cost is applied to every selected trip, and then edit mode
     * closes.
     */
    fun popUpFuelCost() {
        val price = baseFragmentViewModel.getSelectedCar()
        val fuelPrice = price?.pricePerLiter

        val fuelDialog = if (price != null && fuelPrice != null) {
            TripFuelPriceDialogFragment.newInstance(
                fuelPrice, getString(R.string.DrivingDetail_FuelPricePopup_Message_Trip)
            )
        } else {
            null
        }

        fuelDialog?.setListener { fuelCost ->
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    page = "DRIVING",
                    typeInteraction = "INPUT_FUEL_COST",
                    nameInteraction = "SET_FUEL_COST_TRIPS"
                )
            )
            baseFragmentViewModel.updateTripCost(
                fuelCost,
                tripsExpandableAdapter.selectedTrips
            )
            stopActionMode(true)
        }

        fuelDialog?.show(childFragmentManager, "dialog-fuelprice")
    }

    private fun mergeAction(resultCode: Int) {
        // A result of 0 means the selection can be merged, so the user is asked to confirm; a
        // confirmed merge reports back through mergeTripResult.
        if (resultCode == 0) {
            val message = getString(R.string.Confirm_MergeTrips_Validation)
            val yes = getString(R.string.Common_Yes)
            val no = getString(R.string.Common_No)

            showConfirmDialog(message, yes, no) {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        page = "DRIVING",
                        typeInteraction = "SELECT_MERGE",
                        nameInteraction = "MERGE_TRIPS"
                    )
                )
                baseFragmentViewModel.mergeTrips()
            }
        } else {
            // Any non-zero result is treated as a string resource ID and shown as an error. Only
            // the four validation errors below also send a tagging event.
            showError(getString(R.string.Common_Error), getString(resultCode))
            when (resultCode) {
                R.string.Confirm_MergeTrips_Error_OneTrips -> {
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            page = "DRIVING_TRIPS_EDITION_MODE",
                            typeInteraction = "ERROR_MERGE_ONLY_ONE",
                            nameInteraction = "ERROR_MERGE_TRIPS_ONLYONE"
                        )
                    )
                }
                R.string.Confirm_MergeTrips_Error_FilterCategorie -> {
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            page = "DRIVING_TRIPS_EDITION_MODE",
                            typeInteraction = "ERROR_MERGE_WITH_FILTER_CATEGORY",
                            nameInteraction = "ERROR_MERGE_TRIPS_CATEGORYFILTER"
                        )
                    )
                }
                R.string.Confirm_MergeTrips_Error_NoConsecutive -> {
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            page = "DRIVING_TRIPS_EDITION_MODE",
                            typeInteraction = "ERROR_MERGE_NOT_SUCCESSIVE",
                            nameInteraction = "ERROR_MERGE_TRIPS_NOTSUCCESSIVE"
                        )
                    )
                }
                R.string.Confirm_MergeTrips_Error_ConnectPack_Bluetooth -> {
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            page = "DRIVING_TRIPS_EDITION_MODE",
                            typeInteraction = "ERROR_MERGE_DIFFERENT_SOURCES",
                            nameInteraction = "ERROR_MERGE_TRIPS_DIFFERENT_SOURCES"
                        )
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from both the details screen and the category editor arrive here with code 1300.
        // A successful one reloads trips and, if edit mode is open, refreshes the toolbar
        // categories and the selection counter.
        if (1300 == requestCode && resultCode == RESULT_OK) {
            reloadTrips()
            if (actionModeTxtTitle != null) {
                baseFragmentViewModel.fetchActionModeToolbarCategories()
                actionModeTxtTitle?.text = tripsExpandableAdapter.selectedTrips.size.toString()
            }
            baseFragmentViewModel.checkTripCategoryValid()
        }
    }

    /**
     * Calls onLoadMore once the user scrolls within visibleThreshold items of the end. Because
     * this is an inner class, it reads and sets the fragment's loading flag, which blocks further
     * calls until a load finishes.
     */
    abstract inner class EndlessRecyclerOnScrollListener(private val mLinearLayoutManager: LinearLayoutManager) :
        RecyclerView.OnScrollListener() {
        private val visibleThreshold = 1
        var firstVisibleItem: Int = 0
        var visibleItemCount: Int = 0
        var totalItemCount: Int = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // childCount counts every attached row, including rows that are only partly on screen.
            visibleItemCount = recyclerView.childCount
            totalItemCount = mLinearLayoutManager.itemCount
            // This is -1 when the list is empty; with 0 items and 0 children the check becomes 0
            // <= 0, so an empty list also asks for more.
            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()

            // For example, with 20 items, 8 attached rows and 11 as the first visible position, 12
            // <= 12 holds and a load starts; at position 10 it does not.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                loading = true

                onLoadMore()
            }
        }

        abstract fun onLoadMore()
    }
}
