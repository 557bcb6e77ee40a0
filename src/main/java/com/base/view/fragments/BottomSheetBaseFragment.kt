/*
 * An abstract bottom-sheet dialog base class that prepares a subclass's dependencies and view
 * model, then wires shared behaviour around the subclass's own setup. In onCreate it loads the
 * Koin modules returned by getModulesList and resolves the view model from vmClazz. In
 * onViewCreated it calls initViews every time, but calls viewReady and registers the loader and
 * subclass observers only on the first view creation per fragment instance. Loader state is
 * forwarded to the activity-shared view model, and dismiss events are passed on to an optional
 * listener.
 */
package com.base.view.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import com.base.view.activities.BaseActivity
import com.base.view.activities.BaseActivityViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.mym.R
import kotlin.reflect.KClass
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

abstract class BottomSheetBaseFragment<VM : BaseFragmentViewModel> constructor(
    private val vmClazz: KClass<VM>
) : BottomSheetDialogFragment() {

    protected val activitySharedViewModel: BaseActivityViewModel by sharedViewModel()
    /**
     * The lazy delegate makes loadKoinModules run at most once per fragment instance, even if
     * injectFeatures is called again.
     */
    private val loadModules by lazy { loadKoinModules(getModulesList()) }
    /**
     * Assigned in onCreate, so reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseFragmentViewModel: VM
    /**
     * Set on the first onViewCreated and cleared in onDestroy. A recreated view in the same
     * fragment instance therefore does not repeat viewReady or add the observers again.
     */
    private var isInitObservers = false

    private val ERROR_WS_MSG_PREFIX = "Common_Error_"
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    protected val carRepository: CarRepository by inject()
    protected val userRepository: UserRepository by inject()

    private fun injectFeatures() = loadModules

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFeatures()
        // This runs after injectFeatures so that any view model definition in the subclass's
        // modules is already registered when getViewModel looks it up.
        baseFragmentViewModel = getViewModel(clazz = vmClazz)
    }

    /**
     * Mirrors the view model's showLoader flag onto the activity's loader. The observer is tied to
     * viewLifecycleOwner, so it stops when the view is destroyed.
     */
    private fun initBaseObservers() {
        baseFragmentViewModel.showLoader.observe(viewLifecycleOwner) { isLoaderShown ->
            if (isLoaderShown) {
                showLoader()
            } else{
                hideLoader()
            }
        }
    }

    protected fun showLoader() = activitySharedViewModel.showLoader()
    protected fun hideLoader() = activitySharedViewModel.hideLoader()

    protected open fun refresh(){}

    /**
     * Returns the list of module to be loaded with this fragment
     */
    protected open fun getModulesList(): List<Module> {
        return listOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        if (isInitObservers.not()) {
            isInitObservers = true
            baseFragmentViewModel.viewReady()
            initBaseObservers()
            initObservers()
        }
        // When the sheet is shown, it opens fully expanded. Setting peekHeight to the sheet's
        // measured height makes the collapsed state show the whole sheet too. The cast assumes the
        // dialog is a BottomSheetDialog.
        dialog?.setOnShowListener { dialog ->
            val sheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            BottomSheetBehavior.from(sheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = sheet.height
            }
        }
    }

    /**
     * Initialize views of the fragment
     */
    abstract fun initViews(view: View)

    /**
     * Initialize observers
     */
    abstract fun initObservers()

    /**
     * The dialog is routed to whichever of the two BaseActivity types hosts this fragment. For any
     * other activity, or when the fragment is detached, nothing is shown.
     */
    protected fun showDialog(dialog: DialogFragment) {
        when (val activity = activity) {
            is BaseActivity<*> -> activity.showDialog(dialog)
            is com.peldeto.mym.activity.BaseActivity -> activity.showDialog(dialog)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isInitObservers = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener receives the callback only after the superclass has handled the dismissal.
        onDismissListener?.onDismiss(dialog)
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        this.onDismissListener = onDismissListener
    }
}
