/*
 * A debug form that builds a mock connected service and hands it to the MockViewModel shared with
 * the host activity. It adds one chip for each public String constant in
 * Constants.ServiceConnected, with the field name as the label and the field value as the service
 * id. Checking a chip writes that id to serviceID and unchecking writes "". Save is enabled while
 * at least one chip is checked, and it passes the same ServicesConnectedMYM instance on every
 * save.
 */
package com.base.view.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.ServicesConnectedMYM
import com.base.framework.di.getVmActivityModules
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.peldeto.mym.R
import com.peldeto.mym.databinding.MockServiceDiscoverFragmentLayoutBinding
import com.peldeto.mym.utilities.Constants
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.module.Module

class MockServiceToDiscoverFragment :
    BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    override fun getModulesList(): List<Module> {
        return listOf(getVmActivityModules())
    }

    private var _binding: MockServiceDiscoverFragmentLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; requireNotNull throws
     * IllegalArgumentException outside that window.
     */
    private val binding get() = requireNotNull(_binding)

    private val activityViewModel: MockViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<MockViewModel>()
    }

    /**
     * Chip callbacks and onSaveClicked change this single instance, so values from earlier saves
     * carry over.
     */
    val connectedService = ServicesConnectedMYM()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MockServiceDiscoverFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding the destroyed view; binding access after
        // this throws.
        _binding = null
    }

    override fun initViews(view: View) {

        initServices()
        // Run after the chips are added so the button starts disabled.
        checkStateOfAddButton()

        binding.btnSave.setOnClickListener {
            onSaveClicked()
        }
    }

    private fun initServices() {

        // One chip per String constant declared in Constants.ServiceConnected
        Constants.ServiceConnected::class.java.fields.forEach {

            // Java's fields lists only public fields, and the type check skips any that are not
            // String, so each remaining constant yields one chip.
            if (it.type == String::class.java) {
                binding.chipsServices.addView(
                    createTagChip(
                        it.name,
                        it.get(it) as String,
                        ::onServiceChecked
                    )
                )
            }
        }
    }

    private fun onSaveClicked() {
        if (binding.serviceTitle.text.toString().isEmpty() ||
            binding.serviceDesc.text.toString().isEmpty()) {
            // Both fields get the error even when only one is empty.
            binding.serviceTitle.error = "required filed"
            binding.serviceDesc.error = "required filed"
            return
        }

        connectedService.title = binding.serviceTitle.text.toString()
        connectedService.description = binding.serviceDesc.text.toString()
        activityViewModel.addConnectedService(connectedService)
    }

    override fun initObservers() {}

    private fun createTagChip(
        tagName: String,
        serviceId: String,
        onCheckChanged: (Boolean, String) -> Unit,
    ): Chip {
        val chip = Chip(context)
        chip.text = tagName
        // The listener casts this tag back to String to get the service id.
        chip.tag = serviceId

        val shape = ChipDrawable.createFromAttributes(
            requireContext(),
            null,
            0,
            R.style.Widget_MaterialComponents_Chip_Filter
        )
        chip.setChipDrawable(shape)
        chip.setOnCheckedChangeListener { view, isChecked ->
            onCheckChanged(isChecked, view.tag as String)
        }

        return chip
    }

    private fun onServiceChecked(checked: Boolean, serviceId: String) {

        // The button state depends only on which chips are checked, not on serviceID.
        checkStateOfAddButton()

        if(checked) connectedService.serviceID = serviceId
        else connectedService.serviceID = ""
    }

    private fun checkStateOfAddButton() {

        // Any checked chip is enough; the title and description are checked only on click.
        val enabled = binding.chipsServices.checkedChipIds.isNotEmpty()

        binding.btnSave.isEnabled = enabled

        binding.btnSave.background.setColor(
            if (enabled) R.color.enabled_precond_button else R.color.disabled_precond_button
        )
    }
}
