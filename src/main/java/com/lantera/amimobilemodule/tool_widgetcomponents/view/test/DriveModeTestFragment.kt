package com.lantera.amimobilemodule.tool_widgetcomponents.view.test

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentDriveModeTestBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.test.adapter.DriveModeTestAdapter
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.test.DriveModeTestViewModel
import kotlinx.coroutines.launch

/**
 * Test screen of the drive mode detection: logs each drive mode change, detected activity and
 * location, and shares the log as text.
 */
class DriveModeTestFragment : ABaseFragment(R.layout.fragment_drive_mode_test) {

    companion object {
        fun newInstance() = DriveModeTestFragment()
    }

    private val binding by viewBinding(FragmentDriveModeTestBinding::bind) {
        driveModeTestRecyclerView.adapter = null
    }

    private val viewModel: DriveModeTestViewModel by viewModels()

    private val logAdapter = DriveModeTestAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.driveModeTestRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = logAdapter
        }
        binding.btnShareView.setOnClickListener {
            startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, logAdapter.getItemList().joinToString("\n")),
                    null,
                ),
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isDriveModeFlow.collect { logAdapter.append("drive mode :: $it") }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.detectedActivityFlow.collect { logAdapter.append("activity :: $it") }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.locationFlow.collect { logAdapter.append("location :: $it") }
        }
    }
}
