package com.peldeto.mym.smartapps.view.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.base.domain.entities.TaggingData
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.TripPositionBOMyM
import com.base.utils.MapUtils
import com.base.utils.getScreenWidth
import com.base.view.dialogs.TripFuelPriceDialogFragment
import com.base.view.fragments.BaseFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.color.MaterialColors
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R as mymR
import com.peldeto.mym.smartapps.R
import com.peldeto.mym.smartapps.domain.entities.AverageConsumptionData
import com.peldeto.mym.smartapps.domain.entities.AverageSpeedData
import com.peldeto.mym.smartapps.domain.entities.ElaspedTime
import com.peldeto.mym.smartapps.domain.entities.FuelData
import com.peldeto.mym.smartapps.domain.entities.MilageData
import com.peldeto.mym.smartapps.domain.entities.ShareData
import com.peldeto.mym.smartapps.domain.entities.TripDetailsData
import com.peldeto.mym.smartapps.framework.di.dataTripsModules
import com.peldeto.mym.smartapps.framework.di.domainTripsModules
import com.peldeto.mym.smartapps.framework.di.vmTripsModules
import com.peldeto.mym.smartapps.view.activities.TripCategoriesEditActivity
import com.peldeto.mym.smartapps.view.adapters.TripDetailCategoryAdapter
import com.peldeto.mym.smartapps.view.viewmodel.TripsDetailsActivityViewModel
import com.peldeto.mym.smartapps.view.viewmodel.TripsDetailsViewModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

