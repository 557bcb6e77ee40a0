/*
 * Shows the remote charging and preconditioning home cards for one vehicle and sends taps on them
 * to a screen that depends on the remote subscription state. The view model drives it through
 * three LiveData streams. Vehicle information fills the card texts. The subscription state sets
 * which texts are visible and re-binds both click listeners. The subscription web page URL opens a
 * web view. refresh asks the view model for the subscription state. Binding is valid only between
 * onCreateView and onDestroyView, and every observer is tied to the view lifecycle so none of them
 * runs after the binding is cleared.
 */
package com.peldeto.mym.remote.view.fragments

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.PassiveRemoteSubscriptionState
import com.base.domain.entities.TaggingData
import com.base.features.remote.model.RemoteChargingState
import com.base.features.remote.model.RemoteEnergyInformation
import com.base.features.remote.model.RemotePrecondInformation
import com.base.features.remote.model.RemotePrecondState
import com.base.utils.get12HoursFormat
import com.base.utils.getTimeFromPeriod
import com.base.view.activities.ConnectedServicesDetailActivity
import com.base.view.fragments.BaseFragment
import com.base.view.viewmodel.MainTabSharedViewModel
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity
import com.peldeto.mym.activity.SamsWebViewActivity
import com.peldeto.mym.activity.carinfo.serviceconnected.RemoteLevActivationTutoActivity
import com.peldeto.mym.remote.databinding.RemoteFeaturesFragmentBinding
import com.peldeto.mym.remote.framework.di.vmRemoteModules
import com.peldeto.mym.remote.view.activities.ChargingActivity
import com.peldeto.mym.remote.view.activities.PreconditionActivity
import com.peldeto.mym.remote.view.utils.setColor
import com.peldeto.mym.remote.view.viewmodel.LevFeaturesFragmentViewModel
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

private const val REDIRECT_TO_PRECOND_PAGE = 33907
private const val REDIRECT_TO_CHARGING_PAGE = 14664

