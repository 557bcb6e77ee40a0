/*
 * Runs a car-key onboarding flow as a series of fragments: a start screen, a Bluetooth guide, then
 * a loader while the view model checks the smart-app link and fetches the car key, and finally a
 * success screen or an error screen chosen from the error code. User actions reach this class
 * through listeners that onAttachFragment sets on each fragment as it attaches. Replies come back
 * through three LiveData observers, and each one hides the loader before it picks the next screen.
 * Pressing finish or back on the success screen calls endCarKey. Its result then shows a tutorial
 * card that leads to MainTabActivity, or it simply finishes the activity.
 */
package com.base.view.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.base.domain.entities.TaggingData
import com.base.domain.entities.UpdateStepsResult
import com.base.framework.callback.Action1ClickListener
import com.base.framework.callback.Action2ClickListener
import com.base.framework.di.domainCarKeyStepActivity
import com.base.framework.di.vmCarKeyStepActivity
import com.base.utils.BluetoothPermissionHelper
import com.base.utils.Result
import com.base.view.fragments.CarKeyBluetoothTutoFragment
import com.base.view.fragments.InfoFragment
import com.base.view.fragments.SlidingCardCallBrandFragment
import com.base.view.fragments.SmartAccessStepBeginRefactoFragment
import com.base.view.fragments.SmartAccessStepEndRefactoFragment
import com.base.view.viewmodel.CarKeyActivityViewModel
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.activity.home.SlidingCardTutoBSRFFragment
import com.peldeto.mym.activity.home.SlidingCardTutoBTAFragment
import com.peldeto.mym.databinding.ActivityWithFragmentRefactoBinding
import org.koin.core.module.Module

