/*
 * Builds the home-screen part that shows the time. It is inflated and appended at full width with
 * wrap-content height. init must follow addViewToContainer. It gets a TimeViewModel scoped to the
 * fragment and collects its enabled flag on the fragment's view lifecycle, showing or hiding the
 * whole root. destroy drops the binding.
 */
package com.lantera.amimobilemodule.view.home.partmodule

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IHomeUiPartModule
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IHomeUiPartModuleFactory
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.collectOnLifecycle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.goneIf
import com.lantera.amimobilemodule.databinding.ViewPartHomeTimeBinding
import com.lantera.amimobilemodule.viewmodel.home.TimeViewModel

class HomeUiPartTimeModule : IHomeUiPartModule {
    companion object {
        val FACTORY: IHomeUiPartModuleFactory = object : IHomeUiPartModuleFactory {
            override fun create() = HomeUiPartTimeModule()
        }
    }

    private var _binding: ViewPartHomeTimeBinding? = null
    /**
     * Throws when read before addViewToContainer or after destroy.
     */
    private val binding get() = _binding!!

    private lateinit var fragment: Fragment
    private lateinit var timeViewModel: TimeViewModel

    override fun addViewToContainer(container: LinearLayout): View {
        _binding = ViewPartHomeTimeBinding.inflate(LayoutInflater.from(container.context))

        return binding.root.apply {

            // Wrap-content height means this part takes only the space its content needs, leaving
            // the rest to weighted siblings.
            container.addView(
                this,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
            )
        }
    }

    override fun init(fragment: Fragment) {
        this.fragment = fragment

        timeViewModel = ViewModelProvider(fragment).get(TimeViewModel::class.java)

        // The root itself is toggled, so a false value hides the entire part, not just the text
        // inside it.
        timeViewModel.timeEnabledFlow.collectOnLifecycle(fragment.viewLifecycleOwner) { timeVisible ->
            binding.root.goneIf { !timeVisible }
        }
    }

    override fun destroy() {
        _binding = null
    }
}
