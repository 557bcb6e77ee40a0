/*
 * Base dialog fragment that loads a subclass's Koin modules, resolves its view model, inflates its
 * layout and then calls the subclass hooks. onCreate loads the modules before asking Koin for the
 * view model, so that its definitions are registered. onViewCreated runs initViews, then
 * initObservers, then the view model's viewReady.
 */
package com.base.view.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.base.utils.UnitService
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import org.koin.android.ext.android.getDefaultScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

abstract class BaseDialogFragment<VM : BaseFragmentViewModel>
    (private val vmClazz : KClass<VM>)
        : DialogFragment() {

    /**
     * Resolved from the fragment's default Koin scope on first access, with synchronized
     * initialisation.
     */
    protected val unitService: UnitService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getDefaultScope().get<UnitService>(
            UnitService::class,
            null,
            null
        )
    }

    // Koin modules are loaded only once per instance
    private val loadModules: Unit by lazy {
        loadKoinModules(getModulesList())
    }

    lateinit var baseFragmentViewModel: VM

    private var isInitObservers = false
    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFeatures()
        baseFragmentViewModel = getViewModel(clazz = vmClazz)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Inflated without a parent; onCreateView returns this same view instead of inflating
        // again.
        rootView = requireActivity().layoutInflater.inflate(getLayoutId(),null)
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflates here only when onCreateDialog has not set rootView, as when no dialog is
        // created.
        if(!::rootView.isInitialized) {
            rootView = inflater.inflate(getLayoutId(), container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initObservers()
        with(baseFragmentViewModel) {
            viewReady()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isInitObservers = false
    }


    /*
    ------Implementations------
     */
    abstract fun getLayoutId(): Int

    abstract fun getModulesList(): List<Module>

    abstract fun initViews(view: View)

    abstract fun initObservers()

    /**
     * Reading the lazy value triggers the module loading on the first call only.
     */
    private fun injectFeatures() {
        loadModules
    }
}
