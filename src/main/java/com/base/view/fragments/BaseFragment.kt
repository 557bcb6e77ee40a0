/*
 * Base class for the app's fragments. It registers extra Koin modules, creates the fragment's own
 * view model and ties that model's loader flag to a progress indicator. It also shows error, info
 * and confirm dialogs and runs a biometric prompt. onCreate loads the modules from getModulesList
 * and then resolves the view model from vmClazz, so baseFragmentViewModel is unset until then.
 * onViewCreated runs the subclass hooks and the base observers, then calls viewReady. Showing and
 * hiding the loader goes to the host activity's overlay when the host is the BaseActivity imported
 * from com.peldeto.mym.activity, and to the shared activity view model otherwise.
 */
package com.base.view.fragments

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.annotation.AttrRes
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.UserRepository
import com.base.framework.di.DelegateDI
import com.base.utils.BiometricHelper
import com.base.utils.Result
import com.base.utils.UIUtils
import com.base.utils.UnitService
import com.base.view.activities.BaseActivityViewModel
import com.base.view.fragments.smartaccess.TypeInPinCodeDialogFragment
import com.google.android.material.color.MaterialColors
import com.peldeto.bouser.mym.bo.UserCarMergeBO
import com.peldeto.bouser.mym.bo.UserMergeBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.dialog.ErrorWithCallButtonDialogFragment

import javax.crypto.Cipher

import kotlin.reflect.KClass

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

/**
 * vmClazz is the class Koin uses to look up and create this fragment's view model in onCreate.
 */
abstract class BaseFragment<VM : BaseFragmentViewModel>(private val vmClazz: KClass<VM>) : Fragment() {

    /**
     * Renaming the getter keeps it from clashing on the JVM with the explicit
     * getBaseFragmentViewModel below, since both would otherwise compile to the same method
     * signature.
     */
    @get:JvmName("baseFragmentViewModelProperty")
    lateinit var baseFragmentViewModel: VM

    fun getBaseFragmentViewModel(): VM = baseFragmentViewModel
    /**
     * Scoped to the host activity, so every fragment of the same activity gets the same instance.
     */
    protected val activitySharedViewModel: BaseActivityViewModel by sharedViewModel()
    protected val uiUtils: UIUtils by inject()
    protected val unitService: UnitService by inject()

    private val PRDV_BUSINESS_LABEL = "PRDV"
    private val PRDV_BUSINESS_CODE = "165"

    /**
     * The lazy delegate calls loadDiModules only on first access, so each fragment instance loads
     * its module list at most once.
     */
    private val loadModules by lazy { DelegateDI.loadDiModules(getModulesList()) }

    private fun injectFeatures() {
        // Reading the property is what triggers the lazy load; the value itself is not used.
        loadModules
    }

