/*
 * Shows a fixed layout for the photo-analysis step of adding a car. It sets up no views and
 * observes no data; it only sends a screen-open tagging event each time it resumes.
 */
package com.peldeto.mym.vehicle.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.vehicle.R

class AnalysePhotoFragment : BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_analyse_photo_refacto, container, false)
    }

    override fun initObservers() {
    }

    override fun initViews(view: View) {
    }

    override fun onResume() {
        super.onResume()
        baseFragmentViewModel.pushOpenScreenEvent(TaggingData("SCAN_VIN_OPEN_CAMERA", "ADD_CAR"))
    }
}
