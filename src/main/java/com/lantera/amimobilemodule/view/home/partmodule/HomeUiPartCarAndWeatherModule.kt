/*
 * Builds the home-screen part that shows a vehicle image inside a frame, with a weather icon.
 * addViewToContainer must run before init, because init and every helper it starts read the
 * binding that addViewToContainer inflates. init gets both view models scoped to the fragment,
 * then starts three independent sources: a layout-change collector, an image load callback and a
 * weather flow collector. The layout collector and the image callback each record a flag and call
 * updateContentVisibility. That method changes the content group only after both flags are known.
 * destroy drops the binding, and the image callback checks for that before touching views.
 */
package com.lantera.amimobilemodule.view.home.partmodule

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IHomeUiPartModule
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IHomeUiPartModuleFactory
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.collectOnLifecycle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.invisibleIf
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.databinding.ViewPartHomeCarAndWeatherBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.onLayoutChangedFlow
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.viewmodel.home.HomeCarImageViewModel
import com.lantera.amimobilemodule.viewmodel.home.WeatherViewModel

class HomeUiPartCarAndWeatherModule : IHomeUiPartModule {
    companion object {
        val FACTORY: IHomeUiPartModuleFactory = object : IHomeUiPartModuleFactory {
            override fun create() = HomeUiPartCarAndWeatherModule()
        }
    }

    private var _binding: ViewPartHomeCarAndWeatherBinding? = null
    /**
     * Throws when read before addViewToContainer or after destroy; code that can run later reads
     * _binding directly instead.
     */
    private val binding get() = _binding!!

    /**
     * Both flags start null, meaning not reported yet, so the first result to arrive cannot decide
     * visibility alone.
     */
    private var imageLoadedSuccessfully: Boolean? = null
    private var imageFitsFrame: Boolean? = null

    private lateinit var fragment: Fragment
    private lateinit var homeCarImageViewModel: HomeCarImageViewModel
    private lateinit var weatherViewModel: WeatherViewModel

    override fun addViewToContainer(container: LinearLayout): View {
        _binding = ViewPartHomeCarAndWeatherBinding.inflate(LayoutInflater.from(container.context))

        return binding.root.apply {

            // Height 0 with weight 1 makes this part take whatever vertical space the container's
            // other weighted children leave, so its height depends on the screen.
            container.addView(
                this,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0,
                ).apply { weight = 1f }
            )
        }
    }

    override fun init(fragment: Fragment) {
        this.fragment = fragment

        homeCarImageViewModel = ViewModelProvider(fragment).get(HomeCarImageViewModel::class.java)
        weatherViewModel = ViewModelProvider(fragment).get(WeatherViewModel::class.java)

        manageSmallScreens()
        initCarImage()
        initWeather()
    }

    override fun destroy() {
        _binding = null
    }

    // Hide vehicle image and the frame around it from small screens where it won't fit
    private fun manageSmallScreens() {
        binding.root.onLayoutChangedFlow().collectOnLifecycle(fragment.viewLifecycleOwner) { view ->
            val imageMinHeightPx = view.context.resources.getDimensionPixelSize(R.dimen.home_vehicle_image_height)
            // Recomputed on each layout change. For example, with the dimension at 300 px and the
            // root laid out 280 px tall, the flag becomes false and the group is hidden.
            imageFitsFrame = imageMinHeightPx <= view.height
            updateContentVisibility()
        }
    }

    private fun initCarImage() {
        ImageLoader.loadImage(
            binding.carImage,
            homeCarImageViewModel.homeCarImageUrl,
            0,
            0,
        ) { loadSuccess ->
            if (_binding == null) return@loadImage // just in case it finished loading after it was cleared

            // Stored even on failure, because false is a known result that hides the group.
            imageLoadedSuccessfully = loadSuccess
            // Hide the placeholder if loaded successfully, show it if failed
            binding.placeholder.visibleIf { !loadSuccess }
            // Update visibility of the content group
            updateContentVisibility()
        }
    }

    private fun updateContentVisibility() {
        // Each early return leaves the group as it is until both results are in. The binding check
        // covers a call arriving after destroy.
        val imageLoadSuccess = imageLoadedSuccessfully ?: return
        val imageFrameFits = imageFitsFrame ?: return
        val binding = this._binding ?: return

        // Update visibility of the content group - show or hide the vehicle image including
        // the frame around it - only if the image has loaded and the frame with image fit the screen
        binding.contentGroup.invisibleIf { !imageLoadSuccess || !imageFrameFits }
    }

    private fun initWeather() {
        // The local copy is the binding that exists at init, so later emissions update those views
        // instead of going through the non-null getter.
        val binding = binding

        weatherViewModel.weatherFlow.collectOnLifecycle(fragment.viewLifecycleOwner) { weatherInfoModelView ->
            binding.weatherIcon.setImageFromAttrOrResId(weatherInfoModelView.iconRedId)
        }
    }
}