class LevFeaturesFragment() :
    BaseFragment<LevFeaturesFragmentViewModel>(LevFeaturesFragmentViewModel::class) {

    /**
     * Nullable backing field so the view hierarchy can be released in onDestroyView while the
     * fragment instance itself survives, for example on the back stack.
     */
    private var _binding: RemoteFeaturesFragmentBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException if this is read before onCreateView or after
     * onDestroyView, so observers and click handlers must only run while the view exists.
     */
    private val binding get() = requireNotNull(_binding)
    /**
     * Resolved through Koin's sharedViewModel, so the instance is scoped to the host activity and
     * shared with its other fragments.
     */
    private val mainTabSharedViewModel: MainTabSharedViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RemoteFeaturesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requesting the state on every view creation means a recreated view refetches it, since
        // the listeners and visibility depend on it.
        refresh()
    }

    override fun initViews(view: View) {
        //Nothing to do here.
    }

    override fun initObservers() {
        // The vehicle info may be null, and so may its nested parts; both manage methods treat
        // null as an unknown state and show their failure text.
        baseFragmentViewModel.vehicleInformation.observe(viewLifecycleOwner) { carInfo ->
            managePreconditionView(carInfo?.precondInformation)
            manageChargingView(carInfo?.electricEnergyInformation)
        }

        // Listeners are re-set on each emission, replacing the earlier ones, so a tap always acts
        // on the most recent state captured here.
        baseFragmentViewModel.passiveRemoteSubscriptionState.observe(viewLifecycleOwner) { state ->
            setUIBasedOnSubscriptionState(state)
            setListeners(state)
        }

        baseFragmentViewModel.remoteSubscriptionWebPageData.observe(viewLifecycleOwner) { url ->
            hideLoader()
            redirectToRemoteSubscriptionPage(url)
        }
    }

    private fun setUIBasedOnSubscriptionState(state: PassiveRemoteSubscriptionState) {
        when (state) {
            PassiveRemoteSubscriptionState.ACTIVATED, PassiveRemoteSubscriptionState.DEMO_ELIGIBLE -> {
                binding.tvChargingInfo.visibility = View.VISIBLE
                binding.tvPreconditionInfo.visibility = View.VISIBLE
            }

            else -> {
                // Non-active states reset the icon to the base tint, which undoes a green tint
                // left by an earlier in-progress charge.
                binding.ivCharging.setColor(R.color.home_tab_charge_tint_color)
                // GONE, not INVISIBLE, so the cards collapse; manageChargingView and
                // managePreconditionView may still write texts into these hidden views.
                binding.tvChargingInfo.visibility = View.GONE
                binding.tvPreconditionInfo.visibility = View.GONE
            }
        }
    }

    private fun setListeners(state: PassiveRemoteSubscriptionState) {
        // The click tag is pushed before navigation, so the click is recorded even when the
        // resulting branch only shows an error.
        binding.clChargingContainer.setOnClickListener {
            val trackTaggingData = TaggingData(
                siteName = "REMOTELEV",
                eventName = "CLICK_CHARGE_BUTTON",
                chapter1 = "OPEN_CHARGE"
            )

            baseFragmentViewModel.pushClickEvent(trackTaggingData)

            MyMLogger.i(LogComponentName.REMOTE, "Clicked on Charge Home Card, state - ${state.name}")
            handleClickEvents(state, REDIRECT_CHARGING)
        }

        binding.clPreconditionContainer.setOnClickListener {
            val trackTaggingData = TaggingData(
                siteName = "REMOTELEV",
                eventName = "CLICK_CLIM_BUTTON",
                chapter1 = "OPEN_CLIM"
            )

            baseFragmentViewModel.pushClickEvent(trackTaggingData)
            MyMLogger.i(LogComponentName.REMOTE, "Clicked on Air Conditioner Home Card, state - ${state.name}")
            handleClickEvents(state, REDIRECT_PRECONDITION)
        }
    }

    /**
     * Picks the destination from the subscription state. Only ACTIVATED and DEMO_ELIGIBLE use
     * redirectType, and they open the charging or preconditioning screen. The other handled states
     * lead to a subscription, pairing or activation flow that is the same for both cards.
     */
    private fun handleClickEvents(state: PassiveRemoteSubscriptionState, redirectType: Int) {
        when (state) {
            PassiveRemoteSubscriptionState.ACTIVATED, PassiveRemoteSubscriptionState.DEMO_ELIGIBLE -> {
                if (redirectType == REDIRECT_CHARGING) {
                    this.startActivity(Intent(requireContext(), ChargingActivity::class.java))
                } else if (redirectType == REDIRECT_PRECONDITION) {
                    this.startActivity(Intent(requireContext(), PreconditionActivity::class.java))
                }
            }
            PassiveRemoteSubscriptionState.ELIGIBLE_FOR_SUBSCRIPTION -> {
                (requireActivity() as? BaseActivity)?.let { baseActivity ->
                    val trackTaggingData = TaggingData(
                        parentapp = "APP_HOME",
                        popinPageName = "LEV_FEATURE_HOME_RLEV_POPIN",
                        eventName = "LEV_FEATURE_HOME_RLEV_SUBSCRIBE",
                        isPopin = true
                    )

                    baseFragmentViewModel.pushOpenScreenEvent(trackTaggingData)
                    baseActivity.showActionDialog(
                        getString(R.string.Common_UnavailableFeature),
                        getString(R.string.RLEV_unavailablefeaturemessage),
                        getString(R.string.AppRating_Later),
                        getString(R.string.RLEV_unavailablefeature_CTA1),
                        { _, _ ->
                            showLoader()
                            // The URL result is not returned here; it arrives through the
                            // remoteSubscriptionWebPageData observer, which hides this loader and
                            // opens the page.
                            baseFragmentViewModel.getRemoteSubscriptionUrlWithToken()
                        },
                        { dialog, _ ->
                            dialog.dismiss()

                            val cancelTaggingData = TaggingData(
                                "LEV_FEATURE_HOME_RLEV_POPIN",
                                "LEV_FEATURE_HOME_RLEV_SUBSCRIBE_CANCEL",
                                "LEV_FEATURE_HOME_RLEV_CLOSE_WEBVIEW_POPIN",
                                "LEV_FEATURE_HOME_RLEV_CLOSE_WEBVIEW_POPIN",
                                "APP_HOME"
                            )

                            baseFragmentViewModel.pushClickEvent(cancelTaggingData)
                        })
                }
            }
            PassiveRemoteSubscriptionState.PENDING_ASSOCIATION, PassiveRemoteSubscriptionState.PENDING_SUBSCRIPTION -> {
                val intent = Intent(requireContext(), ConnectedServicesDetailActivity::class.java)
                intent.putExtra(
                    ConnectedServicesDetailActivity.ARG_ROUTE,
                    5
                )
                startActivity(intent)
            }
            PassiveRemoteSubscriptionState.PENDING_ACTIVATION -> {
                val intent = Intent(requireContext(), RemoteLevActivationTutoActivity::class.java)
                // NEW_TASK together with TASK_ON_HOME starts the tutorial in its own task placed
                // above the home screen, so pressing back from it goes to the launcher instead of
                // this app.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
                startActivity(intent)
            }
            PassiveRemoteSubscriptionState.PENDING_ACTIVATION_BSRF_WITH_OTA -> {
                (requireActivity() as? BaseActivity)?.showTutoBSRFDialog()
            }
            PassiveRemoteSubscriptionState.PENDING_ACTIVATION_BSRF_ONLY -> {
                // Calls into the activity-scoped shared view model, so the refresh reaches the
                // whole home page and not just this card.
                mainTabSharedViewModel.refreshHomePage()
            }
            PassiveRemoteSubscriptionState.PENDING_ACTIVATION_BTA -> {
                (requireActivity() as? BaseActivity)?.showTutoBTADialog()
            }

            else -> {
                // Any state without a branch above, such as an unsupported subscription, shows the
                // generic error dialog.
                showCommonError()
            }
        }
    }

    /**
     * A null URL means the subscription link could not be fetched, and the user gets an error
     * dialog instead of an empty web view.
     */
    private fun redirectToRemoteSubscriptionPage(url: String?) {
        if (url != null) {
            val trackTaggingData =TaggingData(
                "LEV_FEATURE_HOME_RLEV_POPIN",
                "LEV_FEATURE_HOME_RLEV_SUBSCRIBE",
                "LEV_FEATURE_HOME_RLEV_OPEN_WEBVIEW",
                "LEV_FEATURE_HOME_RLEV_OPEN_WEBVIEW",
                "APP_HOME"
            )

            baseFragmentViewModel.pushClickEvent(trackTaggingData)
            val intent = Intent(requireContext(), SamsWebViewActivity::class.java)
            // The string keys are read by SamsWebViewActivity, so they must match the names it
            // expects.
            intent.putExtra("arg_title", getString(R.string.VehicleDataLink_Title))
            intent.putExtra("arg_url", url)
            startActivity(intent)
        } else {
            showError(
                getString(R.string.Common_Error),
                getString(R.string.Services_Navigation_Subscribe_Error_Popin)
            )
        }
    }

    override fun refresh() {
        baseFragmentViewModel.getRemoteSubscriptionState()
    }

    /**
     * Builds the charging card text from the charging state. A null chargingInformation makes the
     * when subject null, which falls into the else branch.
     */
    private fun manageChargingView(chargingInformation: RemoteEnergyInformation?) {
        // The tint is reset first because only INPROGRESS sets green; without this a finished or
        // failed charge would keep the green icon.
        binding.ivCharging.setColor(R.color.home_tab_charge_tint_color)

        when (chargingInformation?.chargingInfo?.chargingState) {
            RemoteChargingState.INPROGRESS -> {
                binding.tvChargingInfo.text = getString(R.string.LEV_Home_Charge_Description_Inprogress)
                binding.ivCharging.setColor(R.color.chargingGreen)
            }
            RemoteChargingState.DISCONNECTED -> {
                // A DISCONNECTED state while the cable is still plugged is shown as an interrupted
                // charge rather than an unplugged one.
                if (chargingInformation.chargingInfo?.isPlugged == true) {
                    binding.tvChargingInfo.text = getString(R.string.LEV_Charge_Interrupted)
                } else {
                    binding.tvChargingInfo.text = getString(R.string.LEV_Home_Charge_Description_DISCONNEC)
                }
            }
            RemoteChargingState.FINISHED -> {
                binding.tvChargingInfo.text = getString(R.string.LEV_Home_Charge_Description_Finished)
            }
            RemoteChargingState.FAILURE, RemoteChargingState.UNKNOWN -> {
                binding.tvChargingInfo.text = getString(R.string.LEV_Home_Charge_Description_Failure)
            }
            else -> {
                // Reached for any state not listed above and for null info. If a deferred charge
                // time is known, the card shows when charging resumes; otherwise it shows the
                // failure text.
                val time = chargingInformation?.chargingInfo?.nextDeferredChargingTime
                if (time != null) {
                    val timeToLoad = time.getTimeFromPeriod()
                    binding.tvChargingInfo.text = getString(
                        R.string.LEV_Home_Charge_Description_Stopped,
                        if (!DateFormat.is24HourFormat(context)) timeToLoad.get12HoursFormat() else timeToLoad
                    )
                } else {
                    binding.tvChargingInfo.text = getString(R.string.LEV_Home_Charge_Description_Failure)
                }
            }
        }
    }

    /**
     * Null preconditionInfo, or any state other than ENABLED, DISABLED and FINISHED, ends in the
     * failure text.
     */
    private fun managePreconditionView(preconditionInfo: RemotePrecondInformation?) {
        when (preconditionInfo?.preconditionState) {
            RemotePrecondState.ENABLED -> {
                binding.tvPreconditionInfo.text = getString(R.string.LEV_Precond_State_Inprogress)
            }
            RemotePrecondState.DISABLED -> {
                // preconditionInfo is smart-cast to non-null here because the when subject matched
                // DISABLED.
                val nextPrecondition = baseFragmentViewModel.getNextPrecondition(preconditionInfo)
                // A positive value is treated as the epoch-millisecond time of the next scheduled
                // run. Zero or a negative value means nothing is scheduled, and the plain disabled
                // text is shown.
                if (nextPrecondition > 0L) {
                    binding.tvPreconditionInfo.text = formatNextPrecondition(nextPrecondition)
                } else{
                    binding.tvPreconditionInfo.text = getString(R.string.LEV_Home_Clim_State_Disabled)
                }
            }

            RemotePrecondState.FINISHED -> {
                binding.tvPreconditionInfo.text = getString(R.string.LEV_Home_Clim_State_Finished)
            }

            else -> {
                binding.tvPreconditionInfo.text = getString(R.string.LEV_Home_Clim_State_Failure)
            }
        }
    }

    /**
     * Formats the hour and minute of date in the default time zone as zero-padded 24-hour HH:mm,
     * and converts it to 12-hour form when the device is not set to 24-hour time.
     */
    private fun getTime(date: Date): String {
        val calendar = Calendar.getInstance().apply {
            time = date
        }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val time = "%02d:%02d".format(Locale.getDefault(), hour, minute)
        return if (!DateFormat.is24HourFormat(context)) time.get12HoursFormat() else time
    }

    private fun formatNextPrecondition(nextPrecondition: Long): String {
        // Interprets nextPrecondition as epoch milliseconds in the device's default time zone.
        val calendar = Calendar.getInstance().apply { timeInMillis = nextPrecondition }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val min = calendar.get(Calendar.MINUTE)

        // HOUR_OF_DAY is 0 to 23 and padding gives two digits, so 7 hours and 5 minutes becomes
        // "07:05" before any 12-hour conversion.
        val time = "%02d:%02d".format(Locale.getDefault(), hour, min)
        val timeFormat = if (!DateFormat.is24HourFormat(context)) time.get12HoursFormat() else time

        return getString(
            R.string.LEV_Home_Clim_Program_DayTime,
            calendar.getDisplayName(
                Calendar.DAY_OF_WEEK,
                Calendar.SHORT,
                requireContext().resources.configuration.locales[0]
            ), timeFormat
        )
    }

    /**
     * Supplies the Koin module that BaseFragment uses to provide this fragment's view model.
     */
    override fun getModulesList(): List<Module> = listOf(vmRemoteModules)

    /**
     * Only equality with these values is checked; a redirectType matching neither makes the
     * ACTIVATED and DEMO_ELIGIBLE branch start nothing.
     */
    companion object {
        // Targets passed to handleClickEvents by the home cards
        private const val REDIRECT_CHARGING = 14664
        private const val REDIRECT_PRECONDITION = 33907
    }
}
