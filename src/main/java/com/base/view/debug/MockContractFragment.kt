/*
 * A debug form that builds one mock contract from chip selections and a typed title, then hands it
 * to the MockViewModel shared with the host activity. Type chips come from listContract pairs
 * (first is the label, second the eligibility) and status chips from listContractStatus (first is
 * the label, second is parsed as the int status). Each chip's tag is its list index, which the
 * check callbacks use to read back into the same list. One contract object and one eligibility
 * string are changed as chips toggle and are reused by every save. When the view model's state
 * emits true, the selections and title are cleared.
 */
package com.base.view.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.framework.di.getVmActivityModules
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.peldeto.bouser.mym.bo.UserContractMergeBO
import com.peldeto.mym.R
import com.peldeto.mym.databinding.MockContractFragmentLayoutBinding
import kotlin.LazyThreadSafetyMode
import kotlin.random.Random
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.module.Module

class MockContractFragment :
    BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    override fun getModulesList(): List<Module> {
        return listOf(getVmActivityModules())
    }

    private var _binding: MockContractFragmentLayoutBinding? = null
    /**
     * Valid only after onCreateView has inflated the layout; requireNotNull throws
     * IllegalArgumentException while _binding is null.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * Resolved on first access from the host activity's scope, so sibling debug fragments see the
     * same instance; NONE drops locking, so first access must stay on one thread.
     */
    private val activityViewModel: MockViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<MockViewModel>()
    }

    /**
     * Chip callbacks change this single instance and onAddClicked passes it on each save, so
     * earlier values carry over, e.g. status keeps its value after its chip is unchecked.
     */
    val contract = UserContractMergeBO()
    /**
     * Eligibility of the checked contract type, taken from the second element of its pair, and
     * reset to "" on uncheck.
     */
    var eligibility: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MockContractFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {

        // The chip tag is the index, so the third entry gets tag 2 and later reads
        // listContract[2].
        activityViewModel.listContract.forEachIndexed { index, list ->
            binding.chipsContract.addView(
                createTagChip(
                    list.first,
                    index,
                    ::onContractChecked
                )
            )
        }

        activityViewModel.listContractStatus.forEachIndexed { index, list ->
            binding.chipsStatus.addView(
                createTagChip(
                    list.first,
                    index,
                    ::onStatusChecked
                )
            )
        }

        binding.btnSave.setOnClickListener {
            onAddClicked()
        }

        // Run once here so the button starts disabled before any chip is checked.
        checkStateOfAddButton()
    }

    override fun initObservers() {
        activityViewModel.state.observe(viewLifecycleOwner) {
            // Only a true emission clears the form; false is ignored.
            if (it) clearOldView()
        }
    }

    private fun clearOldView() {
        binding.chipsStatus.clearCheck()
        binding.chipsContract.clearCheck()
        // text is nullable, so the safe call skips clearing when there is none.
        binding.contractTitle.text?.clear()
    }

    private fun onAddClicked() {

        val text = binding.contractTitle.text.toString()
        if (text.isEmpty()) {
            binding.contractTitle.error = "field is required!"
            return
        }

        contract.title = binding.contractTitle.text.toString()
        // A random association id is used when none is entered
        contract.associationID = if (binding.transId.text.toString().isEmpty())
            Random.nextInt().toString() else binding.transId.text.toString()
        // The contract is added before its eligibility, both on the shared view model.
        activityViewModel.addContract(contract)
        activityViewModel.addEligibility(eligibility)
    }

    private fun createTagChip(
        tagName: String,
        id: Int,
        onCheckChanged: (Boolean, Int) -> Unit,
    ): Chip {
        val chip = Chip(context)
        chip.text = tagName
        // The listener casts this tag back to Int, so the tag must stay an Int index.
        chip.tag = id

        val shape = ChipDrawable.createFromAttributes(
            requireContext(),
            null,
            0,
            R.style.Widget_MaterialComponents_Chip_Filter
        )
        chip.setChipDrawable(shape)
        // Fires on both check and uncheck, passing the new checked state with the stored index.
        chip.setOnCheckedChangeListener { view, isChecked ->
            onCheckChanged(isChecked, view.tag as Int)
        }

        return chip
    }

    private fun onContractChecked(checked: Boolean, id: Int) {

        // The button state depends only on the chip groups, not on the contract fields set below.
        checkStateOfAddButton()

        if(checked) {
            contract.type = activityViewModel.listContract[id].first
            eligibility = activityViewModel.listContract[id].second
        } else {
            contract.type = null
            eligibility = ""
        }
    }

    private fun onStatusChecked(checked: Boolean, id: Int) {

        checkStateOfAddButton()

        // The status string is parsed with toInt, which throws NumberFormatException if it is not
        // numeric.
        if(checked) contract.status = activityViewModel.listContractStatus[id].second.toInt()
    }

    private fun checkStateOfAddButton() {

        // Saving needs both a status and a contract type selected
        val enabled = if (binding.chipsStatus.checkedChipIds.isEmpty()) false
        else binding.chipsContract.checkedChipIds.isNotEmpty()

        binding.btnSave.isEnabled = enabled

        binding.btnSave.background.setColor(
            if (enabled) R.color.enabled_precond_button else R.color.disabled_precond_button
        )
    }
}
