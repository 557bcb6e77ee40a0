/*
 * Shows one dealer's detail screen: name, address, phone, email, opening hours, businesses,
 * services, ratings, a static map marker, and buttons for favorite, call, itinerary, appointment
 * and quote. The dealer arrives as a Parcelable in the arguments or the saved state, is stored in
 * the view model in onActivityCreated, and refreshData fills the views from it, while onMapReady
 * adds the marker once the async map is ready. A favorite tap goes through the view model: it
 * fetches the current preferred dealer, the fetchPrefDealerForFavToggle observer adds directly or
 * asks to replace, and the add or remove result comes back through LiveData to setFavoriteDealer.
 * The favorite flag lives in the view model's isFavorite, and refreshFavorite copies it onto both
 * the marker icon and the favorite label. Picking another dealer from the options menu returns
 * through onActivityResult, which fetches the preferred dealer and reloads the screen in
 * handleDealerChange.
 */
package com.peldeto.mym.dealer.view.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.base.domain.entities.BusinessMYM
import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.entities.EnumTypeDealerMYM
import com.base.domain.entities.OpeningHourMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.ServicesMYM
import com.base.domain.entities.TaggingData
import com.base.domain.entities.toMym
import com.base.utils.PhoneUtils
import com.base.view.fragments.BaseSupportMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mmx.dealers.idealers.bo.EnumBusiness
import com.peldeto.mmx.userprofile.implementation.exception.NoConnectivityException
import com.peldeto.mym.R as mymR
import com.peldeto.mym.activity.dealer.LCVInfoDialog
import com.peldeto.mym.activity.dealer.advisor.AdvisorDealerAddReviewActivity
import com.peldeto.mym.activity.dealer.advisor.AdvisorDealerSelectTypeDialogFragment
import com.peldeto.mym.dealer.R
import com.peldeto.mym.dealer.framework.di.domainDealerDetailsModule
import com.peldeto.mym.dealer.framework.di.vmDealerDetailsViewModel
import com.peldeto.mym.dealer.view.activities.DealerDetailsActivity
import com.peldeto.mym.dealer.view.viewmodel.DealerDetailsFragmentViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerLocatorViewModel
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.intentTo
import com.peldeto.mym.utilities.DealerHelper
import com.peldeto.mym.utilities.ResourceUtil
import com.peldeto.mym.view.DealerAdvisorRatingLayout
import kotlinx.android.synthetic.main.fragment_dealer_details.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

/**
 * Bound to DealerDetailsFragmentViewModel through the base class, and registered as
 * OnMapReadyCallback so that getMapAsync(this) delivers the map to onMapReady.
 */