class CarKeyStepActivity :
    FragmentWrapperActivity<CarKeyActivityViewModel>(CarKeyActivityViewModel::class) {

    private var _binding: ActivityWithFragmentRefactoBinding? = null
    /**
     * Throws if read while _binding is null. Only lambdas and methods that run after onCreate has
     * assigned it read it here, and nothing in this class sets it back to null.
     */
    private val binding get() = requireNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is created with no parent and is not attached. It is inflated before
        // super.onCreate so that it already exists when restored fragments attach or observers
        // fire during creation.
        _binding = ActivityWithFragmentRefactoBinding.inflate(layoutInflater, null, false)
        super.onCreate(savedInstanceState)
        // The binding's views take the wrapper's place under activity_base's toolbar, which the
        // steps hide and show.
        findViewById<ViewGroup>(R.id.contentLayout).run { removeAllViews(); addView(binding.root) }
    }

    /**
     * Koin modules that provide this screen's view model and its domain layer.
     */
    override fun getModulesList(): List<Module> {
        return listOf(vmCarKeyStepActivity, domainCarKeyStepActivity)
    }

    /**
     * Always opens on the start fragment. The last argument is a tagging key, and the start button
     * is wired later in onAttachFragment.
     */
    override fun initViews() {
        initToolbar(R.string.CarKey_Title)
        val beginFragment =
            SmartAccessStepBeginRefactoFragment.newInstance(
                R.drawable.ic_route_carkey,
                getString(R.string.CarKey_Title),
                getString(R.string.CarKey_HowTo),
                getString(R.string.Common_Start),
                null,
                false,
                "SERVICE_SUBSCRIPTION_CONNECT_KEY_ONBOARDING"
            )
        setFragment(beginFragment)
    }

    /**
     * Every reply hides the loader and brings the toolbar back first, because the pair button
     * shows the loader and hides the toolbar. A true smart-app event calls getCarKey, which shows
     * the loader again until getCarKeyResult arrives.
     */
    override fun initObservers() {
        with(this) {
            baseViewModel.getCarKeyResult.observe(this) {
                binding.carkeyLoaderIncludeLayout.root.visibility = View.GONE
                setToolBarVisibility(true)
                manageGetCarKeyResult(it)
            }
            baseViewModel.endCarKeyResult.observe(this) {
                binding.carkeyLoaderIncludeLayout.root.visibility = View.GONE
                setToolBarVisibility(true)
                manageEndCarKeyResult(it)
            }
            baseViewModel.isSmartAppConnectedEvent.observe(this) {
                binding.carkeyLoaderIncludeLayout.root.visibility = View.GONE
                setToolBarVisibility(true)
                manageSmartAppConnectedEvent(it)
            }
        }
    }

    /**
     * Listeners are set again on every attach, including when the fragment manager recreates
     * fragments. Without this, recreated fragments would have no callbacks into this activity.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when (fragment) {
            is SmartAccessStepBeginRefactoFragment -> {
                fragment.setAction1ClickListener(object : Action1ClickListener {
                    override fun onClickAction1() {
                        displayGuideFragment()
                    }
                })
            }
            is CarKeyBluetoothTutoFragment -> {
                // Starts the connection check. The answer arrives as isSmartAppConnectedEvent,
                // which is handled in manageSmartAppConnectedEvent.
                fragment.onPairButtonClicked = {
                    binding.carkeyLoaderIncludeLayout.root.visibility = View.VISIBLE
                    setToolBarVisibility(false)
                    baseViewModel.checkAndWaitForSmartApps()
                }
            }
            is SmartAccessStepEndRefactoFragment -> {
                fragment.setAction1ClickListener(object : Action1ClickListener {
                    override fun onClickAction1() {
                        // The finish button passes false. The back path in onBackPressed passes
                        // true for the same call.
                        baseViewModel.endCarKey(false)
                    }
                })
            }
            is InfoFragment -> {
                // Both actions are wired whatever labels the fragment was built with.
                // displayFailCarKeyFragment, by contrast, wires only the buttons that have a
                // label.
                fragment.setAction1ClickListener(retryClickListener())
                fragment.setAction2ClickListener(contactClickListener(fragment))
            }
        }
    }

    private fun displayGuideFragment() {
        val guideFragment = CarKeyBluetoothTutoFragment()
        setFragment(guideFragment)
    }

    private fun displaySuccessCarKeyFragment() {
        // Toast shown each time the success screen is displayed.
        uiUtils.showToast("Display success screen...", Toast.LENGTH_SHORT)
        val endFragment =
            SmartAccessStepEndRefactoFragment.newInstance(
                R.drawable.ic_route_carkey_ok,
                getString(R.string.MediumAuth_Carkey_Outro_Success),
                null,
                getString(R.string.Common_Finish),
                null,
                true,
                "SERVICE_SUBSCRIPTION_CONNECT_KEY_IDENTIFICATION_SUCCESS"
            )
        setFragment(endFragment)
    }

    /**
     * Default error screen with both Retry and Contact us. It is used for any error code that has
     * no case of its own.
     */
    private fun displayFailCarKeyFragment() {
        displayFailCarKeyFragment(
            getString(R.string.CarKey_KO_Title),
            getString(R.string.CarKey_KO_HowTo),
            getString(R.string.Common_Retry),
            getString(R.string.Common_ContactUs)
        )
    }

    /**
     * Both labels are null, so displayFailCarKeyFragment wires no action here.
     */
    private fun displayFailCarKeyFragment(title: String, message: String) {
        displayFailCarKeyFragment(title, message, null, null)
    }

    private fun displayFailCarKeyFragment(
        title: String,
        message: String,
        retry: String?,
        callus: String?
    ) {
        // Toast shown each time an error screen is displayed.
        uiUtils.showToast("Displaying Failed screen...", Toast.LENGTH_SHORT)
        val failedFragment =
            InfoFragment.newInstance(
                R.drawable.ic_route_carkey_failed,
                title,
                message,
                retry,
                callus,
                "SERVICE_SUBSCRIPTION_CONNECT_KEY_IDENTIFICATION_ERROR"
            )
        // A button gets an action here when its label was given. onAttachFragment wires both
        // actions again whenever the fragment attaches, including after recreation.
        if (null != retry) {
            failedFragment.setAction1ClickListener(retryClickListener())
        }
        if (null != callus) {
            failedFragment.setAction2ClickListener(contactClickListener(failedFragment))
        }

        setFragment(failedFragment)
    }

    /**
     * A new listener is built on each call. Retry shows the loader but leaves the toolbar visible,
     * and it starts again from the smart-app check rather than calling getCarKey directly.
     */
    private fun retryClickListener(): Action1ClickListener = object : Action1ClickListener {
        override fun onClickAction1() {
            baseViewModel.pushClickEvent(
                TaggingData(
                    level2 = "CATEGORY_LEV",
                    event = "CLICK_TRY_AGAIN_BUTTON",
                    eventInfo = "OPEN_CONNECT_KEY_ONBOARDING_PAGE"
                )
            )
            binding.carkeyLoaderIncludeLayout.root.visibility = View.VISIBLE
            baseViewModel.checkAndWaitForSmartApps()
        }
    }

    /**
     * The contact card opens inside the error fragment passed in, under the given tag.
     */
    private fun contactClickListener(failedFragment: InfoFragment): Action2ClickListener =
        object : Action2ClickListener {
            override fun onClickAction2() {
                baseViewModel.pushClickEvent(
                    TaggingData(
                        level2 = "CATEGORY_LEV",
                        event = "CLICK_CONTACT_BUTTON",
                        eventInfo = "OPEN_ASSISTANCE_DESCRIPTION_PAGE"
                    )
                )
                failedFragment.showSlidingCard(
                    SlidingCardCallBrandFragment(),
                    "SlidingCardCallBrandFragment"
                )
            }
        }

    /**
     * The result comes back through getCarKeyResult, whose observer hides this loader again.
     */
    private fun getCarKey() {
        binding.carkeyLoaderIncludeLayout.root.visibility = View.VISIBLE
        MyMLogger.d(LogComponentName.CARKEY, "GetCarKey() started...")
        baseViewModel.getCarKey()
    }

    /**
     * Connected leads on to fetching the key. Not connected shows the 2201 error screen with Retry
     * only, the same screen the 2201 failure code shows.
     */
    private fun manageSmartAppConnectedEvent(isSmartAppConnected: Boolean) {
        if (isSmartAppConnected) {
            MyMLogger.d(
                LogComponentName.CARKEY,
                "We are connected with bluetooth to the vehicle , need to get CarKey Status"
            )
            getCarKey()
        } else {
            MyMLogger.d(LogComponentName.CARKEY, "SmartApps can't connect")
            // display the Not Bluetooth Connected screen
            displayFailCarKeyFragment(
                getString(R.string.Carkey_ErrorCode_2201),
                getString(R.string.Carkey_ErrorCode_2201_desc),
                getString(R.string.Common_Retry),
                null
            )
        }
    }

    /**
     * Success always leads to the success screen. On failure, the integer error code picks the
     * title, the message and which buttons appear. Retry and Contact us: 2354 and 2203. Contact us
     * only: 2355, 2323 and 2301. Retry only: 2356, 2341, 2204 and 2201. No buttons: 2342, 2202,
     * 2000 and -8888. For example, 2355 gives a message formatted with the MyBrand string and a
     * single Contact us button.
     */
    private fun manageGetCarKeyResult(result: Result<Unit>) {
        if (result is Result.Success) {
            val value = result.value

            // key is active
            displaySuccessCarKeyFragment()
        }
        if (result is Result.Failure) {
            val failedResult = (result as Result.Failure<Unit>)
            val errorCode = failedResult.errorCode
            val errorMessage = failedResult.message
            // A null code shows no new screen. The loader is already hidden, so the current
            // fragment stays visible.
            errorCode?.let { code ->
                when (code.toInt()) {

                    2354 -> {
                        displayFailCarKeyFragment(
                            getString(R.string.Carkey_ErrorCode_2354),
                            getString(R.string.Carkey_ErrorCode_2354_desc),
                            getString(R.string.Common_Retry),
                            getString(R.string.Common_ContactUs)
                        )
                    }

                    2355 -> {
                        displayFailCarKeyFragment(
                            getString(R.string.Carkey_ErrorCode_2355),
                            getString(R.string.Carkey_ErrorCode_2355_desc,
                                getString(R.string.MyBrand)),
                            null,
                            getString(R.string.Common_ContactUs)
                        )
                    }

                    2356 -> {
                        displayFailCarKeyFragment(
                            getString(R.string.Carkey_ErrorCode_2356),
                            getString(R.string.Carkey_ErrorCode_2356_desc),
                            getString(R.string.Common_Retry),
                            null
                        )
                    }

                    2341 -> {
                        displayFailCarKeyFragment(
                            getString(R.string.Carkey_ErrorCode_2341),
                            getString(R.string.Carkey_ErrorCode_2341_desc),
                            getString(R.string.Common_Retry),
                            null
                        )
                    }

                    2342 -> {
                        displayFailCarKeyFragment(
                            getString(R.string.Carkey_ErrorCode_2342),
                            getString(R.string.Carkey_ErrorCode_2342_desc)
                        )
                    }

                    2323 -> {
                        displayFailCarKeyFragment(
                            getString(R.string.Carkey_ErrorCode_2323),
                            getString(R.string.Carkey_ErrorCode_2323_desc),
                            null,
                            getString(R.string.Common_ContactUs)
                        )
                    }

                    2204 -> {
                        displayFailCarKeyFragment(
                            getString(R.string.Carkey_ErrorCode_2204),
                            getString(R.string.Carkey_ErrorCode_2204_desc),
                            getString(R.string.Common_Retry),
                            null
                        )
                    }

                    2201 -> {
                        displayFailCarKeyFragment(
                            getString(R.string.Carkey_ErrorCode_2201),
                            getString(R.string.Carkey_ErrorCode_2201_desc),
                            getString(R.string.Common_Retry),
                            null
                        )
                    }

                    2202 -> {
                        displayFailCarKeyFragment(
                            getString(R.string.Carkey_ErrorCode_2202),
                            getString(R.string.Carkey_ErrorCode_2202_desc)
                        )
                    }

                    2203 -> {
                        displayFailCarKeyFragment(
                            getString(R.string.Carkey_ErrorCode_2203),
                            getString(R.string.Carkey_ErrorCode_2203_desc,
                                getString(R.string.MyBrand)),
                            getString(R.string.Common_Retry),
                            getString(R.string.Common_ContactUs)
                        )
                    }

                    2000 -> {
                        displayFailCarKeyFragment(
                            getString(R.string.Carkey_ErrorCode_2000),
                            getString(R.string.Carkey_ErrorCode_2000_desc)
                        )
                    }

                    2301 -> {
                        displayFailCarKeyFragment(
                            getString(R.string.Carkey_ErrorCode_2301),
                            getString(R.string.Carkey_ErrorCode_2301_desc,
                                getString(R.string.MyBrand)),
                            null,
                            getString(R.string.Common_ContactUs)
                        )
                    }

                    -8888 -> {
                        // Unlike the other cases, the title comes from a shared failure string
                        // rather than a string specific to this code.
                        displayFailCarKeyFragment(
                            getString(R.string.Dysfontionnal_OperationFailed_Title),
                            getString(R.string.Carkey_Wrong_Vehicle)
                        )
                    }

                    else -> {
                        // Any code without its own case, however unexpected, gets the default
                        // screen with Retry and Contact us.
                        displayFailCarKeyFragment()
                    }
                }
            }
        }
    }

    /**
     * A non-null steps value counts as success. On success, the back flag decides whether a
     * tutorial card is shown or the activity closes at once. On failure, the error is logged and
     * the activity always finishes.
     */
    private fun manageEndCarKeyResult(result: UpdateStepsResult) {
        if (result.steps != null) {
            MyMLogger.d(
                LogComponentName.CARKEY,
                LogCategory.UX,
                "End CarKey successfully"
            )

            if (!baseViewModel.isBackPressed) {
                // isBsfrEligible picks which tutorial card to show. Both cards share
                // onDismissListener, so dismissing either one leads to the main tabs.
                if (baseViewModel.isBsfrEligible()) {
                    val instance = SlidingCardTutoBSRFFragment.getInstance()
                    instance.setOnDismissListener(onDismissListener)
                    showDialog(instance)
                } else {
                    val instance = SlidingCardTutoBTAFragment.getInstance()
                    instance.setOnDismissListener(onDismissListener)
                    showDialog(instance)
                }
            } else {
                finish()
            }
        } else {
            MyMLogger.e(
                LogComponentName.CARKEY,
                LogCategory.UX,
                "End CarKey onFailure error is : [${result.errorCode}] - ${result.errorMessage}"
            )
            finish()
        }
    }

    /**
     * A property initializer runs during construction, so this listener is set before
     * manageEndCarKeyResult can read it. CLEAR_TOP returns to an existing MainTabActivity in the
     * task and clears the activities above it, and finish then closes this activity as well.
     */
    private val onDismissListener =
        DialogInterface.OnDismissListener {
            val intent = Intent(applicationContext, MainTabActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }

    /**
     * On the success screen, back does not pop the fragment. It ends the flow with true, and the
     * activity then leaves through manageEndCarKeyResult. On any other screen, back behaves
     * normally.
     */
    override fun onBackPressed() {
        if (getCurrentFragment() is SmartAccessStepEndRefactoFragment) {
            binding.carkeyLoaderIncludeLayout.root.visibility = View.GONE
            setToolBarVisibility(true)
            baseViewModel.endCarKey(true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for request code 1000 are handled. While the Bluetooth permission is still
        // missing, the helper is asked to handle the denial.
        if (1000 == requestCode) {
            if (BluetoothPermissionHelper.hasBluetoothPermission(this)) {
                MyMLogger.i("Bluetooth connection to nearby devices permission granted")
            } else {
                MyMLogger.i("Bluetooth connection to nearby devices permission denied")
                BluetoothPermissionHelper.askBluetoothPermissionOnDenied(this@CarKeyStepActivity)
            }
        }


    }

}
