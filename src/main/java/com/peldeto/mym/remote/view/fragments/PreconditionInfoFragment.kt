/*
 * Shows precondition info text built from a value loaded by its view model. onViewCreated requests
 * the value, and the socMiniForPrecond observer writes either a default text or a formatted text
 * into the view binding.
 */
package com.peldeto.mym.remote.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.view.fragments.BaseFragment
import com.peldeto.mym.R
import com.peldeto.mym.remote.databinding.FragmentPreconditionInfoBinding
import com.peldeto.mym.remote.view.viewmodel.PreconditionInfoFragmentViewModel

class PreconditionInfoFragment : BaseFragment<PreconditionInfoFragmentViewModel>(PreconditionInfoFragmentViewModel::class) {

    private var _binding: FragmentPreconditionInfoBinding? = null
    /**
     * Throws if read while _binding is null, which is the case before onCreateView assigns it.
     */
    private val binding get() = requireNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPreconditionInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the load whose result arrives through socMiniForPrecond in initObservers.
        baseFragmentViewModel.getSocMiniForPrecond_2()
    }

    override fun initObservers() {
        baseFragmentViewModel.socMiniForPrecond.observe(viewLifecycleOwner) {
                // An empty value falls back to the default text. Otherwise the value is passed as
                // the format argument of LEV_CLIM_Info.
                if(it.isEmpty()) binding.preconditionInfo.text = getString(R.string.LEV_CLIM_Info_default)
                else binding.preconditionInfo.text = getString(R.string.LEV_CLIM_Info, it)
        }
    }

    override fun initViews(view: View) {
    }
}