    open fun refresh() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Modules are loaded before the view model is resolved, so definitions from getModulesList
        // are registered when Koin builds it.
        injectFeatures()
        baseFragmentViewModel = getViewModel(clazz = vmClazz)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before any observer is attached, because LiveData can deliver its
        // current value as soon as it is observed and handlers may touch those views.
        initViews(view)
        initBaseObservers()
        initObservers()
        baseFragmentViewModel.viewReady()
    }

    abstract fun initViews(view: View)

    abstract fun initObservers()

    private fun initBaseObservers() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // not when the fragment is.
        baseFragmentViewModel.showLoader.observe(viewLifecycleOwner) {
            if (it) {
                showLoader()
            } else {
                hideLoader()
            }
        }
    }

    /**
     * With a detached fragment, requireActivity throws and the code falls back to the shared view
     * model, so a loader request is still routed somewhere.
     */
    protected open fun showLoader() {
        // requireActivity() throws IllegalStateException when the fragment is not attached
        try {
            val activity = requireActivity()
            if (activity is BaseActivity) {
                MyMLogger.i("Show progress overlay from fragment - ${javaClass.name}")
                activity.showOverlayProgress(true)
            } else {
                activitySharedViewModel.showLoader()
            }
        } catch (e: IllegalStateException) {
            MyMLogger.e(e, "Unable to show loader due to activity error - ${e.message}")
            MyMLogger.i("Fallback to default behaviour")
            activitySharedViewModel.showLoader()
        }
    }

    /**
     * Mirrors showLoader: overlay for the imported BaseActivity, shared view model for other hosts
     * or when the fragment is detached.
     */
    protected open fun hideLoader() {
        // requireActivity() throws IllegalStateException when the fragment is not attached
        try {
            val activity = requireActivity()
            if (activity is BaseActivity) {
                MyMLogger.i("Hide progress overlay from fragment - ${javaClass.name}")
                activity.showOverlayProgress(false)
            } else {
                activitySharedViewModel.hideLoader()
            }
        } catch (e: IllegalStateException) {
            MyMLogger.e(e, "Unable to hide loader due to activity error - ${e.message}")
            MyMLogger.i("Fallback to default behaviour")
            activitySharedViewModel.hideLoader()
        }
    }

    protected open fun getModulesList(): List<Module> = listOf()

    protected val selectedCar: UserCarMergeBO
        get() = carRepository.getSelectedCarMMX()!!

    protected val selectedCarVin: String
        get() = carRepository.getSelectedCarVin()

    protected val userEmail: String
        get() = userRepository.getUserEmail()

    /**
     * JvmOverloads generates Java overloads for the defaults. title is used only when hasTitle is
     * true, func runs before the dialog is dismissed, and the negative button only dismisses.
     */
    @JvmOverloads
    fun showInfoDialog(
        hasTitle: Boolean = false,
        title: String = "",
        msg: String,
        hasNegative: Boolean = false, positifMessage: String, negativeMessage: String = "",
        cancelable: Boolean = true,
        func: () -> Unit = {}) {

        val builder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
        builder.setCancelable(cancelable)

        if (hasTitle) {
            builder.setTitle(title)
        }

        builder.setMessage(msg)
        builder.setPositiveButton(positifMessage) { di: DialogInterface, _: Int ->
            func()
            di.dismiss()
        }

        if (hasNegative) {
            builder.setNegativeButton(negativeMessage) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
        }

        builder.show()
    }

    fun showPinAlertDialog(typeInPinCodeDialogFragment: TypeInPinCodeDialogFragment) {
        (activity as? BaseActivity)?.showPinDialog(typeInPinCodeDialogFragment)
    }

    /**
     * A null fragment makes this a no-op. A null or empty tag replaces without a tag.
     * commitAllowingStateLoss lets the commit happen after state is saved, at the cost of the
     * change not being restored.
     */
    protected fun addChildFragment(containerViewID: Int, fragment: Fragment?, tag: String? = null) {
        if (tag.isNullOrEmpty()) {
            if (fragment != null) {
                childFragmentManager.beginTransaction().setReorderingAllowed(true).replace(containerViewID, fragment)
                    .commitAllowingStateLoss()
            }
        } else {
            if (fragment != null) {
                childFragmentManager.beginTransaction().setReorderingAllowed(true).replace(containerViewID, fragment, tag)
                    .commitAllowingStateLoss()
            }
        }
    }

    open fun showError(title: String?, message: String?,
                     positiveCallback: () -> Unit = {}) {
        // Without a context nothing is shown. The log line comes before the message check, so a
        // call with an empty message is still logged but shows no dialog.
        context?.let {
            MyMLogger.i("Error popup displayed with error title $title and message $message")
            if(message.isNullOrEmpty()){
                return@let
            }
            val builder = AlertDialog.Builder(it, R.style.CustomAlertDialog)
            // An empty title is left out instead of shown as a blank header.
            if (!title.isNullOrEmpty()) {
                builder.setTitle(title)
            }
            builder.setMessage(message)
            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                positiveCallback()
            }
            builder.show()
        }
    }

    protected open fun showNetworkError() {
        showError(
            getString(R.string.Common_Error),
            getString(R.string.Common_Error_NoNetwork)
        )
    }

    protected open fun showCommonError() {
        showError(
            getString(R.string.Common_Error),
            getString(R.string.Common_Error_0)
        )
    }
    /**
     * The code becomes text through getErrorMessageByCode. Nothing is shown when the host is not
     * the com.base BaseActivity.
     */
    protected open fun showErrorWithCallButton(errorTitle: String?, errorCode: Int) {
        MyMLogger.i("Error popup displayed with error title $errorTitle and error code $errorCode")
        parentActivity?.showErrorWithCallButton(errorTitle, getErrorMessageByCode(errorCode))
    }
    protected open fun showErrorWithCallButton(errorTitle: String?, message: String?,
                                               onCloseCallback: ErrorWithCallButtonDialogFragment.CloseCallBack?) {
        MyMLogger.i("Error popup displayed with error title $errorTitle and message $message")
        parentActivity?.showErrorWithCallButton(errorTitle, message, onCloseCallback)
    }

    /**
     * Unlike the other dialogs, no custom style is applied. Both listeners are optional and
     * receive Unit; the dialog dismisses itself after either button.
     */
    fun showConfirmDialog(
        message: String,
        positive: String,
        negative: String,
        negativeClickListener: ((Unit) -> Unit)? = null,
        positiveClickListener: ((Unit) -> Unit)? = null
    ) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(message)
        builder.setPositiveButton(positive) { _, _ ->
            positiveClickListener?.invoke(Unit)
        }
        builder.setNegativeButton(negative) { _, _ ->
            negativeClickListener?.invoke(Unit)
        }
        val dialog = builder.create()
        dialog.show()
    }


    protected fun showDialog(dialog: DialogFragment) {
        // Hosts that are neither BaseActivity type ignore the request.
        when (val hostActivity = activity) {
            is com.base.view.activities.BaseActivity<*> -> hostActivity.showDialog(dialog)
            is BaseActivity -> hostActivity.showDialog(dialog)
        }
    }

    protected val parentActivity: com.base.view.activities.BaseActivity<*>?
        get() {
        // getActivity is null while detached, and then this returns null as well.
        val activity = super.getActivity()
        return if (activity is com.base.view.activities.BaseActivity<*>) {
            activity
        } else {
            null
        }
    }

    protected fun getMainTabActivityParent(): BaseActivity? {
        val activity = super.getActivity()
        // MainTabActivity must extend the imported BaseActivity for this return to type-check; any
        // other host gives null.
        return if (activity is MainTabActivity) {
            activity
        } else {
            null
        }
    }

    protected open fun getUser(): UserMergeBO? {
        // Returns null when the repository has no user data; otherwise it converts the data with
        // toMMX.
        return userRepository.getUserData()?.let {
            userRepository.getUserData()?.toMMX()
        }
    }

    /**
     * Member extension that tints a drawable with a colour resource, using SRC_IN so only the
     * drawable's shape keeps the colour; it needs an attached context.
     */
    fun Drawable.setColor(idColor: Int) {
        this.setColorFilter(
            ContextCompat.getColor(requireContext(), idColor),
            PorterDuff.Mode.SRC_IN
        )
    }

    protected val carRepository: CarRepository by inject()
    protected val userRepository: UserRepository by inject()
    protected val pimsTripNDriveRepository: PIMSTripNDriveRepository by inject()

    protected open fun getColorByAttribute(@AttrRes attrId: Int): Int {
        // requireView throws if called before onViewCreated or after the view is destroyed.
        return MaterialColors.getColor(requireView(), attrId)
    }

    protected open fun showError(errorTitle: String?, errorCode: Int) {
        MyMLogger.i("Error popup displayed with error title $errorTitle and error code $errorCode")
        // Error code 1023 produces only the log line and no dialog.
        if (1023 != errorCode) {
            showError(errorTitle, getErrorMessageByCode(errorCode))
        }
    }

    protected open fun getErrorMessageByCode(errorCode: Int): String? {
        // -1 maps to the no-network text, any other negative code to the generic text, and 204 to
        // the maintenance delete text. Any other code is looked up as a string resource by name;
        // for example, 404 looks up Common_Error_404 and falls back to Common_Error_0 when that
        // resource does not exist.
        val errorMessage = when {
            -1 == errorCode -> getString(R.string.Common_Error_NoNetwork)
            errorCode < 0 -> getString(R.string.Common_Error_0)
            errorCode == 204 -> getString(R.string.Maintenance_Delete_Operation)
            else -> try {
                var message = getStringResourceByName(ERROR_WS_MSG_PREFIX + errorCode)
                // These three codes take the add-vehicle text even when a named resource exists.
                if (errorCode == 106 || errorCode == 214 || errorCode == 215) {
                    message = getString(R.string.AddVehicle_Popin)
                }
                message ?: getString(R.string.Common_Error_0)
            } catch (e: Exception) {
                getString(R.string.Common_Error_0)
            }
        }
        MyMLogger.i("Error popup displayed with error title $errorMessage and error code $errorCode")
        return errorMessage
    }

    /**
     * @param name variable which contains the error label key.
     * @return static value from translate files or null.
     */
    protected open fun getStringResourceByName(name: String?): String? {
        val packageName = requireActivity().packageName
        // getIdentifier returns 0 when nothing matches, hence the id > 0 check.
        val id = resources.getIdentifier(name, "string", packageName)
        return if (id > 0) getString(id) else null
    }

    private val ERROR_WS_MSG_PREFIX = "Common_Error_"

    fun biometricPromptAuth(cipher: Cipher, callback: (Result<Cipher>) -> Unit) {
        // Callbacks run on the main thread through this executor, so the caller may touch views
        // directly.
        val executor = ContextCompat.getMainExecutor(requireContext())
        val biometric = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // Success counts only if the prompt returns the cipher it was given inside the
                // crypto object; otherwise the caller gets a failure with a null code.
                val authenticatedCipher = result.cryptoObject?.cipher
                if (authenticatedCipher != null) {
                    callback(Result.Success(authenticatedCipher))
                } else {
                    callback(Result.Failure(null, "No cipher after authentication"))
                }
            }

            // Only terminal errors reach the callback. Single rejected attempts are not
            // overridden, so they produce no callback and the prompt stays open.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                callback(Result.Failure(errorCode, errString.toString()))
            }
        }
        // The prompt is attached to the host activity, so this must be called while the fragment
        // is attached.
        val biometricPrompt = BiometricPrompt(requireActivity(), executor, biometric)
        biometricPrompt.authenticate(
            BiometricHelper.createDefaultPromptInfo(requireContext()),
            BiometricPrompt.CryptoObject(cipher)
        )
    }
}
