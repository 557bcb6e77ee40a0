package com.peldeto.mym.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.base.domain.entities.CarSyncState
import com.base.domain.usecases.LikeAppDialogUseCase
import com.base.view.fragments.CBuddyDiscoverFragment
import com.base.view.fragments.FeedBackDialogFragment
import com.base.view.fragments.LikeAppDialogFragment
import com.base.view.fragments.ResetButtonContainerBottomSheetFragment
import com.base.view.viewmodel.GetUserViewModel
import com.base.view.viewmodel.MainTabSharedViewModel
import com.base.view.viewmodel.MainTabViewModel
import androidx.fragment.app.DialogFragment
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.databinding.ActivityTabMainBinding
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.navigation.intentTo
import com.peldeto.mym.utilities.DeeplinkingHelper
import com.peldeto.mym.utilities.SharedPreferencesHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main screen: the Home / Driving / Maintenance / Vehicle tabs in a view pager under the
 * toolbar, which shows the selected car, and the user menu drawer on the right. The tabs and the
 * drawer are built and driven by [MainTabDrawerDelegate]; this activity feeds them with the user
 * and car data of [MainTabViewModel].
 *
 * Intent extras: FLAG_TAB_HOME_FUEL_LEVEL, FLAG_TAB_TRIPS, FLAG_TAB_MAINTENANCE and
 * FLAG_TAB_CARINFO_FUEL_PRICE open that tab; EXTRA_VIN_NOTIF (a notification about another car)
 * switches to that car; EXTRA_NEED_REFRESH reloads the user and car data.
 */
class MainTabActivity : BaseActivity() {

    private lateinit var binding: ActivityTabMainBinding
    private lateinit var drawerDelegate: MainTabDrawerDelegate

    private val mainTabViewModel: MainTabViewModel by viewModel()
    private val mainTabSharedViewModel: MainTabSharedViewModel by viewModel()
    private val getUserViewModel: GetUserViewModel by viewModel()
    private val likeAppDialogUseCase: LikeAppDialogUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.tabanimToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        drawerDelegate = MainTabDrawerDelegate(
            this, binding.DrawerLayout, binding.tabanimTabs, binding.tabanimViewpager
        )
        drawerDelegate.setupViewPager()
        drawerDelegate.setupTabs(requestedTab(intent))
        mainTabViewModel.fetchCarListForDrawer()

        binding.containerCurrentCar.setOnClickListener { showVehicleList() }