class DealerDetailsFragment : BaseSupportMapFragment<DealerDetailsFragmentViewModel>(DealerDetailsFragmentViewModel::class),
    OnMapReadyCallback {


    /**
     * Child map fragment looked up in onActivityCreated and removed again in onDestroyView;
     * handleDealerChange also checks it before redrawing the marker.
     */
    private var mapFragment: SupportMapFragment? = null
    /**
     * Stays null until onMapReady has run, so a refreshFavorite call before that only updates the
     * label and not the marker icon.
     */
    private var marker: Marker? = null
    /**
     * Fixed zoom passed to initGoogleMapV2Light; MAP_ZOOM_LEVEL is 15f.
     */
    private val mapZoomLevel: Float = MAP_ZOOM_LEVEL

    /**
     * Activity-scoped view model shared with the locator screen; here it is used only to choose
     * the marker icon resource for the current dealer and favorite state.
     */
    private val dealerLocatorSharedViewModel : DealerLocatorViewModel by sharedViewModel()

    private val phoneUtils: PhoneUtils by inject()

    /**
     * Read from the view model on every access, so it always reflects the current view-model
     * value; it is one of the three conditions for the LCV card.
     */
    private val isCommercialVehicle :Boolean
        get() {
            return getBaseFragmentViewModel().isCommercialVehicle
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before onActivityCreated reads EXTRA_DEALER, so a dealer passed in the
        // other model is converted in time to be picked up there.
        if(arguments != null && arguments?.getBoolean(MMX)==true) {
            getFragBundle(arguments)
        }
    }

    /**
     * Converts the DealerBO stored under EXTRA_DEALER_MMX with toMym and writes it back into the
     * same arguments bundle under EXTRA_DEALER, replacing any earlier value; when no DealerBO is
     * present the bundle is left unchanged.
     */
    private fun getFragBundle(arguments: Bundle?) {
        val dealerBo = arguments?.getParcelable<DealerBO>(EXTRA_DEALER_MMX)
        if (dealerBo != null) {
            arguments?.putParcelable(EXTRA_DEALER, dealerBo.toMym())
        }
    }

    /**
     * Koin modules handed to the base class for this screen's view model and its domain
     * dependencies.
     */
    override fun getModulesList(): List<Module> = listOf(vmDealerDetailsViewModel, domainDealerDetailsModule)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed so that onOptionsItemSelected receives the dealer locator action.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_dealer_details_refacto, container, false)
    }

    /**
     * Main setup. Arguments take precedence over saved state, so the saved bundle is only read
     * when the fragment has no arguments at all.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            getBaseFragmentViewModel().dealerBO = arguments?.getParcelable(EXTRA_DEALER)
            getBaseFragmentViewModel().setfromQuery(arguments?.getString(EXTRA_FROM))
            getBaseFragmentViewModel().setIsEmbbeded(arguments?.getBoolean(EXTRA_EMBEDDED) ?: false)
            // Defaults to true when the key is absent, so the three-argument newInstance, which
            // never writes this key, shows the appointment and quote buttons.
            getBaseFragmentViewModel().showPRDVButtons =
                arguments?.getBoolean(DealerDetailsActivity.EXTRA_SHOW_PRDV_BUTTONS, true) ?: false
        } else if (savedInstanceState != null) {
            // Reads back the three keys written in onSaveInstanceState; showPRDVButtons is not
            // part of the saved state and keeps its view-model value.
            getBaseFragmentViewModel().dealerBO = savedInstanceState.getParcelable(EXTRA_DEALER)
            getBaseFragmentViewModel().setfromQuery(savedInstanceState.getString(EXTRA_FROM))
            getBaseFragmentViewModel().setIsEmbbeded(savedInstanceState.getBoolean(EXTRA_EMBEDDED))
        }
        if (getBaseFragmentViewModel().isEmbbeded) {
            // An embedded screen gets 16 dp of top padding, converted to pixels for the current
            // density.
            view?.setPadding(0, uiUtils.dpToPx(16), 0, 0)
        }
        // Hidden up front; refreshData shows the group again only when at least one of the
        // appointment and quote buttons ends up visible.
        group_buttons.setVisibility(View.GONE)

        val businessBO = getBaseFragmentViewModel().businessBO(
            getBaseFragmentViewModel().dealerBO
        )
        // The saved culture and the dealer's culture are compared ignoring case, so "fr-FR" and
        // "FR-fr" count as the same country.
        val savedCulture = CultureConfigurationService(context).savedCulture
        getBaseFragmentViewModel().setIsUserCountry(
            savedCulture.equals(getBaseFragmentViewModel().dealerBO?.culture, true)
        )
        // The favorite toggle is wired only when the view model's businessBO check passes and the
        // dealer is in the user's country; otherwise the favorite row, its progress bar and the
        // call view are all hidden.
        if (businessBO && getBaseFragmentViewModel().isUserCountry) {
            txt_dealer_favorite.setOnClickListener {
                getBaseFragmentViewModel().pushClickEvent(
                    TaggingData(
                        pageName = "DEALER_LOCATOR_DETAILS",
                        chapter2 = "CLICK_PREF_DEALER",
                        action = "SET_DEALER_PREFERRED"
                    )
                )
                getBaseFragmentViewModel().pushCustomEvent(
                    TaggingData(
                        eventCategory = "FAVORITE_DEALER",
                        eventAction = "CALL_MY_FVORITE_DEALER"
                    )
                )
                // Runs after both tagging events, so the tags are pushed even if the toggle then
                // shows a dialog that the user cancels.
                toggleFavorite()
            }
        } else {
            txt_dealer_favorite?.setVisibility(View.GONE)
            txt_dealer_not_favorite?.setVisibility(View.GONE)
            progress_dealer?.setVisibility(View.GONE)
            view_call?.setVisibility(View.GONE)
        }

        // ERCS and RI dealers cannot be set as favorite
        if (DealerHelper.isDealerERCS(getBaseFragmentViewModel().dealerBO?.toMMX())
            || DealerHelper.isDealerRI(getBaseFragmentViewModel().dealerBO?.toMMX())
        ) {
            txt_dealer_favorite.setEnabled(false)
            txt_dealer_not_favorite.setVisibility(View.VISIBLE)
            // Index 0 of compoundDrawablesRelative is the start drawable; SRC_IN keeps the icon's
            // shape and paints it in the disabled color.
            txt_dealer_favorite.compoundDrawablesRelative[0].setColorFilter(
                resources.getColor(mymR.color.btnValidateBackgroundDisabled, null),
                PorterDuff.Mode.SRC_IN
            )
        }
        // Asks the view model for the current favorite; the answer arrives later through the
        // isFavDealerFound observer.
        refreshUserDealerAPV()
        // Posted to the view's message queue, so the label and icon are set from isFavorite as
        // known when the post runs, after the current setup pass; the isFavDealerFound observer
        // may overwrite them later.
        txt_dealer_favorite.post {
            if (getBaseFragmentViewModel().isFavorite) {
                txt_dealer_favorite.setText(mymR.string.DealerCard_Favorite)
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(txt_dealer_favorite, mymR.drawable.ic_dealer_details_fave_on, 0, 0, 0)
            } else {
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(txt_dealer_favorite, mymR.drawable.ic_dealer_details_fave_off, 0, 0, 0)
                txt_dealer_favorite.setText(mymR.string.DealerCard_AddFavorite)
            }
        }

        // Call button only for DS valet or Citroen jockey dealers
        if ((getBaseFragmentViewModel().isDs
                    && DealerHelper.isDealerValet(getBaseFragmentViewModel().dealerBO?.toMMX()))
            || (getBaseFragmentViewModel().isCitroen
                    && getBaseFragmentViewModel().dealerBO?.toMMX()?.isJockey == true)
        ) {
            btn_call.setVisibility(View.VISIBLE)
            view_address?.setVisibility(View.VISIBLE)
            btn_call.setOnClickListener {
                // The click re-checks the same isCitroen and isJockey condition to choose which
                // tag to send; both branches then dial the same number.
                if (getBaseFragmentViewModel().isCitroen
                    && getBaseFragmentViewModel().dealerBO?.toMMX()?.isJockey == true
                ) {
                    getBaseFragmentViewModel().pushClickEvent(
                        TaggingData(
                            pageName = "HOME_O2X_GARAGE_DETAIL_SHEET",
                            chapter2 = "CLICK_O2X_BUTTON",
                            action = "OPEN_O2X_CALL_THIS_SERVICE_VALET"
                        )
                    )
                } else {
                    getBaseFragmentViewModel().pushClickEvent(
                        TaggingData(
                            pageName = "DEALER_LOCATOR_DETAILS",
                            chapter2 = "CLICK_VALET_BUTTON",
                            action = "CALL_DSVALET"
                        )
                    )
                }
                phoneUtils.callNumber(getBaseFragmentViewModel().dealerBO?.toMMX()?.phoneNumber ?: "")
            }
        } else {
            // The synthetic property can be null when the inflated layout lacks this view, so the
            // hide is guarded.
            if (btn_call != null) {
                btn_call.setVisibility(View.GONE)
                view_address?.setVisibility(View.GONE)
            }
        }

        btn_navigate.setOnClickListener {
            getBaseFragmentViewModel().pushClickEvent(
                TaggingData(
                    pageName = "DEALER_LOCATOR_DETAILS",
                    chapter2 = "CLICK_ITINERARY",
                    action = "OPEN_MAP_ITINERARY"
                )
            )
            // Latitude and longitude are Float values on the dealer and are widened to Double; a
            // missing coordinate falls back to 0.0.
            mapUtils.launchGoogleMapsForNavigation(
                getBaseFragmentViewModel().dealerBO?.latitude?.toDouble() ?: 0.0,
                getBaseFragmentViewModel().dealerBO?.longitude?.toDouble() ?: 0.0
            )
        }

        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        refreshData()
        initLCVDealerInfoCard()
    }


    /**
     * Every observer is bound to viewLifecycleOwner, so none of them fires after the view is
     * destroyed and all of them re-attach with a new view.
     */
    override fun initObservers() {
        getBaseFragmentViewModel().isFavDealerAdded.observe(viewLifecycleOwner) { event ->
            progress_dealer.setVisibility(View.INVISIBLE)
            txt_dealer_favorite.setClickable(true)
            when (event) {
                is ResultEvent.Success<Boolean> -> {
                    // A success carrying false changes nothing, so the label keeps its previous
                    // state.
                    if (event.value) {
                        setFavoriteDealer(true)
                    }
                }
                is ResultEvent.Failure -> {
                    when {
                        event.errorCode == -1 -> showNetworkError()
                        // Error code 151 is handled exactly like a successful add, so the dealer
                        // is marked as favorite.
                        event.errorCode == 151 -> {
                            setFavoriteDealer(true)
                        }
                        else -> showError(
                            getString(mymR.string.Common_Error),
                            getErrorMessageByCode(event.errorCode?:-1)
                        )
                    }
                }
            }
        }
        // Mirror of the add observer; the result of removeUserPreferredDealer is applied through
        // setFavoriteDealer(false).
        getBaseFragmentViewModel().isFavDealerRemoved.observe(viewLifecycleOwner) { event ->
            progress_dealer.setVisibility(View.INVISIBLE)
            txt_dealer_favorite.setClickable(true)
            when (event) {
                is ResultEvent.Success<Boolean> -> {
                    if (event.value) {
                        setFavoriteDealer(false)
                    }
                }
                is ResultEvent.Failure -> {
                    when {
                        event.errorCode == -1 -> showNetworkError()
                        // Error codes 153 and 150 are both handled like a successful removal.
                        event.errorCode == 153 || event.errorCode == 150-> {
                            setFavoriteDealer(false)
                        }
                        else -> showError(
                            getString(mymR.string.Common_Error),
                            getErrorMessageByCode(event.errorCode?:-1)
                        )
                    }
                }
            }
        }
        // Only the label and icon change here; isFavorite and the marker icon are left as they
        // are. With ==, a null result shows "add favorite" unless the current dealer's id is also
        // null.
        getBaseFragmentViewModel().isFavDealerFound.observe(viewLifecycleOwner) { dealerBO ->
            if(dealerBO?.id == getBaseFragmentViewModel().dealerBO?.id)
            {
                txt_dealer_favorite.setText(mymR.string.DealerCard_Favorite)
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(txt_dealer_favorite, mymR.drawable.ic_dealer_details_fave_on,0,0,0)
            }
            else{
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(txt_dealer_favorite, mymR.drawable.ic_dealer_details_fave_off,0,0,0)
                txt_dealer_favorite.setText(mymR.string.DealerCard_AddFavorite )
            }
        }
        getBaseFragmentViewModel().boGetAdvisorReviewConfigData.observe(viewLifecycleOwner){ boGetAdvisorReviewConfigData ->
            progress_advisor.setVisibility(View.INVISIBLE)
            // When the review is allowed, the review activity is started for this dealer, with the
            // last flag set when the configuration's dealer type is APV.
            if(boGetAdvisorReviewConfigData.configurationBO?.isAllowed == true) {
                AdvisorDealerAddReviewActivity.launchActivityForDealer(context ,getBaseFragmentViewModel().dealerBO?.toMMX() , boGetAdvisorReviewConfigData.configurationBO, (boGetAdvisorReviewConfigData.typeDealer == EnumTypeDealerMYM.APV))
            }else{
                // When not allowed, the message is built from the configuration's maxCalendarDays
                // value.
                showError("",
                    getString(
                        mymR.string.Advisor_Review_Dealer_Error_Not_Allowed,
                        boGetAdvisorReviewConfigData.configurationBO?.maxCalendarDays.toString()
                    )
                )
            }
        }
        // Hides the advisor progress that onClickAdvisorReview showed and turns the error code
        // into a message.
        getBaseFragmentViewModel().boGetAdvisorReviewConfigErrorData.observe(viewLifecycleOwner){ boGetAdvisorReviewConfigErrorData ->
            progress_advisor.setVisibility(View.INVISIBLE)
            showError("",
                getErrorMessageByCode(boGetAdvisorReviewConfigErrorData.errorCode)
            )
        }
        getBaseFragmentViewModel().zoomAroundLocations.observe(viewLifecycleOwner) {
            zoomAroundLocations()
        }
        getBaseFragmentViewModel().fetchPrefDealerForDealerChange.observe(viewLifecycleOwner) {
            handleDealerChange(it)
        }
        getBaseFragmentViewModel().fetchPrefDealerForFavToggle.observe(viewLifecycleOwner) {
           handleFavForPreferredDealers(it)
        }
    }

    /**
     * Animates the camera to the last known location at zoom 12; nothing happens unless both the
     * map and a last location exist.
     */
    private fun zoomAroundLocations() {
        if (map != null && getBaseFragmentViewModel().lastLocation != null) {
            val builder = LatLngBounds.Builder()
            getBaseFragmentViewModel().lastLocation?.let { builder.include(LatLng(it.latitude, it.longitude)) }
            getBaseFragmentViewModel().lastLocation?.let { builder.include(LatLng(it.latitude, it.longitude)) }
            val cameraUpdate = CameraUpdateFactory
                .newLatLngZoom(
                    LatLng(getBaseFragmentViewModel().lastLocation?.latitude ?: 0.0,
                    getBaseFragmentViewModel().lastLocation?.longitude ?: 0.0), 12f)
            map?.animateCamera(cameraUpdate)
        }
    }

    /**
     * Stores the new flag, then records the dealer id as userDealerAPVID when it is now a favorite
     * or clears the stored preference data otherwise, and refreshes the marker and label from the
     * result.
     */
    private fun setFavoriteDealer(isFavDealer: Boolean) {
        progress_dealer.setVisibility(View.INVISIBLE)
        txt_dealer_favorite.setClickable(true)
         getBaseFragmentViewModel().isFavorite = isFavDealer
        if (getBaseFragmentViewModel().isFavorite) {
            getBaseFragmentViewModel().userDealerAPVID =
                getBaseFragmentViewModel().dealerBO?.id ?: ""
        } else {
            getBaseFragmentViewModel().clearUserDealerPrefData()
        }
        refreshFavorite()

        // When this screen was opened to change the user's dealer, a successful add or remove ends
        // it with RESULT_OK; overridePendingTransition comes right after finish so that the slide
        // animation applies to this close.
        if (DealerDetailsActivity.ACTION_USER_DEALER_CHANGE == activity?.intent?.action) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
            activity?.overridePendingTransition(
                mymR.anim.slide_in_left,
                mymR.anim.slide_out_right
            )
        }
    }

    override fun initViews(view: View) {
        // Starts the advisor info request as soon as the base class has the view.
        getBaseFragmentViewModel().callGetInfoForBoGetAdvisor()
    }

    /**
     * The map is made static: all gestures are off and the map view is not clickable, so it only
     * shows the dealer's position. The marker icon depends on isFavorite, so it is refreshed again
     * at the end once favorite state may have changed.
     */
    override fun onMapReady(maps: GoogleMap) {
        map = maps
        if (map == null) {
            return
        }
        map?.let {
            it.uiSettings?.setAllGesturesEnabled(false)

            // A missing coordinate falls back to 0f; the marker returned here is kept so that
            // refreshFavorite can change its icon later.
            marker = mapUtils.initGoogleMapV2Light(
                it,
                getBaseFragmentViewModel().dealerBO?.latitude?:0f,
                getBaseFragmentViewModel().dealerBO?.longitude?:0f,
                dealerLocatorSharedViewModel.getMarkerIconResourceId(
                    getBaseFragmentViewModel().dealerBO,
                    true,
                    getBaseFragmentViewModel().isFavorite
                ),
                mapZoomLevel
            )
        }

        mapFragment?.view?.setClickable(false)
        refreshUserDealerAPV()
        refreshFavorite()
    }

    /**
     * The view model refresh is asynchronous from here; its result reaches the label through the
     * isFavDealerFound observer.
     */
    private fun refreshUserDealerAPV() {
        getBaseFragmentViewModel().refreshFavorite()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mapFragment != null) {
            // commitAllowingStateLoss lets the removal run even after the state has been saved,
            // where a plain commit would throw IllegalStateException.
            childFragmentManager.beginTransaction().remove(mapFragment!!).commitAllowingStateLoss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the same three keys that onActivityCreated reads from the saved bundle when there
        // are no arguments.
        outState.putParcelable(EXTRA_DEALER, getBaseFragmentViewModel().dealerBO)
        outState.putString(EXTRA_FROM, getBaseFragmentViewModel().fromQuery)
        outState.putBoolean(EXTRA_EMBEDDED, getBaseFragmentViewModel().isEmbbeded)
        super.onSaveInstanceState(outState)
    }
    /**
     * Keeps the marker icon and the favorite label in line with the view model's isFavorite; the
     * marker part is skipped before onMapReady and the label part after the view is gone.
     */
    private fun refreshFavorite() {
        if (marker != null) {
            // The icon resource from the shared view model is turned into a bitmap before being
            // set, since a marker takes a BitmapDescriptor rather than a resource id.
            marker?.setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    ResourceUtil.getBitmap(
                        context,
                        dealerLocatorSharedViewModel.getMarkerIconResourceId(
                            getBaseFragmentViewModel().dealerBO,
                            true,
                            getBaseFragmentViewModel().isFavorite
                        )
                    )
                )
            )
        }
        if (txt_dealer_favorite != null) {
            if (getBaseFragmentViewModel().isFavorite) {
                txt_dealer_favorite.setText(mymR.string.DealerCard_Favorite)
                // Uses the left drawable position, while the other favorite updates use the
                // relative start position; the two differ only in right-to-left layouts.
                txt_dealer_favorite.setCompoundDrawablesWithIntrinsicBounds(mymR.drawable.ic_dealer_details_fave_on,0,0,0)
            } else {
                txt_dealer_favorite.setText(mymR.string.DealerCard_AddFavorite)
                txt_dealer_favorite.setCompoundDrawablesWithIntrinsicBounds(mymR.drawable.ic_dealer_details_fave_off,0,0,0)
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Opens the dealer locator for a result with ACTION_USER_DEALER_CHANGE; the answer is
            // handled in onActivityResult, and returning true marks the menu item as consumed.
            R.id.action_dealer_locator -> {
                startActivityForResult(
                    intentTo(requireContext(), Activities.DealerLocatorActivity).apply {
                        action = DealerDetailsActivity.ACTION_USER_DEALER_CHANGE
                    },
                    DealerDetailsActivity.REQUEST_CODE_USER_DEALER_CHANGE
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Fills every detail view from the current dealerBO; called at setup and again from
     * handleDealerChange after the dealer has been replaced.
     */
    private fun refreshData() {
        txt_name.setText(getBaseFragmentViewModel().dealerBO?.name)
        if (getBaseFragmentViewModel().dealerBO?.address != null) {
            txt_address.setText(
                getBaseFragmentViewModel().formatAddress(
                    getBaseFragmentViewModel().dealerBO?.address,
                    getBaseFragmentViewModel().dealerBO
                )
            )
        }

        txt_tel.setText(getBaseFragmentViewModel().dealerBO?.phoneNumber)

        // A null phone number disables the row and removes its click listener, so a reused view
        // loses the previous dealer's listener.
        if (getBaseFragmentViewModel().dealerBO?.phoneNumber == null) {
            txt_tel.setEnabled(false)
            txt_tel.setOnClickListener(null)
        } else {
            txt_tel.setText(getBaseFragmentViewModel().dealerBO?.phoneNumber)
            txt_tel.setEnabled(true)
            txt_tel.setOnClickListener(View.OnClickListener {
                getBaseFragmentViewModel().pushClickEvent(
                    TaggingData(
                        pageName = "DEALER_LOCATOR_DETAILS",
                        chapter2 = "CLICK_PHONE",
                        action = "CALL_DEALER"
                    )
                )
                phoneUtils.callNumber(getBaseFragmentViewModel().dealerBO?.phoneNumber?:"")
            })
        }

        // A null or empty email shows "-" and disables the row.
        if (getBaseFragmentViewModel().dealerBO?.email.isNullOrEmpty()) {
            txt_email.setText("-")
            txt_email.setEnabled(false)
            txt_email.setOnClickListener(null)
        } else {
            txt_email.setText(getBaseFragmentViewModel().dealerBO?.email)
            txt_email.setEnabled(true)
            txt_email.setOnClickListener(View.OnClickListener {
                getBaseFragmentViewModel().pushClickEvent(
                    TaggingData(
                        pageName = "DEALER_LOCATOR_DETAILS",
                        chapter2 = "CLICK_MAIL",
                        action = "EMAIL_DEALER"
                    )
                )
                // Opens a mail draft with the dealer as the only recipient and empty subject and
                // body.
                phoneUtils.sendEmail(arrayOf(getBaseFragmentViewModel().dealerBO?.email.orEmpty()),"","")
            })
        }
        populateOpeningHoursListView(getBaseFragmentViewModel().dealerBO?.openingHours)

        if (getBaseFragmentViewModel().dealerBO?.businesses != null) {
            populateAvailableBusinessListView(getBaseFragmentViewModel().dealerBO?.businesses ?: emptyList())
        } else {
            // Clearing the container keeps a previous dealer's rows from staying after a refresh.
            container_businesses.removeAllViews()
        }


        // Services are listed only when the view model reports isCitroen.
        if (getBaseFragmentViewModel().isCitroen && getBaseFragmentViewModel().dealerBO?.services != null
        ) {
            populateAvailableServicesListView(getBaseFragmentViewModel().dealerBO?.services ?: emptyList())
        } else {
            container_services.removeAllViews()
        }

        populateAvailableDealerRates()

        refreshAdvisorAddReview()

        // The appointment and quote buttons are only set up on a non-embedded screen that was
        // asked to show them; DealerHelper decides each button's visibility and enabled state and
        // attaches its click action.
        if (!getBaseFragmentViewModel().isEmbbeded && getBaseFragmentViewModel().showPRDVButtons) {
            DealerHelper.initPRDVButtons(
                context,
                getBaseFragmentViewModel().dealerBO?.toMMX(),
                btn_rdv,
                btn_devis,
                DealerHelper.onClickPRDVNoContext(
                    context,
                    getBaseFragmentViewModel().dealerBO?.toMMX(),
                    true
                ),
                DealerHelper.onClickDevisNoContext(
                    context,
                    getBaseFragmentViewModel().dealerBO?.toMMX(),
                    true
                )
            )
            // For example, when isDs is false both buttons get white text right away; when isDs is
            // true, only a disabled button gets white text, together with the grey disabled
            // background.
            if(!getBaseFragmentViewModel().isDs) {
                btn_rdv.setTextColor(Color.WHITE)
                btn_devis.setTextColor(Color.WHITE)
            }
            if (!btn_rdv.isEnabled()) {
                btn_rdv.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), mymR.color.disabledColor)
                )
                if (getBaseFragmentViewModel().isDs) {
                    btn_rdv.setTextColor(Color.WHITE)
                }
            }
            if (!btn_devis.isEnabled()) {
                btn_devis.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), mymR.color.disabledColor)
                )
                if (getBaseFragmentViewModel().isDs) {
                    btn_devis.setTextColor(Color.WHITE)
                }
            }
            // The group is hidden only when both buttons are not visible, so a single visible
            // button keeps it shown.
            if (btn_rdv.getVisibility() != View.VISIBLE && btn_devis.getVisibility() != View.VISIBLE
            ) {
                group_buttons.setVisibility(View.GONE)
            } else {
                group_buttons.setVisibility(View.VISIBLE)
            }
        } else {
            btn_rdv.setVisibility(View.GONE)
            btn_devis.setVisibility(View.GONE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Since && binds tighter than ||, this matches either the request code itself or a data
        // Intent whose EXTRA_REQUEST_CODE carries it; for example, requestCode 0 with that extra
        // set still matches.
        if (DealerDetailsActivity.REQUEST_CODE_USER_DEALER_CHANGE == requestCode || data != null && DealerDetailsActivity.REQUEST_CODE_USER_DEALER_CHANGE == data.getIntExtra(
                DealerDetailsActivity.EXTRA_REQUEST_CODE,
                0
            )
        ) {
            if (Activity.RESULT_OK == resultCode) {
                // Only a RESULT_OK triggers the fetch, and its result reaches handleDealerChange
                // through the fetchPrefDealerForDealerChange observer.
                getBaseFragmentViewModel().fetchPrefDealerForDealerChange(EnumBusinessMYM.APV)
            }
        }
    }

    /**
     * A non-null dealer replaces the shown one, is marked as favorite, and the screen and marker
     * are rebuilt; a null result only clears userDealerAPVID and leaves the shown dealer as it is.
     * The label and marker are refreshed in both cases.
     */
    private fun handleDealerChange(it: DealerMYM?) {
        if (it != null) {
            getBaseFragmentViewModel().userDealerAPVID = it.id ?: ""
            getBaseFragmentViewModel().isFavorite = true
            getBaseFragmentViewModel().dealerBO = it
            refreshData()
            if (mapFragment != null) {
                map?.let {
                    // Re-runs onMapReady with the map already held, so the marker is drawn at the
                    // new dealer's coordinates without waiting for a new getMapAsync.
                    onMapReady(this.map!!)
                }
            }
        } else {
            getBaseFragmentViewModel().userDealerAPVID = ""
        }
        refreshFavorite()
    }

    /**
     * Only the APV and GENERAL entries with a description are used, and for each code the last one
     * in the list wins; for example, [GENERAL "a", APV "b"] passes "b" and "a" on, and the APV
     * text is then shown.
     */
    private fun populateOpeningHoursListView(openingHours: List<OpeningHourMYM>?) {
        if (openingHours == null || openingHours.isEmpty()) {
            txt_horaires.setText(mymR.string.Common_UnavailableInfo)
        } else {
            var openingHoursAPV: String? = null
            var openingHoursGeneral: String? = null
            for (bo in openingHours) {
                if ("APV" == bo.code && bo.description != null) {
                    openingHoursAPV = bo.description
                } else if ("GENERAL" == bo.code && bo.description != null) {
                    openingHoursGeneral = bo.description
                }
            }
            setOpeningHoursText(openingHoursAPV, openingHoursGeneral)
        }
    }

    /**
     * The container is cleared and one row is inflated for each business that the view model
     * accepts, with the row's icon chosen from the business code.
     */
    private fun populateAvailableBusinessListView(businessBOs: List<BusinessMYM>) {
        container_businesses.removeAllViews()
        for (businessBo in businessBOs) {
           if(getBaseFragmentViewModel().populateAvailableBusinessListView(businessBo)) {
                val vgService = LayoutInflater.from(activity)
                    .inflate(
                        R.layout.item_dealer_service_refacto,
                        container_businesses, false
                    ) as ViewGroup
                val txtService =
                    vgService.findViewById<TextView>(R.id.label_service)
                txtService.setAllCaps(true)
                txtService.setText(businessBo.description)
                val imgService = vgService.findViewById<ImageView>(R.id.icon_service)
                // Codes are matched against EnumBusiness names; for example, "VO" gets
                // ic_dealer_service_vo, and any code outside VN, VO, APV, PR and A gets the
                // generic icon.
                val iconId: Int =
                    if (EnumBusiness.VN.name == businessBo.code) mymR.drawable.ic_dealer_service_vn else if (EnumBusiness.VO.name == businessBo.code) mymR.drawable.ic_dealer_service_vo else if (EnumBusiness.APV.name == businessBo.code) mymR.drawable.ic_dealer_service_apv else if (EnumBusiness.PR.name == businessBo.code) mymR.drawable.ic_dealer_service_pr else if (
                        EnumBusiness.A.name == businessBo.code
                    ) {
                        mymR.drawable.ic_dealer_service_A
                    } else {
                        mymR.drawable.ic_dealer_service_generic
                    }
                // The icon is hidden entirely when isDs is true, so the row shows only its label.
                if (!getBaseFragmentViewModel().isDs) {
                    imgService.setImageResource(iconId)
                } else {
                    imgService.setVisibility(View.GONE)
                }
                container_businesses.addView(vgService)
           }
        }
    }


    /**
     * A service is listed when its code equals CITROEN_RACING ignoring case or when the view model
     * finds it in the filters; the first case gets the _A icon and all others get the generic one.
     */
    private fun populateAvailableServicesListView(servicesBOs: List<ServicesMYM>) {
        container_services.removeAllViews()
        for (serviceBo in servicesBOs) {
            if (CITROEN_RACING.equals(serviceBo.code,true) || getBaseFragmentViewModel().isServiceInFilters(
                    serviceBo
                )
            ) {
                val vgService = LayoutInflater.from(activity)
                    .inflate(
                        R.layout.item_dealer_service_refacto,
                        container_services, false
                    ) as ViewGroup
                val txtService =
                    vgService.findViewById<TextView>(R.id.label_service)
                txtService.setAllCaps(true)
                txtService.setText(serviceBo.description)
                val imgService = vgService.findViewById<ImageView>(R.id.icon_service)
                if(CITROEN_RACING.equals(serviceBo.code,true)){
                    imgService.setImageResource(mymR.drawable.ic_dealer_service_A)
                }
                else {
                    imgService.setImageResource(mymR.drawable.ic_dealer_service_generic)
                }
                container_services.addView(vgService)
            }
        }
    }

    /**
     * The APV text takes precedence and hides dealer_details_opening when isDs is true; the
     * GENERAL text is used only when there is no APV text. When both are null, txt_horaires keeps
     * whatever it showed before. Html.fromHtml renders markup inside the description.
     */
    private fun setOpeningHoursText(openingHoursAPV: String?, openingHoursGeneral: String?) {
        openingHoursAPV?.let {
            if(getBaseFragmentViewModel().isDs){
                dealer_details_opening.setVisibility(View.GONE)
            }
            txt_horaires.text = Html.fromHtml(it)
        } ?: run {
            openingHoursGeneral?.let{
                txt_horaires.text = Html.fromHtml(it)
            }
        }
    }

    private fun populateAvailableDealerRates() {
        if (getBaseFragmentViewModel().dealerBO != null) {
            // Runs before setRatings so that the service type of the current dealer is checked
            // before isAPV and isVN are read.
            getBaseFragmentViewModel().checkDealerServiceType(
                getBaseFragmentViewModel().dealerBO
            )
            if(!getBaseFragmentViewModel().setRatings(
                    getBaseFragmentViewModel().isAPV,
                    getBaseFragmentViewModel().isVN, getBaseFragmentViewModel().dealerBO
                )){
                    container_rating_dealer.visibility = View.GONE
            }else{
                // The container is cleared before the APV and VN rating layouts are added in that
                // order, so repeated refreshData calls do not stack duplicates.
                container_rating_dealer.removeAllViews()
                container_rating_dealer.visibility = View.VISIBLE
                val dealerAdvisorRatingLayout = DealerAdvisorRatingLayout(context).apply {
                    initAsDealerAPV(
                        getBaseFragmentViewModel().dealerBO?.toMMX(),
                        true
                    )
                }
                container_rating_dealer.addView(
                    dealerAdvisorRatingLayout,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val dealerAdvisorRatingLayoutVN = DealerAdvisorRatingLayout(context).apply {
                    initAsDealerVN(
                        getBaseFragmentViewModel().dealerBO?.toMMX(),
                        true
                    )
                }
                container_rating_dealer.addView(
                    dealerAdvisorRatingLayoutVN,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * The LCV card needs isLcvLantera, a commercial vehicle and an LCV license for this dealer.
     * Otherwise every LCV view is hidden.
     */
    fun initLCVDealerInfoCard() {
        if(getBaseFragmentViewModel().isLcvLantera && isCommercialVehicle && getBaseFragmentViewModel().isLCVLicenseAvailable( getBaseFragmentViewModel().dealerBO)){
            txt_lcv.setOnClickListener {
                getBaseFragmentViewModel().pushClickEvent(
                    TaggingData(
                        pageName = "DEALER_LOCATOR_DETAILS",
                        chapter1 = "DEALER_LOCATOR_DETAILS",
                        chapter2 = "CLICK_KNOW_MORE",
                        action = "LABEL_OPEN_DEALER_REPAIRER"
                    )
                )
                // The dialog is shown only when the dealer converts to a non-null value; it is
                // tagged "Lcv-Dialog" in the child fragment manager.
                getBaseFragmentViewModel().dealerBO?.toMMX()
                    ?.let { LCVInfoDialog.newInstance(it) }
                    ?.show(childFragmentManager, "Lcv-Dialog")
            }
        }
        else{
            txt_lcv.setVisibility(View.GONE)
            txtLcvKnowMore.setVisibility(View.GONE)
            view_group_lcv2.setVisibility(View.GONE)
            view_group_lcv3.setVisibility(View.GONE)
        }
    }

    /**
     * The review entry needs isAPV, an APV block note on the dealer and a non-empty selected car
     * VIN; if any of these fails, the review group, its progress bar and the link are hidden.
     */
    private fun refreshAdvisorAddReview() {
        if (getBaseFragmentViewModel().isAPV && getBaseFragmentViewModel().dealerBO?.isBlockNoteAPVExist == true && !TextUtils.isEmpty(
                carRepository.getSelectedCarVin()
            )
        ) {
            view?.findViewById<TextView>(R.id.txt_dealer_review)?.setOnClickListener {
                onClickAdvisorReview()
            }

        } else {
            view_group_advisor.setVisibility(View.GONE)
            progress_advisor.setVisibility(View.GONE)
            txt_dealer_review.setVisibility(View.GONE)
        }
    }

    /**
     * With both APV and VN block notes the user first picks the review type in a dialog; otherwise
     * the configuration is requested directly and the answer arrives through the two advisor
     * observers.
     */
    private fun onClickAdvisorReview() {
        if (getBaseFragmentViewModel().dealerBO?.isBlockNoteAPVExist == true && getBaseFragmentViewModel().dealerBO?.isBlockNoteVNExist == true) {
            getBaseFragmentViewModel().dealerBO?.toMMX()
                ?.let { AdvisorDealerSelectTypeDialogFragment.newInstance(it) }
                ?.show(childFragmentManager, "advisor-select")
        } else {
            try {
                getBaseFragmentViewModel().getAdvisorDealerReviewConfiguration()
                // Set only after the request call returns, so a NoConnectivityException leaves the
                // progress hidden and shows the network error instead.
                progress_advisor.setVisibility(View.VISIBLE)
            } catch (ex: NoConnectivityException) {
                showNetworkError()
            }
        }
    }

    private fun toggleFavorite() {
        if (!getBaseFragmentViewModel().isFavorite) {
            // A non-favorite first looks up the car's current preferred dealer;
            // handleFavForPreferredDealers then decides whether to add directly or to ask before
            // replacing.
            getBaseFragmentViewModel().fetchPrefDealerForToggleChange(EnumBusinessMYM.APV)
        } else {
            // favorite is a toggle here so delete it
            confirmDeleteFavorite()
        }
    }

    /**
     * When the preferred dealer already has the same id, compared ignoring case (for example "abc"
     * and "ABC"), nothing happens.
     */
    private fun handleFavForPreferredDealers(it: DealerMYM?) {
        if (it == null) {
            // No favorite for this car
             doFaveDealer();

        } else {
            // There is already a favorite dealer for this car
            if (!getBaseFragmentViewModel().dealerBO?.id.equals(
                    it.id,
                    true
                )
            ) {
                // confirm replace
                confirmReplaceFavorite();
            }
        }
    }

    /**
     * The dealer's business is set to APV before the add request, then progress is shown and the
     * favorite label is made unclickable until the isFavDealerAdded observer restores it.
     */
    private fun doFaveDealer() {
        try {
            getBaseFragmentViewModel().dealerBO?.business =
                EnumBusinessMYM.APV
           getBaseFragmentViewModel().addUserPreferredDealer();
            progress_dealer.setVisibility(View.VISIBLE);
            txt_dealer_favorite.setClickable(false);
            // Passing true lets resetPackagesCacheForFavoriteDealer load operations for the new
            // favorite.
            resetPackagesCacheForFavoriteDealer(true);
        } catch (ex: NoConnectivityException) {
            showNetworkError();
        }
    }

    private fun confirmReplaceFavorite() {
        try {
            val question = getString(mymR.string.DealerCard_Favorite_Replace);
            val btnAccept = getString(mymR.string.Common_Yes);
            val btnCancel = getString(mymR.string.Common_No);
            // The lambda runs only on the accept button, so declining leaves the current favorite
            // in place.
            showConfirmDialog(question, btnAccept, btnCancel) {
                doFaveDealer()
            }
          } catch (e: Exception) {
        }

    }

    private fun confirmDeleteFavorite() {
        try {
            val question = getString(mymR.string.DealerCard_Favorite_Confirm_Delete);
            val btnAccept = getString(mymR.string.Common_Yes);
            val btnCancel = getString(mymR.string.Common_No);
            // The lambda runs only on the accept button, and only then is the removal started.
            showConfirmDialog(question, btnAccept, btnCancel) {
                doUnfaveDealer()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Mirror of doFaveDealer for removal; the isFavDealerRemoved observer restores progress and
     * clickability.
     */
    private fun doUnfaveDealer() {
        try {
            getBaseFragmentViewModel().dealerBO?.business =
                EnumBusinessMYM.APV
            getBaseFragmentViewModel().removeUserPreferredDealer();
            progress_dealer.setVisibility(View.VISIBLE);
            txt_dealer_favorite.setClickable(false);
            resetPackagesCacheForFavoriteDealer(false);
        } catch (ex: NoConnectivityException) {
            showNetworkError();
        }
    }

    /**
     * Does nothing without a selected car VIN. Otherwise it resets the car's cache and writes
     * "true" under a key made of "PREF_FAV_DEALER_CHANGED" followed by selectedCar's VIN, for
     * example "PREF_FAV_DEALER_CHANGED" + "VF1" for VIN "VF1".
     */
    private fun resetPackagesCacheForFavoriteDealer(favoriteDealerChanged: Boolean) {
        if (!TextUtils.isEmpty(getBaseFragmentViewModel().selectedCarVin ?: "")) {
             getBaseFragmentViewModel().resetCacheForCar();

            getBaseFragmentViewModel().updatePreference(
                "PREF_FAV_DEALER_CHANGED" + selectedCar?.vin,
                "true"
            );

            // With isPrdvNative, stored operations are always deleted; new ones are fetched only
            // after an add and only for a dealer with a non-empty rrdi.
            if ( getBaseFragmentViewModel().isPrdvNative) {
                getBaseFragmentViewModel().deleteOperations()

                if (favoriteDealerChanged && !TextUtils.isEmpty(getBaseFragmentViewModel().dealerBO?.rrdi)) {
                        try {
                            getBaseFragmentViewModel().getOperations(getBaseFragmentViewModel().dealerBO?.id?:"");
                        } catch (ex: NoConnectivityException) {
                            showNetworkError()
                        }
                }
            }
        }
    }

    /**
     * Delegates the filter check for a business to the view model.
     */
    private fun isBusinessInFilters(businessBo: BusinessMYM?): Boolean {
        return getBaseFragmentViewModel().isBusinessInFilters(businessBo)
    }

    /**
     * The favorite state is asked to update on every resume, and isFavorite is read right after
     * that call to choose which screen tag is pushed.
     */
    override fun onResume() {
        super.onResume()
        getBaseFragmentViewModel().updateFavoriteDealer()
        if (getBaseFragmentViewModel().isFavorite) {
            getBaseFragmentViewModel().pushOpenScreenEvent(
                TaggingData(
                    pageName = "PREF_DEALER_LOCATOR",
                    chapter1 = "DEALER_LOCATOR_DETAILS"
                )
            )
        } else {
            getBaseFragmentViewModel().pushOpenScreenEvent(
                TaggingData(
                    pageName = "DEALER_LOCATOR_DETAILS",
                    chapter1 = "DEALER_LOCATOR_DETAILS"
                )
            )
        }
    }

    /**
     * Fills the distance label from the last known location and the current dealer.
     */
    override fun onLocationEnabled() {
        txt_distance.text = getBaseFragmentViewModel().getUpdateLocation(
            getBaseFragmentViewModel().lastLocation,
            getBaseFragmentViewModel().dealerBO
        )
    }

    override fun onLocationDisabled() {
    }

    /**
     * Passes the permission grant on to the view model.
     */
    override fun locationPermissionsEnabled() {
        getBaseFragmentViewModel().locationPermissionsEnabled(true)
    }

    override fun locationPermissionsDisabled() {
    }

    /**
     * Bundle keys and constants shared by onCreate, onActivityCreated, onSaveInstanceState and the
     * factories.
     */
    companion object {
        /**
         * When this argument is true, onCreate converts the EXTRA_DEALER_MMX entry into
         * EXTRA_DEALER.
         */
        val MMX  = "mmx"
        val EXTRA_EMBEDDED = "EXTRA_EMBEDDED"
        val EXTRA_CHECK_PRDV = "EXTRA_CHECK_PRDV"
        val EXTRA_BO = "EXTRA_BO"
        val EXTRA_DEALER_EXTRA_BO = "EXTRA_DEALER_EXTRA_BO"
        /**
         * Service code compared ignoring case in populateAvailableServicesListView.
         */
        val CITROEN_RACING = "APV_CITRACING"
        val MAP_ZOOM_LEVEL = 15f
        val EXTRA_DEALER = "EXTRA_DEALER"
        val EXTRA_DEALER_MMX = "EXTRA_DEALER_MMX"
        val EXTRA_FROM = "EXTRA_FROM"


        /**
         * Writes no EXTRA_SHOW_PRDV_BUTTONS, so onActivityCreated falls back to showing the
         * appointment and quote buttons.
         */
        fun newInstance(dealerBO: DealerMYM, fromQuery: String, isEmbbeded: Boolean): DealerDetailsFragment {
            val fragment = DealerDetailsFragment()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_DEALER, dealerBO)
            bundle.putString(EXTRA_FROM, fromQuery)
            bundle.putBoolean(EXTRA_EMBEDDED, isEmbbeded)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Writes no EXTRA_FROM and no EXTRA_EMBEDDED, so fromQuery is set from a null string and
         * the screen is treated as not embedded, because getBoolean defaults to false.
         */
        fun newInstance(
           dealer: DealerMYM,
           showPRDVButtons: Boolean
        ): DealerDetailsFragment {
            val fragment = DealerDetailsFragment()
            val args = Bundle().apply {
                putParcelable(EXTRA_DEALER, dealer)
                putBoolean(DealerDetailsActivity.EXTRA_SHOW_PRDV_BUTTONS, showPRDVButtons)
            }
            fragment.arguments = args
            return fragment
        }

    }
}
