/*
 * Shows a bottom sheet for the valet service. initViews hides a static title, wires the close
 * button and terms link, shows a loader and requests data. initObservers fills the title,
 * description and image, but only when the view model reports SUCCESS. The terms link reads
 * cguUrl, which only a SUCCESS emission updates, so taps before then do nothing.
 */
package com.peldeto.mym.onlyyou.view.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.base.view.fragments.BottomSheetBaseFragment
import com.peldeto.mym.onlyyou.R
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouValetState
import com.peldeto.mym.onlyyou.framework.di.dataOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.domainOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.vmOnlyYouModules
import com.peldeto.mym.onlyyou.view.viewmodel.OnlyYouValetViewModel
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.InappBrowser
import com.squareup.picasso.Picasso
import org.koin.core.module.Module

class ValetFragment() : BottomSheetBaseFragment<OnlyYouValetViewModel>(OnlyYouValetViewModel::class) {

    override fun getModulesList(): List<Module> {
        return  listOf(vmOnlyYouModules, domainOnlyYouModule, dataOnlyYouModule)
    }

    /**
     * Starts empty, so the terms click handler skips opening the browser until data arrives. The
     * field can also become null when the model has no URL, with the same effect.
     */
    var cguUrl: String? = ""

    override fun initViews(view: View) {
        requireView().findViewById<CustomTextView>(R.id.titleValet).visibility = View.GONE
        requireView().findViewById<CustomButton>(R.id.valet_close_btn).setOnClickListener{
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.valet_tnc_label).setOnClickListener{
            if (!cguUrl.isNullOrEmpty()){
                InappBrowser(
                    requireContext(), com.peldeto.mym.R.color.toolbar_background,
                    com.peldeto.mym.R.drawable.ic_back,
                ).launchUrl(requireContext(), Uri.parse(cguUrl))
            }
        }

        // Any emission hides this loader, even one that is not SUCCESS.
        showLoader()
        baseFragmentViewModel.getOnlyYouValetData()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_valet, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created to take effect.
        setStyle(STYLE_NORMAL, com.peldeto.mym.R.style.BottomSheetDialogStyle)
    }

    override fun initObservers() {
        baseFragmentViewModel.onlyYouValetObject.observe(viewLifecycleOwner) { onlyYouValetModel ->
            hideLoader()

            // Any state other than SUCCESS leaves the layout's default texts and image in place,
            // and leaves cguUrl unchanged.
            if (baseFragmentViewModel.onlyYouValetObject.value?.state == OnlyYouValetState.SUCCESS) {
                requireView().findViewById<CustomTextView>(R.id.title_valet).text = baseFragmentViewModel.onlyYouValetObject.value?.valetObj?.title
                requireView().findViewById<AppCompatTextView>(R.id.tvSubtitle).text = baseFragmentViewModel.onlyYouValetObject.value?.valetObj?.description

                Picasso.get().load(baseFragmentViewModel.onlyYouValetObject.value?.valetObj?.image)
                    .placeholder(com.peldeto.mym.R.drawable.ic_picture_missing).into(requireView().findViewById<ImageView>(R.id.img_only_you))
                // Stored for the terms click handler, which reads it at tap time rather than when
                // the listener was set.
                cguUrl = baseFragmentViewModel.onlyYouValetObject.value?.valetObj?.cguUrl
            }

        }
    }
}
