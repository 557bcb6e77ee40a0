/*
 * Builds the home screen's info section, which shows a car image with a weather icon and time and
 * weather labels, and places it in a LinearLayout container. addViewToContainer must run before
 * init, because init reads the binding and starts collectors tied to the fragment's view lifecycle
 * owner. destroy releases the binding. Two nullable flags are shared state: layout changes set one
 * and the image load callback sets the other. updateContentVisibility acts only once both are
 * known, while flows from the weather and time view models drive the label text and visibility.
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
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.goneIf
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.invisibleIf
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.basics_common.commons.utils.ImageLoader
import com.lantera.amimobilemodule.databinding.ViewPartHomeInfoAmiBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.onLayoutChangedFlow
import com.lantera.amimobilemodule.view.home.modelview.WeatherInfoModelView
import com.lantera.amimobilemodule.viewmodel.home.HomeCarImageViewModel
import com.lantera.amimobilemodule.viewmodel.home.TimeViewModel
import com.lantera.amimobilemodule.viewmodel.home.WeatherViewModel

class AmiHomeUiPartInfoModule : IHomeUiPartModule {
    
    private lateinit var fragment: Fragment
    
    private var _binding: ViewPartHomeInfoAmiBinding? = null
    /**
     * Throws if read before addViewToContainer or after destroy, so asynchronous callbacks check
     * _binding directly instead.
     */
    private val binding get() = _binding!!
    
    private lateinit var homeCarImageViewModel: HomeCarImageViewModel
    private lateinit var weatherViewModel: WeatherViewModel
    private lateinit var timeViewModel: TimeViewModel
    
    /**
     * true if the car image height fits in the frame.
     * null if the car image layout has not been tested yet.
     */
    private var imageFitsFrame: Boolean? = null
    /**
     * True or false once the image load reports back, null until then.
     */
    private var imageLoadedSuccessfully: Boolean? = null
    
    override fun addViewToContainer(container: LinearLayout): View {
        _binding = ViewPartHomeInfoAmiBinding.inflate(LayoutInflater.from(container.context))
        val view: View = binding.root
        
        // A height of 0 with a weight of 1 lets the view take the container's remaining space
        // along its orientation instead of sizing to its content.
        container.addView(
                view,
                LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0,
                               ).apply {
                    weight = 1f
                })
        
        return view
    }
    
    override fun init(fragment: Fragment) {
        this.fragment = fragment
        
        // Each view model is scoped to the fragment through ViewModelProvider, so a repeated
        // request for the same class returns the same instance.
        homeCarImageViewModel = ViewModelProvider(fragment).get(HomeCarImageViewModel::class.java)
        weatherViewModel = ViewModelProvider(fragment).get(WeatherViewModel::class.java)
        timeViewModel = ViewModelProvider(fragment).get(TimeViewModel::class.java)
        
        // Every step below reads the binding and the fragment set above.
        manageSmallScreens()
        initCarImage()
        initWeather()
        initTime()
    }
    
    override fun destroy() {
        _binding = null
    }
    
    /**
     * Only display the car image content when the frame is high enough for the car image.
     */
    private fun manageSmallScreens() {
        // Runs again on each layout change. For example, if the dimension resolves to 300 px and
        // the block is 280 px tall, imageFitsFrame becomes false and the content is hidden.
        binding.carAndWeatherBlock.root.onLayoutChangedFlow().collectOnLifecycle(fragment.viewLifecycleOwner) { view: View ->
            imageFitsFrame = view.context.resources.getDimensionPixelSize(R.dimen.home_vehicle_image_height) <= view.height
            updateContentVisibility()
        }
    }
    
    private fun initCarImage() {
        binding.carAndWeatherBlock.apply {
            // The callback can fire after destroy, so it returns early when the binding is gone.
            // The placeholder is shown only when the load fails.
            ImageLoader.loadImage(carImage, homeCarImageViewModel.homeCarImageUrl, 0, 0) { success: Boolean ->
                // Ignore screen destruction.
                if (_binding == null) return@loadImage
                
                imageLoadedSuccessfully = success
                placeholder.visibleIf { !success }
                updateContentVisibility()
            }
        }
    }
    
    /** Set visibility of some views responsible to display image and texts only if image loaded and fits the frame. */
    private fun updateContentVisibility() {
        // Returns early until both the load result and the frame check exist. If layout finishes
        // first, the later image callback triggers the update, and the reverse also holds.
        val imageSuccessfullyLoaded = imageLoadedSuccessfully ?: return
        
        val imageSizeIsCorrect = imageFitsFrame ?: return
        
        if (_binding != null) {
            // Either condition failing hides both views. For example, a loaded image in a frame
            // that is too short still hides the content.
            binding.carAndWeatherBlock.contentGroup.invisibleIf { !imageSuccessfullyLoaded || !imageSizeIsCorrect }
            binding.carBackground.invisibleIf { !imageSuccessfullyLoaded || !imageSizeIsCorrect }
        }
    }
    
    private fun initWeather() {
        // The weather label container is hidden whenever the flow emits false.
        weatherViewModel.weatherEnabledFlow.collectOnLifecycle(fragment.viewLifecycleOwner) { isAvailable: Boolean ->
            binding.timeAndWeatherBlock.homeWeatherLabelContainerView.root.goneIf { !isAvailable }
        }
        
        // Each emission updates the icon in the car block and the temperature and description text
        // in the time-and-weather block.
        weatherViewModel.weatherFlow.collectOnLifecycle(fragment.viewLifecycleOwner) { weatherModel: WeatherInfoModelView ->
            binding.carAndWeatherBlock.weatherIcon.setImageFromAttrOrResId(weatherModel.iconRedId)
            
            binding.timeAndWeatherBlock.homeWeatherLabelContainerView.apply {
                temperatureView.text = weatherModel.celsiusLabel
                currentWeatherView.text = weatherModel.label
            }
        }
    }
    
    private fun initTime() {
        // Only visibility is handled here, so the time label container is hidden while the flow
        // emits false.
        timeViewModel.timeEnabledFlow.collectOnLifecycle(fragment.viewLifecycleOwner) { isAvailable ->
            binding.timeAndWeatherBlock.homeTimeLabelContainerView.root.goneIf { !isAvailable }
        }
    }
    
    companion object {
        /**
         * Each create call returns a new instance, so every host gets its own binding and flags.
         */
        val FACTORY: IHomeUiPartModuleFactory = object : IHomeUiPartModuleFactory {
            override fun create(): AmiHomeUiPartInfoModule = AmiHomeUiPartInfoModule()
        }
    }
}