class TripsDetailsFragment : BaseFragment<TripsDetailsViewModel>(
    TripsDetailsViewModel::class
), OnMapReadyCallback {

    /**
     * Injected through Koin. Adjusts the route bounds before camera fitting, and also supplies the
     * fallback bounds when animating to the plain endpoint bounds throws.
     */
    private val mapUtils: MapUtils by inject()
    /**
     * Koin modules this fragment declares for its view model, domain and data layers; they are
     * handed to BaseFragment through this override.
     */
    override fun getModulesList(): List<Module> =
        listOf(vmTripsModules, domainTripsModules, dataTripsModules)

    /**
     * Activity-scoped view model shared with the host activity. It supplies the trip position read
     * in onCreate and is told when a delete succeeds.
     */
    private val tripDetailActivityViewModel by sharedViewModel<TripsDetailsActivityViewModel>()

    /**
     * Stays null until onMapReady, so route drawing returns early while no map exists.
     */
    private var map: GoogleMap? = null

    /**
     * Rebuilt on every category-list emission in changeTripCategory. Both showTripCategoryList
     * branches dismiss it, so a category must not be applied before a popup has been created.
     */
    private lateinit var listPopupWindow: ListPopupWindow
    private lateinit var mView: View

    /**
     * Error/info banner taken from the shared module's layout ids. It is nullable because the
     * lookup may find nothing, and every access goes through ?.
     */
    private var taostView: ViewGroup? = null

    private lateinit var iconEnd: ImageView
    private lateinit var imgShare: ImageView
    private lateinit var iconStart: ImageView
    private lateinit var txtEndDate: TextView
    private lateinit var txtDate: TextView
    private lateinit var txtTime: TextView
    private lateinit var imgDelete: View
    private lateinit var iconMerged: ImageView
    private lateinit var txtMerged: TextView
    private lateinit var groupInfo: ViewGroup
    private lateinit var categoryLine: ViewGroup
    private lateinit var groupCost: ViewGroup
    private var txtToastMessage: TextView? = null
    private lateinit var txtStartDate: TextView
    private lateinit var txtEndAddress: TextView
    private lateinit var txtStartAddress: TextView
    /**
     * Marker bitmaps made once in initMapView and reused both for the header icons and for the map
     * markers added in onMapReady.
     */
    private lateinit var bitmapMarkerIconEnd: Bitmap
    private lateinit var bitmapMarkerIconStart: Bitmap

    /**
     * Selects the trip before the view exists. Lifecycle order places onCreate before
     * onCreateView, so hasNavigation is already set when the layout is chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The trip must be set before setHasNevigation, because the rest of the fragment then
        // reads both tripBOMyM and hasNavigation from the view model.
        baseFragmentViewModel.setTripBO(tripDetailActivityViewModel.position)
        baseFragmentViewModel.setHasNevigation()

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Two layouts are used. The start/end icons, address fields and map are bound and used
        // only in the navigation variant, through setFindViewById and initMapView.
        mView = if (baseFragmentViewModel.hasNavigation) {
            inflater.inflate(R.layout.fragment_trips_details_refacto, container, false)
        } else {
            inflater.inflate(R.layout.fragment_trips_details_no_navigation_refacto, container, false)
        }
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initMapView reads iconStart and iconEnd, so those views must already be bound by
        // setFindViewById before this runs in navigation mode.
        initMapView()
    }

    /**
     * Binds the views and wires the share and delete buttons. Each click sends an analytics tag
     * before it acts.
     */
    override fun initViews(view: View) {

        setFindViewById()

        imgShare.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    eventCategory = "SHARE_DRIVING_DATA_ICON",
                    eventAction = "SHARE_SOCIAL_ACTION",
                    eventLabel = "SHARE_DRIVING_DATA_ICON"
                )
            )
            // Builds the share text from a ShareData snapshot taken from the view model at click
            // time.
            shareTrip(baseFragmentViewModel.getShareData())
        }

        imgDelete.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    eventCategory = "SHARE_DRIVING_DATA_ICON",
                    eventAction = "Select",
                    eventLabel = "SHARE_DRIVING_DATA_ICON"
                )
            )
            // Delete waits for a confirmation dialog. The outcome comes back through the
            // isTripDeleted observer.
            deleteTrip()
        }
    }

    /**
     * Binds every view field from mView. Views from the shared module use mymR ids and the rest
     * use R.ViewId. Reading any navigation-only field when hasNavigation is false would throw
     * UninitializedPropertyAccessException.
     */
    private fun setFindViewById() {
        taostView = mView.findViewById(mymR.id.errorTaost)
        imgDelete = mView.findViewById(R.ViewId.icon_trash)
        txtMerged = mView.findViewById(R.ViewId.txt_merged)
        iconMerged = mView.findViewById(R.ViewId.img_merged)
        txtDate = mView.findViewById(R.ViewId.txt_date)
        txtTime = mView.findViewById(R.ViewId.txt_time)
        txtStartDate = mView.findViewById(R.ViewId.txt_start_date)
        txtEndDate = mView.findViewById(R.ViewId.txt_end_date)
        groupInfo = mView.findViewById(R.ViewId.group_values)
        txtToastMessage = mView.findViewById(mymR.id.message)
        imgShare = mView.findViewById(R.ViewId.icon_share)

        // Only the navigation layout holds these four views, so they stay uninitialized in the
        // other mode.
        if (baseFragmentViewModel.hasNavigation) {
            iconStart = mView.findViewById(R.ViewId.img_start)
            iconEnd = mView.findViewById(R.ViewId.img_end)

            txtEndAddress = mView.findViewById(R.ViewId.txt_end_address)
            txtStartAddress = mView.findViewById(R.ViewId.txt_start_address)
        }
    }

    /**
     * Maps each view model stream to its renderer. The info rows appear in groupInfo in the order
     * their emissions arrive, because each renderer appends a row.
     */
    override fun initObservers() {
         baseFragmentViewModel.viewData.observe(viewLifecycleOwner){
             initView(it)
         }
        baseFragmentViewModel.category.observe(viewLifecycleOwner){
            setCategory(it)
        }
        baseFragmentViewModel.elapsedTime.observe(viewLifecycleOwner){
           setDuration(it)
        }
        baseFragmentViewModel.distanceData.observe(viewLifecycleOwner){
           setDistance(it.orEmpty())
        }
        baseFragmentViewModel.averageConsumptionData.observe(viewLifecycleOwner){
           setConsumption(it)
        }
        baseFragmentViewModel.averageSpeedData.observe(viewLifecycleOwner){
            setAverageSpeed(it)
        }
        baseFragmentViewModel.milageData.observe(viewLifecycleOwner){
            setMilage(it)
        }
        // A null position list means the fetch failed and shows the error banner. A list, even an
        // empty one, goes to the route drawer.
        baseFragmentViewModel.carProtocolStrategyGetTripPositions.observe(viewLifecycleOwner){list ->
            if(list == null) setCarProtocolStrategyGetTripPositionsError() else setCarProtocolStrategyGetTripPositionsSuccess(list)
        }
        baseFragmentViewModel.startAddress.observe(viewLifecycleOwner){
            setStartAddress(it.orEmpty())
        }
        baseFragmentViewModel.endAddress.observe(viewLifecycleOwner){
            setEndAddress(it.orEmpty())
        }
        baseFragmentViewModel.fuelData.observe(viewLifecycleOwner){
            updateFuelPrice(it)
        }
        baseFragmentViewModel.tripCategoryMyM.observe(viewLifecycleOwner){
            showTripCategoryList(it)
        }

        // Any emission here, whatever its value, opens the category editor through the null branch
        // of showTripCategoryList.
        baseFragmentViewModel.tripCategoryParameter.observe(viewLifecycleOwner){
            showTripCategoryList(null)
        }

        // On success the host activity is told through the shared view model. On failure a generic
        // error is shown and the fragment stays as it is.
        baseFragmentViewModel.isTripDeleted.observe(viewLifecycleOwner){isDeleted ->
            if(isDeleted) tripDetailActivityViewModel.onTripDeleted() else showCommonError()
        }
        // The list observed from getUserTripCategories drives the popup. Tapping the category row
        // calls fetchUserTripCategories, and each list that arrives here builds a new popup.
        baseFragmentViewModel.getUserTripCategories().observe(viewLifecycleOwner){list ->
            changeTripCategory(list)
        }
        // For a BTA-sourced trip the banner is prepared and the route positions are requested.
        // Otherwise the banner is hidden. checkIfTripBta is called from onMapReady, so this path
        // starts only once a map exists.
        baseFragmentViewModel.isTripBOSourceBTA.observe(viewLifecycleOwner){isBta ->
            if(isBta) {
                initToastView()
                baseFragmentViewModel.getCarProtocolStrategyTripPosition()
            }else{
                taostView?.visibility = View.GONE
            }
        }
    }

    // A null category is the extra popup entry that opens the category editor
    private fun showTripCategoryList(tripCategoryMyM:TripCategoryMyM?) {
        // A real category is tagged, saved through the view model, and written into the existing
        // category row. Both label views change in place without rebuilding the row.
        if (tripCategoryMyM != null) {

            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    eventCategory = "DRIVING_TRIPSDETAIL",
                    eventAction = "SELECT_CATEGORY",
                    eventLabel = "SET_CATEGORY"
                )
            )

            baseFragmentViewModel.updateTripCategory(tripCategoryMyM)
            categoryLine.findViewById<TextView>(R.ViewId.txt_category_label).text =
                baseFragmentViewModel.getCategoryLabel(tripCategoryMyM)
            categoryLine.findViewById<TextView>(R.ViewId.txt_category_short_label).text = tripCategoryMyM.shortLabel
        } else {
            val intent =
                Intent(activity, TripCategoriesEditActivity::class.java)
            // The request code is matched in onActivityResult, which reloads categories only when
            // the editor returns RESULT_OK.
            startActivityForResult(intent, SETTINGS_CATEGORY_REQUEST_CODE)
        }
        // Closes the popup in both branches, so either choice leaves no list open.
        listPopupWindow.dismiss()
    }

    /**
     * Reacts to each viewData emission by setting delete visibility, the merge badge and the
     * date/time texts, in that order.
     */
    private fun initView(viewdata: TripDetailsData) {
        initDeleteView(viewdata)
        initTripMerge(viewdata)
        setStartAndEndTime()
    }

    private fun initTripMerge(viewdata: TripDetailsData) {
        // mutate() gives this ImageView its own drawable state, so tinting it leaves other users
        // of the same drawable resource unchanged. The tint color is the text color of the date
        // style.
        if (this@TripsDetailsFragment.iconMerged.drawable.mutate() != null) {
            DrawableCompat.setTint(
                this@TripsDetailsFragment.iconMerged.drawable.mutate(),
                uiUtils.getTextColor(mymR.style.Trips_Details_TextDate)
            )
        }
        // INVISIBLE rather than GONE keeps the badge's space in the layout, so the header does not
        // shift between merged and unmerged trips. The badge text is the number of merged trips.
        if (viewdata.isTripMerge) {
            this@TripsDetailsFragment.txtMerged.visibility = View.VISIBLE
            this@TripsDetailsFragment.iconMerged.visibility = View.VISIBLE
            this@TripsDetailsFragment.txtMerged.text =
                baseFragmentViewModel.tripBOMyM?.mergedTrips?.size.toString()
        } else {
            this@TripsDetailsFragment.txtMerged.visibility = View.INVISIBLE
            this@TripsDetailsFragment.iconMerged.visibility = View.INVISIBLE
        }
    }

    private fun initDeleteView(viewdata: TripDetailsData) {
        // The delete action is removed entirely (GONE) for trips of a car using BTA.
        if (viewdata.isCarUsingBTA) {
            this@TripsDetailsFragment.imgDelete.visibility = View.GONE
        } else {
            this@TripsDetailsFragment.imgDelete.visibility = View.VISIBLE
        }
    }

    /**
     * The banner is shown only in navigation mode, but its close button is wired in both modes.
     * The button hides the banner without touching any state in the view model.
     */
    private fun initToastView() {
        if (baseFragmentViewModel.hasNavigation){
            taostView?.visibility = View.VISIBLE
        }
        (taostView?.findViewById<View>(mymR.id.closeButton) as ImageView).setOnClickListener { taostView?.visibility = View.GONE }
    }


    private fun initMapView() {
        // The map exists only in the navigation layout.
        if (!baseFragmentViewModel.hasNavigation) return;
        // Every gesture and control is turned off, so the map works as a static preview. Framing
        // the trip is left to code in onMapReady.
        val options = GoogleMapOptions()
            .zoomGesturesEnabled(false)
            .mapToolbarEnabled(false)
            .tiltGesturesEnabled(false)
            .zoomControlsEnabled(false)
            .rotateGesturesEnabled(false)
            .scrollGesturesEnabled(false)
        // Start and end each set the initial camera at zoom 15. When both are valid the later call
        // wins, so the map first centres on the end point until onMapReady fits the bounds.
        if (baseFragmentViewModel.isStartCoordinatesValid) {
            options.camera(
                CameraPosition.fromLatLngZoom(
                    LatLng(baseFragmentViewModel.tripBOMyM?.carInfoStart?.latitude?.toDouble() ?: 0.0, baseFragmentViewModel.tripBOMyM?.carInfoStart?.longitude?.toDouble() ?: 0.0),
                    15f
                )
            )
        }
        if (baseFragmentViewModel.isEndCoordinatesValid) {
            options.camera(
                CameraPosition.fromLatLngZoom(
                    LatLng(baseFragmentViewModel.tripBOMyM?.carInfoEnd?.latitude?.toDouble() ?: 0.0, baseFragmentViewModel.tripBOMyM?.carInfoEnd?.longitude?.toDouble() ?: 0.0),
                    15f
                )
            )
        }
        // The map fragment is put into map_container as a child fragment, so its lifecycle follows
        // this fragment.
        val supportMapFragment = SupportMapFragment.newInstance(options)
        childFragmentManager.beginTransaction()
            .replace(R.ViewId.map_container, supportMapFragment).commit()
        // The bitmaps are created before getMapAsync, so the lateinit marker bitmaps are ready
        // when onMapReady reads them.
        bitmapMarkerIconStart = createMarkerBitmap(mymR.drawable.ic_trip_marker_start)
        bitmapMarkerIconEnd = createMarkerBitmap(mymR.drawable.ic_trip_marker_end)
        iconStart.setImageBitmap(bitmapMarkerIconStart)
        iconEnd.setImageBitmap(bitmapMarkerIconEnd)
        supportMapFragment.getMapAsync(this)
    }

    /**
     * Fills the header date, the time range and the per-endpoint date-time texts. A missing or
     * non-positive timestamp leaves its fields untouched.
     */
    private fun setStartAndEndTime() {
        var time = baseFragmentViewModel.tripBOMyM?.carInfoStart?.dateInfo?.time
        if(time == null) time = 0
        // Example: a start at 09:15 gives txtTime "09:15", and a valid end at 10:40 then extends
        // it to "09:15 - 10:40". The exact text follows the device locale and 12/24-hour setting.
        if (time > 0) {
            this@TripsDetailsFragment.txtDate.text = DateUtils.formatDateTime(
                context, time,
                DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
            )
            this@TripsDetailsFragment.txtTime.text =
                DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME)
            this@TripsDetailsFragment.txtStartDate.text = this@TripsDetailsFragment.getString(
                mymR.string.Common_DateTime,
                DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR),
                DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME)
            )
        }

        time = baseFragmentViewModel.tripBOMyM?.carInfoEnd?.dateInfo?.time
        if(time == null) time = 0
        if (time > 0) {
            // Appends to whatever txtTime already holds. If the start timestamp was missing, the
            // end time is added after the layout's existing text.
            this@TripsDetailsFragment.txtTime.text = this@TripsDetailsFragment.txtTime.text
                .toString() + " - " + DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME)
            this@TripsDetailsFragment.txtEndDate.text = this@TripsDetailsFragment.getString(
                mymR.string.Common_DateTime,
                DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR),
                DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME)
            )
        }
    }

    /**
     * Inflates a new category row and appends it to groupInfo. The row is also kept in
     * categoryLine, which serves as the popup anchor and is updated by showTripCategoryList.
     */
    private fun setCategory(category: String) {
        val inflater = LayoutInflater.from(context)
        this@TripsDetailsFragment.categoryLine = inflater.inflate(
            R.layout.item_trip_info_category_refacto,
            this@TripsDetailsFragment.groupInfo,
            false
        ) as ViewGroup


        // The short label comes from the trip's own category, falling back to the default "none"
        // short label when the trip has none.
        this@TripsDetailsFragment.categoryLine.findViewById<TextView>(R.ViewId.txt_category_short_label)
            .text = baseFragmentViewModel.tripBOMyM?.category?.shortLabel
            ?: this@TripsDetailsFragment.getString(mymR.string.TripsFilter_DefaultCategoryNoneShortLabel)

        // An empty category name is shown as the "Other" label, not as a blank.
        if (category.isEmpty()) {
            this@TripsDetailsFragment.categoryLine.findViewById<TextView>(R.ViewId.txt_category_label)
                .text = this@TripsDetailsFragment.getString(mymR.string.TripsCategory_Other)
        } else {
            this@TripsDetailsFragment.categoryLine.findViewById<TextView>(R.ViewId.txt_category_label).text =
                category
        }

        // A tap on the row only asks for the user's categories. The popup opens when that list
        // arrives through the getUserTripCategories observer.
        this@TripsDetailsFragment.categoryLine.setOnClickListener { baseFragmentViewModel.fetchUserTripCategories() }

        this@TripsDetailsFragment.groupInfo.addView(this@TripsDetailsFragment.categoryLine)
    }

    /**
     * Builds the category chooser: the user categories followed by a trailing null entry that the
     * adapter shows as the link to the editor.
     */
    private fun changeTripCategory(categories: List<TripCategoryMyM>) {
        val categoryList = ArrayList<TripCategoryMyM?>()
        categoryList.addAll(categories)
        categoryList.add(null)

        listPopupWindow = ListPopupWindow(requireContext())

        // The adapter receives the trip's current category, which it can use to mark the
        // selection, and the view model itself.
        val adapter =
            TripDetailCategoryAdapter(
                requireContext(), R.layout.item_trip_choice_category,
                R.ViewId.txt_value,
                categoryList,
                baseFragmentViewModel.tripBOMyM?.category,
                baseFragmentViewModel
            )
        listPopupWindow.setAdapter(adapter)
        listPopupWindow.anchorView = categoryLine
        // The popup is as wide as the screen minus 40 dp. It is offset 30 px horizontally and
        // anchored under categoryLine, which setCategory must have created.
        listPopupWindow.width = getScreenWidth(requireActivity()) - uiUtils.dpToPx(40)
        listPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        listPopupWindow.horizontalOffset = 30
        // Modal, so touches outside close the popup instead of reaching the views underneath.
        listPopupWindow.isModal = true
        listPopupWindow.show()
    }

    /**
     * Formats hours and minutes as zero-padded HH:MM. For example, 1 h 5 min gives "01:05". A 0 h
     * 0 min trip still gets a row, but with an empty value.
     */
    private fun setDuration(elapsedTime: ElaspedTime) {
        var timeString: String = if (elapsedTime.hours > 0 || elapsedTime.minutes > 0) {
            String.format("%02d:%02d", elapsedTime.hours, elapsedTime.minutes)
        } else {
            ""
        }
        addInfoLine(mymR.drawable.ic_trip_duration, mymR.string.Common_Info_Duration, timeString)
    }

    private fun setDistance(distanceData: String) {
        addInfoLine(mymR.drawable.ic_trip_distance, mymR.string.Common_Info_Distance, distanceData)
    }


    /**
     * Cars flagged BEV get no consumption or cost rows. PHEV cars get the consumption row but no
     * cost row. Only the remaining cars get both.
     */
    private fun setConsumption(avgConsumptionData: AverageConsumptionData) {
       if(avgConsumptionData.isSelectedCarBEV.not()) {
           // Produces "<trip consumption> <unit> (<average consumption> <average unit>)". "#.#"
           // keeps at most one decimal, so 5.26 becomes "5.3", and a negative value shows as "-".
           val consumptionString =
               (if (avgConsumptionData.consumption >= 0) DecimalFormat("#.#").format(avgConsumptionData.consumption) else "-") + " " +
                       avgConsumptionData.consumptionUnitLabel +
                       " (" +
                       (if (baseFragmentViewModel.averageConsumption >= 0) DecimalFormat("#.#").format(
                           baseFragmentViewModel.averageConsumption
                       ) else "-") + " " + avgConsumptionData.averageConsumptionUnit + ")"
           addInfoLine(mymR.drawable.ic_trip_conso, mymR.string.Common_Info_Consuption, consumptionString)

           if (avgConsumptionData.isSelectedCarPHEV.not()) {
               // Without a positive trip price per litre, the cost row shows the "undefined fuel
               // price" text instead of a figure.
               var costString = getString(mymR.string.VehicleSpecs_FuelPrice_Undefined)
               if (avgConsumptionData.pricePerLiter > 0) {
                   costString =
                       "${avgConsumptionData.tripFuelCost} ${avgConsumptionData.priceUnit} (${avgConsumptionData.pricePerLiterInPriceFormat} ${avgConsumptionData.fuelPriceUnit})"
               }

               // groupCost is set only on this path, and updateFuelPrice writes into it later, so
               // fuel-price updates need this row to exist.
               groupCost = initFuelPrice(mymR.drawable.ic_trip_cost, mymR.string.VehicleSpecs_Cost, costString)

               // The info icon is hidden once the car or the trip has a positive price per litre.
               // Otherwise it is shown, so the user can learn why no cost is given.
               if (avgConsumptionData.selectedCarPricePerLitre > 0 || avgConsumptionData.pricePerLiter > 0) {
                   groupCost.findViewById<ImageView>(R.ViewId.icon_info).visibility = View.GONE
               } else {
                   // Reads textColor from the label style so the info icon matches the label text.
                   // The typed array is recycled right after use, and a missing attribute yields
                   // color 0.
                   val typedArray = requireContext().obtainStyledAttributes(
                       mymR.style.Trips_Details_TextLabel, intArrayOf(android.R.attr.textColor)
                   )
                   val color = typedArray.getColor(0, 0)
                   typedArray.recycle()

                   val imgInfo = groupCost.findViewById<ImageView>(R.ViewId.icon_info)
                   if (ContextCompat.getDrawable(requireContext(), mymR.drawable.ic_trips_fuel_price_info) != null) {
                       // The drawable is mutated before tinting, so other places that show this
                       // info icon keep their original color.
                       val infoDrawable =
                           ContextCompat.getDrawable(requireContext(), mymR.drawable.ic_trips_fuel_price_info)!!.mutate()
                       DrawableCompat.setTint(DrawableCompat.wrap(infoDrawable), color)
                       imgInfo.setImageDrawable(infoDrawable)
                   } else {
                       imgInfo.setImageResource(mymR.drawable.ic_trips_fuel_price_info)
                   }
                   imgInfo.visibility = View.VISIBLE

                   // The popup message puts unitPricePerConsumption into the fuel-price popup
                   // string. The dialog has no title and a single close button.
                   imgInfo.setOnClickListener {
                       val message = String.format(
                           getString(mymR.string.VehicleSpecs_FuelPrice_Popup),
                           avgConsumptionData.unitPricePerConsumption
                       )
                       val positiveButtonText = getString(mymR.string.Common_Close)
                       showInfoDialog(
                           hasTitle = false,
                           title = "",
                           msg = message,
                           hasNegative = false,
                           positifMessage = positiveButtonText,
                           negativeMessage = ""
                       )
                   }
               }
           }
       }
    }

    /**
     * Uses a default-locale NumberFormat capped at one decimal. For example, 42.37 shows as
     * "42.4", or "42,4" in a comma-decimal locale. Negative speeds show as "-".
     */
    private fun setAverageSpeed(averageSpeedData: AverageSpeedData) {

        val formatter = NumberFormat.getInstance(Locale.getDefault())
        formatter.maximumFractionDigits = 1

        val speedText =
            if (averageSpeedData.averageSpeed >= 0) formatter.format(averageSpeedData.averageSpeed) else "-"

        val speedString = speedText + " " + averageSpeedData.averageSpeedUnit

        addInfoLine(mymR.drawable.ic_trip_speed, mymR.string.Common_Info_AverageSpeed, speedString)
    }


    private fun setMilage(milageData: MilageData) {
        addInfoLine(mymR.drawable.ic_trip_mileage, mymR.string.Common_Info_Counter, milageData.milage)
    }

    /**
     * Inflates one label/value row without attaching it, fills it, then appends it to groupInfo.
     * Nothing removes earlier rows, so every call adds another row.
     */
    private fun addInfoLine(iconResId: Int, labelResId: Int, value: String) {
        val inflater = LayoutInflater.from(context)
        val infoLine = inflater.inflate(
            R.layout.item_trip_info_refacto,
            groupInfo,
            false
        ) as ViewGroup

        val icon = infoLine.findViewById<ImageView>(R.ViewId.icon)

        // With isDS the row icon is hidden. Otherwise the given icon is shown.
        if (baseFragmentViewModel.isDS) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconResId)
        }

        infoLine.findViewById<TextView>(R.ViewId.txt_label).text = getString(labelResId)
        infoLine.findViewById<TextView>(R.ViewId.txt_value).text = value

        groupInfo.addView(infoLine)
    }

    /**
     * Builds the cost row like addInfoLine, but with its own layout and value style. It also makes
     * the row open the fuel-price dialog and returns the row so callers can keep it as groupCost.
     */
    private fun initFuelPrice(iconResId: Int, labelResId: Int, value: String): ViewGroup {
        val inflater = LayoutInflater.from(context)
        val infoLine = inflater.inflate(
            R.layout.item_trip_info_fuel_price_refacto,
            groupInfo,
            false
        ) as ViewGroup

        val icon = infoLine.findViewById<ImageView>(R.ViewId.icon)

        if (baseFragmentViewModel.isDS) {
            icon.visibility = View.GONE
        } else {
            // Unlike addInfoLine, visibility is not set in this branch, so the icon keeps the
            // visibility its layout declares.
            icon.setImageResource(iconResId)
        }

        infoLine.findViewById<TextView>(R.ViewId.txt_label).text = getString(labelResId)
        infoLine.findViewById<TextView>(R.ViewId.txt_value).text = value
        infoLine.findViewById<TextView>(R.ViewId.txt_value).setTextAppearance(mymR.style.Trips_InfoDetails)
        groupInfo.addView(infoLine)

        infoLine.setOnClickListener {
            val popupMessage = getString(mymR.string.DrivingDetail_FuelPricePopup_Message_Trip)
            val dialog = TripFuelPriceDialogFragment.newInstance(popupMessage)
            // The value entered in the dialog comes back through onValidate, which stores it in
            // the view model.
            dialog.listener = ::onValidate
            dialog.show(childFragmentManager, "dialog-fuelprice")
        }
        return infoLine
    }

    /**
     * Draws a layer-list marker at its intrinsic size into an ARGB_8888 bitmap that can serve as a
     * map marker icon. The !! throws if the resource is missing, and the cast fails if the
     * drawable is not a LayerDrawable.
     */
    private fun createMarkerBitmap(drawableResId: Int): Bitmap {
        val marker = ContextCompat.getDrawable(
            requireContext(), drawableResId
        ) as LayerDrawable?
        val item = marker!!.getDrawable(0)
        // SRC_IN keeps the shape and alpha of layer 0 but paints it in the theme's marker color.
        // The color is resolved through mView, so the view must already be inflated.
        item.setColorFilter(MaterialColors.getColor(mView, mymR.attr.colorFindMyCarMarker), PorterDuff.Mode.SRC_IN)

        val bitmap = Bitmap.createBitmap(
            marker.intrinsicWidth, marker.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The bounds must match the bitmap size for the whole layer list to be drawn into it.
        // Bitmap.createBitmap throws if either intrinsic size is zero or negative.
        marker.setBounds(0, 0, canvas.width, canvas.height)
        marker.draw(canvas)

        return bitmap
    }

    /**
     * Receives the map from getMapAsync. It places markers for valid endpoints, schedules fitting
     * the camera to them, fills or requests the addresses, and starts the BTA check that may lead
     * to the route.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        val boundsBuilder = LatLngBounds.Builder()

        if (baseFragmentViewModel.isStartCoordinatesValid) {

            val tripStartLatLng = LatLng(baseFragmentViewModel.tripBOMyM?.carInfoStart?.latitude?.toDouble() ?: 0.0, baseFragmentViewModel.tripBOMyM?.carInfoStart?.longitude?.toDouble() ?: 0.0)
            map?.addMarker(
                MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmapMarkerIconStart)).position(tripStartLatLng)
            )
            boundsBuilder.include(tripStartLatLng)
        }

        if (baseFragmentViewModel.isEndCoordinatesValid) {
            val tripEndLatLng = LatLng(baseFragmentViewModel.tripBOMyM?.carInfoEnd?.latitude?.toDouble() ?: 0.0, baseFragmentViewModel.tripBOMyM?.carInfoEnd?.longitude?.toDouble() ?: 0.0)
            map?.addMarker(
                MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmapMarkerIconEnd)).position(tripEndLatLng)
            )
            boundsBuilder.include(tripEndLatLng)
        }


        // Endpoint framing runs only when both ends are valid and the route has not already zoomed
        // the map. This way a route fit recorded in mapHasBeenZoomed is not replaced.
        if (baseFragmentViewModel.isStartCoordinatesValid && baseFragmentViewModel.isEndCoordinatesValid) {
            if (baseFragmentViewModel.mapHasBeenZoomed == false) {
                val latLngBounds = boundsBuilder.build()
                // 160 px of padding keeps both markers clear of the map edges.
                val update = CameraUpdateFactory.newLatLngBounds(latLngBounds, 160)
                // The animation waits until the map has loaded, because fitting bounds needs a
                // measured map view.
                map?.setOnMapLoadedCallback(object : GoogleMap.OnMapLoadedCallback {
                    override fun onMapLoaded() {
                        try {
                            map?.animateCamera(update)
                        } catch (exception:Exception) {
                            // If the animation throws, the error is logged and a second attempt
                            // uses bounds adjusted by mapUtils with 15 px padding.
                            MyMLogger.e(LogCategory.UX, exception, "Error animating camera")
                            map?.animateCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    mapUtils.adjustBoundsForMaxZoomLevel(latLngBounds), 15
                                )
                            )
                        }
                    }
                })
            }
        }
        // A stored address is shown at once. An empty one triggers a decode request, and the
        // result reaches the field through the endAddress observer.
        val endAddress = baseFragmentViewModel.tripBOMyM?.carInfoEnd?.address ?: ""

        if (endAddress.isNotEmpty()) {
            // Commas in the end address become line breaks, so "12 Main St, Springfield" shows as
            // two lines (the space after the comma stays). The start address is shown unchanged.
            txtEndAddress.setText(endAddress.replace(",", "\n"))

        } else {
            baseFragmentViewModel.decodeEndAddress()
        }

        val startAddress = baseFragmentViewModel.tripBOMyM?.carInfoStart?.address ?: ""

        if (startAddress.isNotEmpty()) {
            txtStartAddress.setText(startAddress)
        } else {
            baseFragmentViewModel.decodeStartAddress()
        }
        // Runs last, so the route request it can trigger finds the map already assigned.
        baseFragmentViewModel.checkIfTripBta()

    }

    /**
     * Draws the route as one polyline through the positions in list order. It then fits the camera
     * to the route plus any valid endpoints.
     */
    private fun setCarProtocolStrategyGetTripPositionsSuccess(tripPositionBOMYMs:List<TripPositionBOMyM>) {
        this@TripsDetailsFragment.taostView?.visibility = View.GONE
        // Without a map there is nothing to draw, so the positions are dropped and the banner
        // stays hidden.
        if (map == null) {
            return
        }
        val rectOptions = PolylineOptions()
        val boundsBuilder = LatLngBounds.Builder()
        for (tripPositionBOMyM in tripPositionBOMYMs) {
            val latLng = LatLng(tripPositionBOMyM.latitude, tripPositionBOMyM.longitude)
            rectOptions.add(latLng)
            boundsBuilder.include(latLng)
        }

        map?.addPolyline(rectOptions.color(resources.getColor(mymR.color.trajetColor)))

        val tripStartLat: Double = baseFragmentViewModel.tripBOMyM?.carInfoStart?.latitude?.toDouble() ?: 0.0
        val tripStartLng: Double = baseFragmentViewModel.tripBOMyM?.carInfoStart?.longitude?.toDouble() ?: 0.0
        // The start point joins the bounds whenever its coordinates are valid, in any hemisphere.
        if (baseFragmentViewModel.isStartCoordinatesValid) {
            val tripStartLatLng = LatLng(tripStartLat, tripStartLng)
            boundsBuilder.include(tripStartLatLng)
        }

        val tripEndLat: Double = baseFragmentViewModel.tripBOMyM?.carInfoEnd?.latitude?.toDouble() ?: 0.0
        val tripEndLng: Double = baseFragmentViewModel.tripBOMyM?.carInfoEnd?.longitude?.toDouble() ?:0.0
        if (baseFragmentViewModel.isEndCoordinatesValid) {
            val tripEndLatLng = LatLng(tripEndLat, tripEndLng)
            boundsBuilder.include(tripEndLatLng)
        }

        // Recording the zoom stops a later onMapReady on the same view model from replacing the
        // route framing with the plain endpoint framing.
        baseFragmentViewModel.mapHasBeenZoomed = true
        // LatLngBounds.Builder.build() throws IllegalStateException when nothing was included,
        // which happens with an empty list and no valid endpoint.
        val latLngBounds = boundsBuilder.build()
        val update = CameraUpdateFactory.newLatLngBounds(
            mapUtils.adjustBoundsForMaxZoomLevel(latLngBounds),
            160
        )
        // This callback is set after the one from onMapReady and replaces it, so only the route
        // framing is animated once the map loads.
        map?.setOnMapLoadedCallback { map?.animateCamera(update) }
    }

    /**
     * Logs the failure and shows the banner with the vehicle-state error text. The map keeps
     * whatever markers it already has.
     */
    private fun setCarProtocolStrategyGetTripPositionsError() {
        MyMLogger.e(LogCategory.PIMS, "CarProtocolStrategyGetTripPositionsErrorEvent failure")
        this@TripsDetailsFragment.taostView?.visibility = View.VISIBLE

        txtToastMessage?.text = getString(mymR.string.FindMyCar_vehiclestaterrorfigure)
    }

    /**
     * Empty results are ignored, so a failed decode leaves the field as it was. A non-empty
     * address is shown and written back to the view model. The field exists only in navigation
     * mode.
     */
    private fun setStartAddress(startAddress: String) {
        if (startAddress.length > 0) {
            this@TripsDetailsFragment.txtStartAddress.text = startAddress
            baseFragmentViewModel.setTripProviderStartAddress(startAddress)
        }

    }

    private fun setEndAddress(endAddress: String) {
        if (endAddress.length > 0) {
            this@TripsDetailsFragment.txtEndAddress.text = endAddress
            baseFragmentViewModel.setTripProviderEndAddress(endAddress)
        }
    }

    /**
     * Only a successful return from the category editor (request code 1300, RESULT_OK) reloads the
     * categories. Other results are not handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (SETTINGS_CATEGORY_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            baseFragmentViewModel.reloadCategoryForTrips()
        }
    }


    /**
     * Builds a localized plain-text summary of the trip and offers it to any app that accepts
     * ACTION_SEND, through a chooser.
     */
    private fun shareTrip(shareData: ShareData) {
        val short_hour = shareData.elapsedTime?.hours ?: 0
        val short_min = shareData.elapsedTime?.minutes ?: 0
        // An empty model uses just the brand name. With isDS the model stands alone. Otherwise the
        // result is "<brand> <model>".
        val vehicleLabel =
            if (shareData.model.isEmpty()) getString(mymR.string.brand_name_display) else if (baseFragmentViewModel.isDS) shareData.model else getString(
                mymR.string.brand_name_display
            ) + " " + shareData.model

        // For example, 2 h 5 min gives "02" + hour suffix + "05", and 0 h 7 min gives "07" +
        // minute suffix. Missing elapsed time counts as 0 h 0 min.
        val elapsedTimeText =
            if (short_hour > 0) String.format("%02d", short_hour) + getString(mymR.string.Common_Time_Hour_Short) + String.format(
                "%02d",
                short_min
            ) else String.format(
                "%02d",
                short_min
            ) + getString(mymR.string.Common_Time_Minute_Short)

        val formatter = NumberFormat.getInstance(Locale.getDefault())
        formatter.maximumFractionDigits = 1

        val averageConsumptionText =
            if (baseFragmentViewModel.averageConsumption >= 0) formatter.format(
                baseFragmentViewModel.averageConsumption
            ) else "-"

        // The share string gets, in order: the start date in the user's short date format, vehicle
        // label, distance, duration, average consumption with its unit, app name, and a store
        // listing address built from the package name.
        val message: String =
            getString(mymR.string.TripsDetail_ShareMessage
                            , android.text.format.DateFormat.getDateFormat(
                        context
                    ).format(
                        baseFragmentViewModel.tripBOMyM?.carInfoStart?.dateInfo?.time
                    ), vehicleLabel, getFullDistanceString(
                        shareData.distance,
                        shareData.distanceUnit
                    ), elapsedTimeText, averageConsumptionText + " " + shareData.averageConsumptionUnit, getString(
                        mymR.string.app_name
                    ), "http://play.google.com/store/apps/details?id=" + requireContext().packageName
            )

        val sendIntent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.setType("text/plain")
        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        // The same string is used for the subject and for the chooser title.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(mymR.string.UserMenu_Parameters_DrivingData))
        startActivity(
            Intent.createChooser(
                sendIntent,
                getString(mymR.string.UserMenu_Parameters_DrivingData)
            )
        )

    }

    /**
     * Uses at most one decimal with default-locale separators. For example, 12.34 with unit "km"
     * gives "12.3 km", and a negative distance gives "- km".
     */
    private fun getFullDistanceString(distance: Float, distanceUnit: String): String {
        val distanceText = if (distance >= 0) DecimalFormat("#.#").format(distance.toDouble()) else "-"
        return String.format("%s %s", distanceText, distanceUnit)
    }

    /**
     * Shows a yes/no confirmation. Only "yes" calls deleteTrip on the view model, and the result
     * returns through the isTripDeleted observer.
     */
    private fun deleteTrip() {

        showInfoDialog(
            hasTitle = false,
            title = "",
            msg = getString(mymR.string.TripsDetail_Delete_ConfirmMessage),
            hasNegative = true,
            positifMessage = getString(mymR.string.Common_Yes),
            negativeMessage = getString(mymR.string.Common_No),
            func = {
                baseFragmentViewModel.deleteTrip()
            }
        )
    }


    /**
     * Receives the text typed in the fuel-price dialog. The text goes to the view model unparsed,
     * after an analytics tag.
     */
    fun onValidate(inputValue: String) {
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                eventCategory = "DRIVING_TRIPSDETAIL",
                eventAction = "INPUT_FUEL_COST",
                eventLabel = "SET_FUEL_COST_TRIP")
        )

        baseFragmentViewModel.setFuelPrice(inputValue)
    }

    /**
     * Rewrites the value of the cost row kept in groupCost. A positive trip price per litre gives
     * "<formatted cost> (<formatted price>)" and hides the info icon. Otherwise it gives "- <price
     * unit> (- <fuel price unit>)".
     */
    private fun updateFuelPrice(fuelData: FuelData) {
        val priceUnit: String
        val tripCost: String
        if ( (baseFragmentViewModel.tripBOMyM?.pricePerLiter ?: 0.0f) > 0) {
            priceUnit = fuelData.fuelPriceFormatted
            tripCost = fuelData.tripCostFormatted
            groupCost.findViewById<ImageView>(R.ViewId.icon_info).visibility = View.GONE
        } else {
            tripCost = "- " + fuelData.priceUnit
            priceUnit = "- " + fuelData.fuelPriceUnit
        }


        groupCost.findViewById<TextView>(R.ViewId.txt_value).text = String.format("%s (%s)", tripCost, priceUnit)
    }

    companion object {
        /**
         * Request code that ties the category editor result back to onActivityResult.
         */
        const val SETTINGS_CATEGORY_REQUEST_CODE = 1300
        /**
         * Takes no arguments because the trip comes from the shared activity view model in
         * onCreate.
         */
        @JvmStatic
        fun newInstance(): TripsDetailsFragment {
            return TripsDetailsFragment()
        }
    }
}