        initObservers()
        mainTabViewModel.initialize()
        if (savedInstanceState == null) handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val tab = requestedTab(intent)
        if (tab >= 0) binding.tabanimViewpager.currentItem = tab
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // A link that opened the app (set by the onboarding screen, or the intent's own) is followed once.
        val link = deepLink
        if (link.isNotEmpty()) {
            deepLink = ""
            DeeplinkingHelper.dynamicLink(this, binding.tabanimViewpager, link)
        }
        drawerDelegate.refreshDrawerUsername()
        showLikeAppDialogIfDue()
    }

    private fun initObservers() {
        // The user's data and selected car are loaded: the tabs (maintenance, ...) and the features fetch for the car,
        // and the selected car's modules (ScanMyCar among them) start for it, as after a switch.
        mainTabViewModel.refreshUserAndCarData.observe(this) {
            refreshCarViews()
            mainTabSharedViewModel.actionSelectedCarChanged()
            mainTabViewModel.initializeModulesForCar()
        }
        mainTabViewModel.carSwitchStatus.observe(this) { state ->
            when (state) {
                CarSyncState.CAR_SWITCH_IN_PROGRESS -> showOverlayProgress(true)
                CarSyncState.CAR_SWITCHED_SUCCESSFULLY -> {
                    showOverlayProgress(false)
                    mainTabSharedViewModel.carSwitched()
                    refreshCarViews()
                    mainTabSharedViewModel.actionSelectedCarChanged()
                    mainTabViewModel.initializeModulesForCar()
                }
                CarSyncState.CAR_SWITCH_ERROR -> {
                    showOverlayProgress(false)
                    showError(getString(R.string.Common_Error), getString(R.string.Common_Error_0))
                }
                else -> Unit
            }
        }
        mainTabSharedViewModel.refreshTab.observe(this) { refresh -> if (refresh == true) refreshCarViews() }
        // "Add vehicle" chosen (in the vehicle list or a tab): the list, if open, closes and the add screen opens.
        mainTabSharedViewModel.openAddVehiclePage.observe(this) { open ->
            if (open != true) return@observe
            (supportFragmentManager.findFragmentByTag(Fragments.VehicleListDialogFragment.className) as? DialogFragment)?.dismiss()
            startActivityForResult(intentTo(Activities.AddCarActivity), Activities.AddCarActivity.REQUEST_CODE_ACTION_ADD_CAR)
        }
        // A car chosen in the vehicle list: the list closes and the main screen switches to it.
        mainTabSharedViewModel.selectedCar.observe(this) { car ->
            (supportFragmentManager.findFragmentByTag(Fragments.VehicleListDialogFragment.className) as? DialogFragment)?.dismiss()
            mainTabViewModel.switchVehicle(car.vin, car.oid)
        }
        // A car or an order removed: another car of the account becomes the selected one.
        mainTabSharedViewModel.vehicleDeleted.observe(this) { mainTabViewModel.fetchCarListForMainPage() }
        mainTabSharedViewModel.isOrderVehicleDeleted.observe(this) { if (it == true) mainTabViewModel.fetchCarListForMainPage() }
        // The recall-campaign entry shows for an account with a car where the brand turns it on.
        mainTabViewModel.carListForRefreshDrawer.observe(this) { cars ->
            drawerDelegate.setupDrawer(cars.isNotEmpty() && SharedPreferencesHelper.getInstance(this).isRecallCampaignsEnable)
        }
        mainTabViewModel.carListForRefreshMain.observe(this) { cars ->
            val car = cars.firstOrNull()
            if (car != null) {
                mainTabViewModel.switchVehicle(car.vin, car.oid)
            } else {
                mainTabViewModel.resetCurrentCarVin()
                refreshCarViews()
                mainTabSharedViewModel.actionSelectedCarChanged()
            }
        }
        // The home's CBuddy tile, the app not installed: the sheet that offers it.
        mainTabSharedViewModel.openCbuddyDiscoverSheet.observe(this) { CBuddyDiscoverFragment.newInstance().show(supportFragmentManager, "CBUDDY") }
        // "Yes" in the rating dialog: the store page of the app, to rate it.
        mainTabSharedViewModel.isAppRatingToBeShown.observe(this) { show -> if (show == true) appUtils.lauchPlayStoreForPackage(packageName) }
        // The loyalty programme joined: the user's data (its loyalty data among them) reloads, then the drawer follows it.
        mainTabSharedViewModel.plpSubscribeSuccess.observe(this) { joined -> if (joined == true) getUserViewModel.getUserDataOnPlpSubscribeSuccess() }
        getUserViewModel.userDataAfterPlpSubscribeSuccess.observe(this) { mainTabViewModel.fetchCarListForDrawer() }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The added car is the selected one now: the main screen switches to it.
        if (requestCode == Activities.AddCarActivity.REQUEST_CODE_ACTION_ADD_CAR && resultCode == Activities.AddCarActivity.RESULT_ADD_CAR) {
            carRepository.getSelectedCarMMX()?.let { mainTabViewModel.switchVehicle(it.vin, it.oid) }
        }
    }

    /**
     * Each time the main screen shows is a view for the rating prompt: once its use case says so, and
     * unless the user said never, the "do you like the app" dialog shows; its "no" opens the feedback dialog.
     */
    private fun showLikeAppDialogIfDue() {
        if (SharedPreferencesHelper.getInstance(this).isIgnorePopupLikeApp || !likeAppDialogUseCase.checkShowRatingDialog()) return
        LikeAppDialogFragment().apply {
            setOnLikeAppDialogListener(object : LikeAppDialogFragment.OnLikeAppDialogListener {
                override fun displayFeedBackDialog() {
                    FeedBackDialogFragment().show(supportFragmentManager, FEEDBACK_DIALOG_TAG)
                }
            })
        }.show(supportFragmentManager, LIKE_APP_DIALOG_TAG)
    }

    /**
     * Shows the selected car in the toolbar and updates the tabs and badges for it.
     */
    private fun refreshCarViews() {
        val car = carRepository.getSelectedCarMMX()
        binding.textCarName.text = car?.name ?: car?.model ?: ""
        drawerDelegate.refreshTabs(car)
        drawerDelegate.checkTripsUnseen(car)
        drawerDelegate.checkTabCarBadger(car)
        drawerDelegate.refreshDrawerUsername()
        mainTabViewModel.fetchCarListForDrawer()
    }

    private fun handleIntent(intent: Intent?) {
        intent ?: return
        // The link's route (mymopel://suivicomd?... routes as suivicomd?...), as DeeplinkingHelper matches it.
        intent.dataString?.let { deepLink = it.substringAfter("://") }
        intent.getStringExtra(EXTRA_VIN_NOTIF)?.takeIf { it.isNotEmpty() }?.let {
            mainTabViewModel.switchVehicleFromNotificationVin(it)
        }
        if (intent.getBooleanExtra(EXTRA_NEED_REFRESH, false)) {
            mainTabViewModel.initialize()
        }
    }

    /**
     * The tab an intent asks for, or -1 to keep the current one.
     */
    private fun requestedTab(intent: Intent?): Int {
        intent ?: return -1
        val adapter = drawerDelegateOrNull()?.pagerAdapter
        val lastTab = (adapter?.count ?: 1) - 1
        return when {
            intent.getBooleanExtra(FLAG_TAB_HOME_FUEL_LEVEL, false) -> 0
            intent.getBooleanExtra(FLAG_TAB_TRIPS, false) -> MainTabDrawerDelegate.TAB_DASHBOARD_POSITION
            intent.getBooleanExtra(FLAG_TAB_MAINTENANCE, false) -> MainTabDrawerDelegate.TAB_MAINTENANCE_POSITION
            intent.getBooleanExtra(FLAG_TAB_CARINFO_FUEL_PRICE, false) -> lastTab
            else -> -1
        }
    }

    private fun drawerDelegateOrNull(): MainTabDrawerDelegate? =
        if (::drawerDelegate.isInitialized) drawerDelegate else null

    private fun showVehicleList() {
        (getModuleFragment(Fragments.VehicleListDialogFragment, null) as? DialogFragment)
            ?.show(supportFragmentManager, Fragments.VehicleListDialogFragment.className)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main_tab, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_user_menu) {
            drawerDelegate.openDrawer()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by the home tab when the settings changed: the drawer entries follow them.
     */
    fun refreshSettings() {
        mainTabViewModel.fetchCarListForDrawer()
        drawerDelegate.refreshDrawerUsername()
    }

    /**
     * Called by the vehicle tab: the reset sheet resets the car's contracts, then deletes the car.
     */
    fun resetContractsAndDeleteCar() {
        MyMLogger.i("Reset contracts then delete the selected car")
        ResetButtonContainerBottomSheetFragment().show(supportFragmentManager, RESET_SHEET_TAG)
    }

    companion object {
        const val FLAG_TAB_HOME_FUEL_LEVEL = "FLAG_TAB_HOME_FUEL_LEVEL"
        const val FLAG_TAB_TRIPS = "FLAG_TAB_TRIPS"
        const val FLAG_TAB_MAINTENANCE = "FLAG_TAB_MAINTENANCE"
        const val FLAG_TAB_CARINFO_FUEL_PRICE = "FLAG_TAB_CARINFO_FUEL_PRICE"
        const val EXTRA_VIN_NOTIF = "EXTRA_VIN_NOTIF"
        const val EXTRA_NEED_REFRESH = "EXTRA_NEED_REFRESH"
        private const val RESET_SHEET_TAG = "ResetButtonContainerBottomSheetFragment"
        private const val LIKE_APP_DIALOG_TAG = "LikeAppDialogFragment"
        private const val FEEDBACK_DIALOG_TAG = "FeedBackDialogFragment"

        /**
         * A link the app was opened with, followed when the main screen resumes.
         */
        @JvmStatic
        var deepLink: String = ""
    }
}
