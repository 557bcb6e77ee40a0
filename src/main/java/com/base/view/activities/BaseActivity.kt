/*
 * An abstract AppCompat activity that frames every screen in a shared base layout, resolves a
 * screen-specific view model from the subclass's KClass, and offers toolbar, loader and dialog
 * helpers. onCreate fixes the order: inflate the subclass layout into the frame, load feature Koin
 * modules, resolve the view model, then let the subclass build views and observers before
 * viewReady is called and the loader is observed. Errors travel from the view model's channel
 * through observeError into showError(ErrorWrapper), which routes each one by code to an error
 * page, a PIN prompt, a dialog, re-onboarding or a notification. Most dialogs pass through
 * showDialog, which keeps a single fragment under the tag "dialog". attachBaseContext,
 * applyOverrideConfiguration and getDelegate together wrap the context for culture settings while
 * keeping the requested uiMode.
 */
package com.base.view.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.LocaleHelperAppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.base.domain.entities.ErrorWrapper
import com.base.domain.entities.NotificationData
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.framework.di.DelegateDI
import com.base.utils.ERROR_NEED_BASIC_AUTH
import com.base.utils.ERROR_USER_NOT_ENROLLED
import com.base.utils.NEED_OTP
import com.base.utils.SERVER_ERROR
import com.base.utils.UIUtils
import com.base.utils.UnitService
import com.base.utils.biometric.SecurityPrompt
import com.base.view.dialogs.NeedMoreStepsDialogFragment
import com.base.view.dialogs.WarningResetPinDialogFragment
import com.base.view.fragments.smartaccess.TypeInPinCodeDialogFragment
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationContext
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity.MymDialog
import com.peldeto.mym.activity.onboarding.OnBoardingActivity
import com.peldeto.mym.dialog.ErrorWithCallButtonDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Subclasses pick their view model type through vmClazz, which onCreate hands to Koin's
 * getViewModel. They must also supply a layout through getLayoutId and implement initViews and
 * initObservers.
 */
abstract class BaseActivity<VM : BaseActivityViewModel>(private val vmClazz: KClass<VM>) : AppCompatActivity() {

    /**
     * Filled on the first getDelegate call and returned on every later call, so AppCompat always
     * gets the same wrapped delegate.
     */
    private var appCompatDelegate: AppCompatDelegate? = null
    /**
     * Assigned in onCreate before initViews runs, so subclasses can use it from initViews onward.
     * Reading it earlier throws, and isViewModelInitialized lets callers check first.
     */
    lateinit var baseViewModel: VM
    /**
     * Holds whichever fragment showDialog last found under the "dialog" tag and dismissed.
     */
    private var dialogFragment: DialogFragment? = null

    private var progressLayout: View? = null

    /**
     * Optional list of koin module dependencies we want to load
     * This Feature DI modules will be loaded from All subclasses
     */
    protected open fun getModulesList(): List<Module> = emptyList()

    /**
     * Being lazy, loadDiModules runs at most once per activity instance, and getModulesList is
     * read only on that first access.
     */
    private val loadModules by lazy { DelegateDI.loadDiModules(getModulesList()) }

    /**
     * The layout returned here is inflated into the base frame by the overridden setContentView,
     * not set as the whole window content.
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Resolved through Koin as a plain BaseActivityViewModel. Its showLoader drives the same
     * loader view as baseViewModel's, so whichever of the two emits last decides visibility.
     */
    private val activitySharedViewModel: BaseActivityViewModel by viewModel()

    internal val securityPrompt: SecurityPrompt by inject()
    protected val uiUtils: UIUtils by inject()
    protected val unitService: UnitService by inject()
    protected val getCurrentBrandUseCase: GetCurrentBrandUseCase by inject()

    /**
     * Load Koin feature DI modules
     */
    private fun injectFeatures() = loadModules

    /**
     * Called in onCreate after the layout is inflated and baseViewModel is set, and always before
     * initObservers.
     */
    abstract fun initViews()
    abstract fun initObservers()

