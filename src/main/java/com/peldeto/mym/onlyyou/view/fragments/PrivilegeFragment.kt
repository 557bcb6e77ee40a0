/*
 * Privilege details in a bottom sheet, loaded from the view model each time the sheet's views are
 * set up. `onCreate` applies the dialog style, and `initViews` wires the subscribe button, shows a
 * loader and requests the data. The observer always hides the loader. It fills the title,
 * description and image only when the state is `SUCCESS`. The subscribe button closes the sheet,
 * logs a tagging event and opens the connected-services screen.
 */
package com.peldeto.mym.onlyyou.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.base.domain.entities.TaggingData
import com.base.view.activities.ConnectedServicesTabActivity
import com.base.view.fragments.BottomSheetBaseFragment
import com.peldeto.mym.onlyyou.R
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouPrivilegeState
import com.peldeto.mym.onlyyou.framework.di.dataOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.domainOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.vmOnlyYouModules
import com.peldeto.mym.onlyyou.view.viewmodel.OnlyYouPrivilegeViewModel
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView
import com.squareup.picasso.Picasso
import org.koin.core.module.Module

class PrivilegeFragment :
    BottomSheetBaseFragment<OnlyYouPrivilegeViewModel>(OnlyYouPrivilegeViewModel::class) {

    override fun initViews(view: View) {
        requireView().findViewById<CustomButton>(R.id.subscribe_privilege_btn).setOnClickListener {
            // The sheet is dismissed first, then the event is tagged, then the activity is
            // launched.
            this.dismiss()
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    eventCategory = "CLUB_OLY_MEMBER",
                    eventAction = "CLICK_OLY_SUBSCRIBE_BUTTON",
                    eventLabel = "LABEL_OPEN_SERVICES"
                )
            )
            // `activity?.let` skips the launch when the fragment no longer has an activity.
            this.activity?.let {
                ConnectedServicesTabActivity.launchActivity(it)
            }

        }
        // This hides `titlePrivilege`, a different id from `title_privilege`, which the observer
        // fills.
        requireView().findViewById<CustomTextView>(R.id.titlePrivilege).visibility = View.GONE
        // The loader is shown before the request, so the observer's `hideLoader` on the first
        // emission pairs with it.
        showLoader()
        baseFragmentViewModel.getOnlyYouPrivilegeData()


    }

    override fun initObservers() {
        baseFragmentViewModel.onlyYouPrivilegeObject.observe(viewLifecycleOwner) {
            // The loader is hidden on any emission, even a failed one, so it does not stay on
            // screen.
            hideLoader()
            // For any state other than `SUCCESS`, the views keep what the layout inflated.
            if (baseFragmentViewModel.onlyYouPrivilegeObject.value?.state == OnlyYouPrivilegeState.SUCCESS) {
                requireView().findViewById<CustomTextView>(R.id.title_privilege).text =
                    baseFragmentViewModel.onlyYouPrivilegeObject.value?.privilegeObj?.title
                requireView().findViewById<AppCompatTextView>(R.id.tvSubtitle).text =
                    baseFragmentViewModel.onlyYouPrivilegeObject.value?.privilegeObj?.description

                val imageUrl = baseFragmentViewModel.onlyYouPrivilegeObject.value?.privilegeObj?.image
                // A null, empty or blank URL, such as "  ", goes straight to the missing-picture
                // drawable without calling Picasso.
                if (!imageUrl.isNullOrBlank()) {
                    // The same drawable serves as a placeholder while the remote image loads.
                    Picasso.get()
                        .load(baseFragmentViewModel.onlyYouPrivilegeObject.value?.privilegeObj?.image)
                        .placeholder(com.peldeto.mym.R.drawable.ic_picture_missing)
                        .into(requireView().findViewById<ImageView>(R.id.img_only_you))
                }
                else {
                    requireView().findViewById<ImageView>(R.id.img_only_you)
                        .setImageResource(com.peldeto.mym.R.drawable.ic_picture_missing)
                }
            }

        }
    }

    override fun getModulesList(): List<Module> =
        listOf(vmOnlyYouModules, domainOnlyYouModule, dataOnlyYouModule)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_privilege, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `setStyle` has to run before the dialog is created, which is why it is called here
        // rather than in `initViews`.
        setStyle(STYLE_NORMAL, com.peldeto.mym.R.style.BottomSheetDialogStyle)
    }
}
