/*
 * Shows one page of a guide: an image, a description and an action button that becomes visible
 * only on the last page. newInstance packs the values into arguments, onCreate copies them into
 * the view model, and initViews reads them from there. The lifecycle runs onCreate before
 * initViews, so the views see the values. Button clicks are forwarded to a listener that the host
 * sets through the setter and that onDetach clears.
 */
package com.base.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.base.framework.callback.GuidePlaceHolderFragmentListener
import com.base.framework.di.vmGuidePlaceHolderFragmentModules
import com.base.view.viewmodel.GuidePlaceHolderRefactoFragmentViewModel
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView
import org.koin.core.module.Module

class GuidePlaceHolderRefactoFragment : BaseFragment<GuidePlaceHolderRefactoFragmentViewModel>(
    GuidePlaceHolderRefactoFragmentViewModel::class
) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_guide_placeholder_refacto, container, false)
    }

    override fun getModulesList(): List<Module> = listOf(vmGuidePlaceHolderFragmentModules)


    /**
     * Clicks that come before the listener is set or after detach are ignored through the safe
     * call.
     */
    private var guidePlaceHolderFragmentListener: GuidePlaceHolderFragmentListener? = null

    fun setGuidePlaceHolderFragmentListener(guidePlaceHolderFragmentListener: GuidePlaceHolderFragmentListener?) {
        this.guidePlaceHolderFragmentListener = guidePlaceHolderFragmentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key reads as 0. With the three-argument newInstance, pagerCount stays 0, so
        // the last-page check compares position with -1.
        arguments?.let {
            baseFragmentViewModel.position = it.getInt("ARG_POS")
            baseFragmentViewModel.resId = it.getInt("ARG_DRAWABLE")
            baseFragmentViewModel.descId = it.getInt("ARG_ID_STRING")
            baseFragmentViewModel.pagerCount = it.getInt("ARG_PAGER_COUNT")
        }
    }

    override fun initViews(view: View) {
        // descId is passed to setText(Int), so it must be a string resource id.
        requireView().findViewById<CustomTextView>(R.id.txt_description)
            .setText(baseFragmentViewModel.descId)
        requireView().findViewById<ImageView>(R.id.img_guide)
            .setBackgroundResource(baseFragmentViewModel.resId)

        // Example: with pagerCount 4, position 3 shows the button and position 2 does not. The
        // button is never hidden here, so other pages keep the layout's visibility.
        if(baseFragmentViewModel.position == baseFragmentViewModel.pagerCount - 1){
            requireView().findViewById<CustomButton>(R.id.btn_action).visibility =
                View.VISIBLE
        }

        // The click handler is attached whether or not the button is visible.
        requireView().findViewById<CustomButton>(R.id.btn_action).setOnClickListener {
            guidePlaceHolderFragmentListener?.onClickAction()
        }
    }

    override fun initObservers() {
    }

    override fun onDetach() {
        super.onDetach()
        // Detaching drops the host's listener, so the host must call the setter again after a new
        // attach to receive clicks.
        guidePlaceHolderFragmentListener = null
    }

    companion object {
        /**
         * This overload omits pagerCount, so the last-page check only passes for position -1.
         */
        fun newInstance(
            pos: Int,
            resId: Int,
            descId: Int
        ): GuidePlaceHolderRefactoFragment {
            val fragment = GuidePlaceHolderRefactoFragment()
            val bundle = Bundle()
            bundle.putInt("ARG_POS", pos)
            bundle.putInt("ARG_DRAWABLE", resId)
            bundle.putInt("ARG_ID_STRING", descId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Use this overload when the action button should appear on the page at index pagerCount -
         * 1.
         */
        fun newInstance(
            pos: Int,
            resId: Int,
            descId: Int,
            pagerCount: Int
        ): GuidePlaceHolderRefactoFragment {
            val fragment = GuidePlaceHolderRefactoFragment()
            val bundle = Bundle()
            bundle.putInt("ARG_POS", pos)
            bundle.putInt("ARG_DRAWABLE", resId)
            bundle.putInt("ARG_ID_STRING", descId)
            bundle.putInt("ARG_PAGER_COUNT", pagerCount)
            fragment.arguments = bundle
            return fragment
        }
    }
}
