/*
 * Adds a weather-and-time section to a home screen and keeps its labels in step with two view
 * models scoped to the host fragment. addViewToContainer must run before init, because init and
 * initWeather read the binding through a getter that throws while it is unset. init then wires
 * flow collectors to the fragment's view lifecycle, so it also needs the fragment's view to exist.
 * destroy clears the binding.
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
import com.lantera.amimobilemodule.databinding.ViewPartHomeWeatherAndTimeBinding
import com.lantera.amimobilemodule.viewmodel.home.TimeViewModel
import com.lantera.amimobilemodule.viewmodel.home.WeatherViewModel

class HomeUiPartWeatherAndTimeModule : IHomeUiPartModule {

    companion object {

        /**
         * Each create call builds a new instance, so callers never share one binding or set of
         * view-model references.
         */
        val FACTORY: IHomeUiPartModuleFactory = object : IHomeUiPartModuleFactory {

            override fun create(): IHomeUiPartModule {
                return HomeUiPartWeatherAndTimeModule()
            }
        }
    }

    private var _binding: ViewPartHomeWeatherAndTimeBinding? = null
    /**
     * Throws if read before addViewToContainer or after destroy.
     */
    private val binding: ViewPartHomeWeatherAndTimeBinding
        get() = _binding!!

    private lateinit var fragment: Fragment
    private lateinit var weatherViewModel: WeatherViewModel
    private lateinit var timeViewModel: TimeViewModel

    override fun addViewToContainer(container: LinearLayout): View {
        val inflater = LayoutInflater.from(container.context)
        // Inflated without a parent, so the root's XML layout params are not applied; the addView
        // call below supplies full width and wrap-content height instead.
        _binding = ViewPartHomeWeatherAndTimeBinding.inflate(inflater)
        container.addView(binding.root, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))
        return binding.root
    }

    override fun init(fragment: Fragment) {
        this.fragment = fragment
        // Providers keyed on the fragment return the same view-model instance to anything else
        // that asks this fragment for the same class.
        weatherViewModel = ViewModelProvider(fragment)[WeatherViewModel::class.java]
        timeViewModel = ViewModelProvider(fragment)[TimeViewModel::class.java]

        // Must follow the assignments above, since initWeather reads both weatherViewModel and
        // fragment.
        initWeather()

        // viewLifecycleOwner throws if the fragment has no view yet, so init must be called after
        // the fragment's view is created.
        weatherViewModel.weatherEnabledFlow.collectOnLifecycle(fragment.viewLifecycleOwner) { weatherEnabled ->
            binding.homeWeatherLabelContainerView.root.goneIf {
                !weatherEnabled
            }
        }

        timeViewModel.timeEnabledFlow.collectOnLifecycle(fragment.viewLifecycleOwner) { timeEnabled ->
            binding.homeTimeLabelContainerView.root.goneIf {
                !timeEnabled
            }
        }
    }

    override fun destroy() {
        _binding = null
    }

    private fun initWeather() {
        // Copies the current binding into a local, so the collector keeps writing to this instance
        // even if _binding is later cleared or replaced.
        val binding = binding

        weatherViewModel.weatherFlow.collectOnLifecycle(fragment.viewLifecycleOwner) { modelView ->
            binding.homeWeatherLabelContainerView.apply {
                temperatureView.text = modelView.celsiusLabel
                currentWeatherView.text = modelView.label
            }
        }
    }
}