    protected fun isViewModelInitialized() = ::baseViewModel.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Load all the DI at the beginning in order to have all injected date available in initViews/initObservers
        injectFeatures()
        baseViewModel = getViewModel(clazz = vmClazz)
        initViews()
        initObservers()
        baseViewModel.viewReady()
        // Both observers are registered only after viewReady has run, so whatever loader state
        // that call posts is still delivered when the activity starts.
        baseViewModel.showLoader.observe(this) { handleLoader(it) }
        activitySharedViewModel.showLoader.observe(this) { handleLoader(it) }
    }

    protected fun hideLoader() {
        handleLoader(false)
    }

    protected fun showLoader() {
        handleLoader(true)
    }

    /**
     * Checks baseViewModel's LiveData value rather than the view itself, and treats null as shown.
     * It also leaves the LiveData unchanged, so a later emission can show the loader again.
     */
    protected fun hideLoaderIfShown() {
        if (baseViewModel.showLoader.value == true || baseViewModel.showLoader.value == null) {
            handleLoader(false)
        }
    }

    /**
     * Mirror of hideLoaderIfShown: a false or null LiveData value counts as hidden, so the loader
     * is shown.
     */
    protected fun showLoaderIfHidden() {
        if (baseViewModel.showLoader.value == false || baseViewModel.showLoader.value == null) {
            handleLoader(true)
        }
    }

    /**
     * Every subclass layout is nested inside activity_base's contentLayout with attachToRoot true.
     * The toolbar and the loader container that other helpers look up therefore come from the base
     * frame.
     */
    override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(R.layout.activity_base)
        val content = findViewById<ViewGroup>(R.id.contentLayout)
        layoutInflater.inflate(layoutResID, content, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home or up arrow is treated as a back press and consumed here.
        if (android.R.id.home == item.itemId) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleLoader(show: Boolean) {
        // The lookup is nullable, so a frame without the loader container makes show and hide
        // calls do nothing.
        val loader = findViewById<ConstraintLayout?>(R.id.cl_generic_loader_container)
        loader?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Nothing is collected until a subclass calls this. The inner collection is launched in
     * lifecycleScope itself, so after the first start it keeps running until that scope ends, not
     * only while started. receiveAsFlow hands each channel element to showError once.
     */
    protected fun observeError() {
        lifecycleScope.launchWhenStarted {
            baseViewModel.getErrorObservable()
                .receiveAsFlow()
                .onEach { showError(it) }
                .launchIn(lifecycleScope)
        }
    }

    /**
     * Default false. A subclass that returns true should also override showNotification and
     * hideNotification, because showError(ErrorWrapper) then uses them instead of the system
     * notification.
     */
    open fun hasNotificationView(): Boolean = false

    /**
     * Empty hooks here, so calls on activities that do not override them have no visible effect.
     */
    protected open fun showNotification(icon: Drawable?, message: String?, textInfo: String = "", animate: Boolean = false, withProgressBar: Boolean = false) {
    }

    protected open fun hideNotification() {
    }

    protected open fun showAutoHideNotification(icon: Drawable?, message: String?) {
    }

    /**
     * Resolves the string resource and delegates to the String overload with the same flags.
     */
    fun initToolbar(
        @StringRes title: Int, isDisplayHomeAsUpEnabled: Boolean = true,
        isDisplayShowHomeEnabled: Boolean = true, isCrossIconDisplayed: Boolean = false
    ) {
        val textTitle = getString(title)
        initToolbar(textTitle, isDisplayHomeAsUpEnabled, isDisplayShowHomeEnabled, isCrossIconDisplayed)
    }

    fun initToolbar(
        title: String, isDisplayHomeAsUpEnabled: Boolean = true,
        isDisplayShowHomeEnabled: Boolean = true, isCrossIconDisplayed: Boolean = false
    ) {
        findViewById<Toolbar>(R.id.toolbar).title = title
        // The cross icon is set before setSupportActionBar, and the home-as-up flags below apply
        // to the action bar built from this toolbar.
        if (isCrossIconDisplayed) findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_trips_filter_close)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(isDisplayHomeAsUpEnabled)
            setDisplayShowHomeEnabled(isDisplayShowHomeEnabled)
        }
    }

    fun setToolBarVisibility(isShow: Boolean) {
        findViewById<Toolbar>(R.id.toolbar).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Goes through supportActionBar, so it has no effect until initToolbar has installed the
     * toolbar as the action bar.
     */
    fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    protected open fun showNetworkError() {
        showError(getString(R.string.Common_Error), getString(R.string.Common_Error_NoNetwork))
    }

    protected open fun showGeneralError() {
        showError(getString(R.string.Common_Error), getString(R.string.Common_Error_0))
    }

    /**
     * Shows error with specified title and message.
     *
     * @param title
     * @param msg
     */
    open fun showError(title: String?, msg: String?, dismissCallback: (() -> Unit)? = null) {
        MyMLogger.i("Error popup displayed with error title $title and message $msg")
        // A null or empty message shows nothing, though the log line above is still written. A
        // null title leaves the dialog untitled, and dismissCallback runs only from the OK button.
        if (TextUtils.isEmpty(msg)) return

        val builder = AlertDialog.Builder(this, R.style.CustomAlertDialog)
        if (title != null) builder.setTitle(title)
        builder.setMessage(msg).setPositiveButton(R.string.Common_Ok) { _, _ -> dismissCallback?.invoke() }
        // Wrapped in MymDialog and passed to showDialog, so it replaces any dialog already shown
        // under the "dialog" tag.
        val dialog = MymDialog.newInstance(builder)
        showDialog(dialog)
    }

    /**
     * Shows error with specified ErrorTitle and ErrorCode. Parse error code and look for string to display.
     * If error code is not present, display unknown error message.
     *
     * @param errorTitle
     * @param errorCode
     */
    protected open fun showError(errorTitle: String?, errorCode: Int) {
        MyMLogger.i("Error popup displayed with error title $errorTitle and error code $errorCode")
        // Code 1023 shows nothing at all. Every other code is turned into text and shown in the
        // platform dialog, which itself returns when that text is null or empty.
        if (1023 != errorCode) {
            showErrorDialog(
                errorTitle ?: "",
                getErrorMessageByCode(errorCode)
            )
        }
    }

    protected open fun getErrorMessageByCode(errorCode: Int): String? {
        // Worked cases: -1 gives the no-network text, -5 gives Common_Error_0, and 404 looks up a
        // string named "Common_Error_404". When no such string exists, getStringResourceByName
        // returns null rather than throwing, so the catch only covers thrown exceptions. Code 1023
        // gives "".
        val errorMessage: String? = when {
            -1 == errorCode -> getString(R.string.Common_Error_NoNetwork)

            errorCode < 0 -> getString(R.string.Common_Error_0)

            1023 != errorCode -> try {
                getStringResourceByName("Common_Error_$errorCode")
            } catch (e: Exception) {
                // display Unknown error
                getString(R.string.Common_Error_0)
            }
            else -> ""
        }
        MyMLogger.i("Error popup displayed with error message $errorMessage and error code $errorCode")
        return errorMessage
    }

    /**
     * Every showInfoDialog overload funnels into the four-argument version below, with an empty
     * title and a no-op action as defaults.
     */
    fun showInfoDialog(msg: String) {
        showInfoDialog("", msg, {}, null)
    }

    fun showInfoDialog(title: String, msg: String) {
        showInfoDialog(title, msg, {}, null)
    }

    fun showInfoDialog(title: String, msg: String, func: () -> Unit) {
        showInfoDialog(title, msg, func, null)
    }

    fun showInfoDialog(title: String = "", msg: String, func: () -> Unit = {}, positiveButtonResId: Int? = null) {
        val builder = AlertDialog.Builder(this, R.style.CustomAlertDialog)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setPositiveButton(positiveButtonResId ?: R.string.Common_Close) { _, _ -> func() }
        val dialog = MymDialog.newInstance(builder)
        // Uses showNow with its own tag, so showDialog's single-slot replacement does not dismiss
        // it, and it is added synchronously.
        dialog.showNow(supportFragmentManager, "dialog info BaseActivity")
    }

    protected open fun getStringResourceByName(name: String): String? {
        val packageName = packageName
        // getIdentifier returns 0 when no string of that name exists, which maps to a null result.
        val resId = resources.getIdentifier(name, "string", packageName)
        return if (resId > 0) getString(resId) else null
    }

    fun showCloseDialog(
        title: String? = null,
        message: String?,
        isCancellable: Boolean = true,
        positiveButtonLabel: String? = null,
        positiveButtonClickListener: (() -> Unit)? = null,
    ) {
        // Shown directly without a DialogFragment, so showDialog's single-dialog rule does not
        // apply to it. The button dismisses first and then runs the listener, and the label falls
        // back to Common_Close.
        val builder = AlertDialog.Builder(this, R.style.MyBase_DialogLight)
        title?.let { builder.setTitle(title) }
        builder.setMessage(message)
        builder.setPositiveButton(positiveButtonLabel ?: getString(R.string.Common_Close)) { dialog, _ ->
            dialog.dismiss()
            positiveButtonClickListener?.invoke()
        }
        builder.setCancelable(isCancellable)
        builder.create().show()
    }

    fun showErrorDialog(title: String, msg: String?, callback: (() -> Unit)? = null) {
        MyMLogger.i("Error popup displayed with error title $title and error message $msg")

        if (msg.isNullOrEmpty()) return
        // Uses the framework AlertDialog with its default theme rather than CustomAlertDialog, and
        // is also shown without a fragment.
        val builder = android.app.AlertDialog.Builder(this)
        builder.setTitle(title)
            .setMessage(msg)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                callback?.invoke()
            }
        val dialog = builder.create()
        dialog.show()
    }

    fun showActionDialog(
        title: String?,
        message: String?,
        negativeButtonLabel: String?,
        positveButtonLabel: String?,
        okClickListener: DialogInterface.OnClickListener?,
        cancelListener: DialogInterface.OnClickListener?
    ) {
        val builder = AlertDialog.Builder(this, R.style.CustomAlertDialog)
        // An empty or null title is left unset. The raw listeners are passed straight to the
        // builder, so they receive the dialog and the button index.
        if (title != null && title.isNotEmpty()) builder.setTitle(title)
        builder.setMessage(message)
            .setPositiveButton(positveButtonLabel, okClickListener)
            .setNegativeButton(negativeButtonLabel, cancelListener)
        val dialog = MymDialog.newInstance(builder)
        showDialog(dialog)
    }

    fun showActionDialog(
        title: String?,
        message: String?,
        negativeButtonLabel: String?,
        positiveButtonLabel: String?,
        okClickListener: (() -> Unit)? = null,
        cancelListener: (() -> Unit)? = null
    ) {
        val builder = AlertDialog.Builder(this, R.style.CustomAlertDialog)
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        builder.setMessage(message)
            .setPositiveButton(positiveButtonLabel) { dialogInterface, _ ->
                if (okClickListener != null) {
                    okClickListener()
                }
                dialogInterface.dismiss()
            }
            .setNegativeButton(negativeButtonLabel) { dialogInterface, _ ->
                if (cancelListener != null) {
                    cancelListener()
                }
                dialogInterface.dismiss()
            }
        val dialog = MymDialog.newInstance(builder)
        showDialog(dialog)
    }

    override fun attachBaseContext(newBase: Context) {
        var context = newBase
        // The incoming context is wrapped by the culture library, and the wrapped context's
        // configuration is then applied as an override so that resources follow it.
        context = CultureConfigurationContext.getInstance().getWrappedContext(context)
        super.attachBaseContext(context)
        applyOverrideConfiguration(context.resources.configuration)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // The passed object is changed in place: all of its fields are replaced by the base
        // context's current configuration except uiMode, which is restored afterwards before
        // AppCompat receives it.
        overrideConfiguration?.let {
            val uiMode: Int = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }

        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun getDelegate(): AppCompatDelegate {
        // The wrapper is created on the first call and reused afterwards, so repeated getDelegate
        // calls never stack wrappers.
        var delegate = appCompatDelegate
        if (delegate == null) {
            delegate = super.getDelegate()
            delegate = LocaleHelperAppCompatDelegate(delegate)
            appCompatDelegate = delegate
        }
        return delegate
    }

    open fun showConfirmDialog(message: String?, okClickListener: (DialogInterface, Int) -> Unit) {
        val builder = AlertDialog.Builder(this, R.style.CustomAlertDialog)
            .setMessage(message)
            .setPositiveButton(R.string.Common_Yes) { dialog, which -> okClickListener(dialog, which) }
            .setNegativeButton(R.string.Common_No) { dialog, i -> }
        val dialog = MymDialog.newInstance(builder)
        showDialog(dialog)
    }

    open fun showDialog(dialog: DialogFragment) {
        // Single-slot rule: any fragment already tagged "dialog" is dismissed, allowing state
        // loss, before the new one is shown under the same tag. Exceptions from show are logged
        // and swallowed, so the caller never sees a failure.
        val fragment = supportFragmentManager.findFragmentByTag("dialog")
        if (fragment != null) {
            dialogFragment = fragment as DialogFragment
            dialogFragment?.dismissAllowingStateLoss()
        }
        try {
            dialog.show(supportFragmentManager, "dialog")
        } catch (e: Exception) {
            MyMLogger.e(e, "Cannot show dialog")
        }
    }

    /**
     * Wraps the builder in MymDialog and routes it through the fragment overload above.
     */
    open fun showDialog(builder: AlertDialog.Builder) = MymDialog.newInstance(builder).run { showDialog(this) }

    /**
     * Show Error Dialog with call button instead of Ok
     *
     * @param title the error title
     * @param msg   the error message
     */
    open fun showErrorWithCallButton(title: String?, msg: String?) {
        MyMLogger.i("Error popup displayed with error title $title and error message $msg")
        // Returns on an empty message. Otherwise both title and msg must be non-null, because of
        // the non-null assertions below.
        if (TextUtils.isEmpty(msg)) return
        showDialog(ErrorWithCallButtonDialogFragment.newInstance(title!!, msg!!))
    }

    open fun showErrorWithCallButton(
        title: String?,
        msg: String?,
        onCloseCallback: ErrorWithCallButtonDialogFragment.CloseCallBack?
    ) {
        MyMLogger.i("Error popup displayed with error title $title and error message $msg")
        if (TextUtils.isEmpty(msg)) return
        val errorWithCallButtonDialogFragment = ErrorWithCallButtonDialogFragment.newInstance(title!!, msg!!)
        errorWithCallButtonDialogFragment.run {
            // The callback must be non-null and is attached before the fragment is shown.
            this.onCloseCallback = onCloseCallback!!
            showDialog(errorWithCallButtonDialogFragment)
        }
    }

    open fun setNavigationIcon(drawable: Int) {
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(drawable)
    }

    /**
     * Available only inside subclasses. idColor is passed to the filter as a color value, and
     * SRC_ATOP tints the drawable's visible pixels while keeping its alpha.
     */
    fun Drawable.setColor(idColor: Int) {
        colorFilter = (BlendModeColorFilterCompat.createBlendModeColorFilterCompat(idColor, BlendModeCompat.SRC_ATOP))
    }

    open fun showError(errorWrapper: ErrorWrapper) {
        MyMLogger.d(
            LogComponentName.DEFAULT,
            LogCategory.UX,
            " received Error : $errorWrapper"
        )

        // The first matching branch wins. For example, SERVER_ERROR with subCode 3 or 400 opens
        // the error page, while the same code with subCode 500 falls through to the notification
        // branches. Code -1 is ignored, 1999 shows WarningResetPinDialogFragment with true, and
        // codes caught earlier never reach a notification.
        when {
            errorWrapper.code == SERVER_ERROR && errorWrapper.subCode == 3 -> {
                showPageError(errorWrapper)
            }
            errorWrapper.code == SERVER_ERROR && errorWrapper.subCode == 400 -> {
                showPageError(errorWrapper)
            }
            errorWrapper.code == NEED_OTP -> {
                // Code 2302 asks for the PIN and hands it to the view model only once the activity
                // is started; the outcome of its check goes back to the prompt.
                securityPrompt.authenticate(this, null) { pinCode: String ->
                    lifecycleScope.launchWhenStarted { securityPrompt.onFinish(baseViewModel.onPinCodeEntered(pinCode)) }
                }
            }
            errorWrapper.code == -1 -> Unit
            errorWrapper.code == 1999 -> {
                showDialog(WarningResetPinDialogFragment.newInstance(true))
            }
            errorWrapper.code == ERROR_USER_NOT_ENROLLED -> {
                showDialog(NeedMoreStepsDialogFragment())
            }
            errorWrapper.code == ERROR_NEED_BASIC_AUTH -> {
                onTokenInvalid()
            }
            // Any current notification is hidden before showing label and description with the
            // alert icon, without animation or progress bar.
            hasNotificationView() -> {
                hideNotification()
                showNotification(
                    ContextCompat.getDrawable(this, R.drawable.ic_icon_alert),
                    errorWrapper.label,
                    errorWrapper.description,
                    false,
                    false
                )
            }
            else -> {
                // Reached only when no code branch matched and the activity has no notification
                // view.
                baseViewModel.showSystemNotification(NotificationData.fromError(errorWrapper))
            }
        }
    }

    open fun showPinDialog(typeInPinCodeDialogFragment: TypeInPinCodeDialogFragment) {
        showDialog(typeInPinCodeDialogFragment)
    }

    /**
     * Shows only a contact-us action, because retry keeps its null default.
     */
    private fun showPageError(errorWrapper: ErrorWrapper) = displayFailedPage(
        title = errorWrapper.label,
        message = errorWrapper.description,
        contactUs = getString(R.string.Common_ContactUs)
    )

    private fun displayFailedPage(
        title: String?,
        message: String?,
        retry: String? = null,
        contactUs: String? = null,
    ) {
        // The icon is fixed to 0 and the stepper is hidden. A null retry or contactUs is stored as
        // a null string under its key.
        val bundle = Bundle()
        bundle.putInt("ARG_ID_ICON", 0)
        bundle.putString("ARG_TITLE", title)
        bundle.putString("ARG_MESSAGE", message)
        bundle.putString("ARG_ACTION_1", retry)
        bundle.putString("ARG_ACTION_2", contactUs)
        bundle.putBoolean("ARG_HIDE_STEPPER", true)
        val errorActivity = Intent(baseContext, ErrorActivity::class.java)
        errorActivity.putExtras(bundle)
        startActivity(errorActivity)
    }

    private fun onTokenInvalid() {
        // Runs on the Default-dispatcher scope and waits for the view model's onTokenInvalid to
        // finish before starting OnBoardingActivity. That activity gets the expired-token extra
        // and the CLEAR_TOP and NEW_TASK flags, and this activity then finishes.
        scope.launch {
            baseViewModel.onTokenInvalid()

            Intent(this@BaseActivity, OnBoardingActivity::class.java).apply {
                putExtra("EXTRA_TOKEN_EXPIRED", true)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
                finish()
            }
        }
    }

    /**
     * Not tied to the activity lifecycle. It is created at construction, so it exists before
     * onTokenInvalid can be called.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    fun setToolbarNavigationTint() {
        // Tints only an existing navigation icon, so call it after initToolbar or
        // setNavigationIcon, because setting a new icon replaces the tinted drawable.
        findViewById<Toolbar>(R.id.toolbar).navigationIcon?.let {
            it.setTint(ContextCompat.getColor(this, R.color.toolbar_navigation_color))
        }
    }
}
