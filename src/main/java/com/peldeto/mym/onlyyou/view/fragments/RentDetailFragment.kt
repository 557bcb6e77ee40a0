/*
 * Shows a bottom sheet with the loyalty program's rental details. initViews shows a loader and
 * asks the view model for data. initObservers reacts to each emitted model by hiding the loader,
 * sending a screen-view tag and binding the views through setRentOption. Binding fills the title,
 * description, image and loyalty id, and picks the member or non-member layout from the view
 * model's membership value. It also wires click handlers that copy the id, open the rental web
 * page, and open the join flow.
 */
package com.peldeto.mym.onlyyou.view.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.base.domain.entities.TaggingData
import com.base.utils.UIUtils
import com.base.view.fragments.BottomSheetBaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.peldeto.mym.activity.SamsWebViewActivity
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.onlyyou.R
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouRent
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouRentState
import com.peldeto.mym.onlyyou.framework.di.dataOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.domainOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.vmOnlyYouModules
import com.peldeto.mym.onlyyou.view.viewmodel.OnlyYouRentViewModel
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.inject
import org.koin.core.module.Module

class RentDetailFragment(): BottomSheetBaseFragment<OnlyYouRentViewModel>(OnlyYouRentViewModel::class){


    companion object{
        const val TAG= "RentCardDetailFragment"
    }

    /**
     * Returns the view model, domain and data modules together, so the whole dependency chain
     * behind OnlyYouRentViewModel is declared for this screen.
     */
    override fun getModulesList(): List<Module> {
        return  listOf(vmOnlyYouModules, domainOnlyYouModule, dataOnlyYouModule)
    }

    private val uiUtils: UIUtils by inject()
    /**
     * Set once in initViews; it stays null if the fragment has no activity at that point, and then
     * copy taps leave the clipboard untouched.
     */
    private var myClipboard: ClipboardManager? = null
    /**
     * Holds the most recently copied clip, rebuilt on every copy tap.
     */
    private var myClip: ClipData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, com.peldeto.mym.R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_rent_detail, container, false)
    }


    override fun initViews(view: View) {
        myClipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

        view.viewTreeObserver.addOnGlobalLayoutListener(
            InitViewsLayoutListener(view, this)
        )
        // The loader shown here is hidden only by the onlyYouObject observer, on the next emission
        // of any state.
        showLoader()
        baseFragmentViewModel.getOnlyYouData()

    }


    override fun initObservers() {

        // Tied to viewLifecycleOwner, so emissions stop reaching the views once they are
        // destroyed. Every emission, whatever its state, hides the loader, sends the tag and binds
        // the views.
        baseFragmentViewModel.onlyYouObject.observe(viewLifecycleOwner) { onlyYouModel ->
            hideLoader()
            sendTagging()
            setRentOption(onlyYouModel)

            // On SUCCESS the views are bound a second time from the value currently held by the
            // LiveData.
            if (baseFragmentViewModel.onlyYouObject.value?.state == OnlyYouRentState.SUCCESS) {
                setRentOption(baseFragmentViewModel.onlyYouObject.value)
            }

        }
    }

    private fun sendTagging() {

        // A membership value of 1 sends the MEMBER screen tag. Any other value, including 0 or
        // null, sends the NO_MEMBER tag.
        if (baseFragmentViewModel.isOnlyYouMember().value == 1) {
            baseFragmentViewModel.pushOpenScreenEvent(
                TaggingData(
                    "CLUB_OLY_RENT_MEMBER",
                    "CLUB_OLY_RENT"
                )
            )
        } else {
            baseFragmentViewModel.pushOpenScreenEvent(
                TaggingData(
                    "CLUB_OLY_RENT_NO_MEMBER",
                    "CLUB_OLY_RENT"
                )
            )
        }
    }

    /**
     * Every field is read null-safely, so a null model or rentObj leaves the texts empty, because
     * TextView shows null as empty text. Click listeners are replaced on each call, so they always
     * use the latest model.
     */
    private fun setRentOption(onlyYouModel: OnlyYouRent?) {
        requireView().findViewById<CustomTextView>(R.id.titleRent).visibility = View.GONE
        requireView().findViewById<CustomTextView>(R.id.title_rent_ds).text = onlyYouModel?.rentObj?.title
        requireView().findViewById<AppCompatTextView>(R.id.tvSubtitle).text = onlyYouModel?.rentObj?.description


        val image = onlyYouModel?.rentObj?.image
        // A null or blank URL sets the fallback drawable directly; otherwise Picasso shows it as a
        // placeholder while the image loads.
        if (image.isNullOrBlank()) {
            requireView().findViewById<ImageView>(R.id.img_only_you).setImageResource(com.peldeto.mym.R.drawable.ic_picture_missing)
        } else {
            Picasso.get().load(image).placeholder(com.peldeto.mym.R.drawable.ic_picture_missing)
                .into(requireView().findViewById<ImageView>(R.id.img_only_you))

        }

        requireView().findViewById<TextView>(R.id.txt_user_id).text  = onlyYouModel?.rentObj?.loyaltyId

        // Uses three cases: 1 shows the member layout, 0 shows the non-member layout, and anything
        // else shows neither. For example, a null value hides both layouts, even though
        // sendTagging counted it as a non-member.
        if (baseFragmentViewModel.isOnlyYouMember().value == 1){
            requireView().findViewById<View>(R.id.layout_rent_no_member).visibility = View.GONE
            requireView().findViewById<View>(R.id.layout_rent_member).visibility = View.VISIBLE
        }else if (baseFragmentViewModel.isOnlyYouMember().value == 0){
            requireView().findViewById<View>(R.id.layout_rent_no_member).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.layout_rent_member).visibility = View.GONE
        }else{
            requireView().findViewById<View>(R.id.layout_rent_no_member).visibility = View.GONE
            requireView().findViewById<View>(R.id.layout_rent_member).visibility = View.GONE
        }

        requireView().findViewById<ImageView>(R.id.img_copy_icon).setOnClickListener{
            // The snackbar is anchored to the dialog window's decor view and is skipped when there
            // is no dialog or window.
            dialog?.window?.decorView?.let {
                Snackbar.make(
                    it,
                    getString(com.peldeto.mym.R.string.OLY_IdCopy),
                    Snackbar.LENGTH_LONG
                ).show()
            }
            // The clip is built from the text currently displayed, which is the loyaltyId bound
            // above, under the label "user_id".
            myClip = ClipData.newPlainText(
                "user_id",
                requireView().findViewById<TextView>(R.id.txt_user_id).text
            )
            // The non-null assertion holds because myClip was assigned on the line before.
            myClipboard?.setPrimaryClip(myClip!!)
        }

        // Tags the click as member only when the value is exactly 1; otherwise it uses the
        // NO_MEMBER label.
        requireView().findViewById<CustomButton>(R.id.free2move_cta).setOnClickListener{
            if (baseFragmentViewModel.isOnlyYouMember().value == 1) {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "CLUB_OLY_RENT",
                        "CLICK_RENT_BUTTON",
                        "LABEL_OPEN_FREE2MOV",
                        "CLUB_OLY_RENT_MEMBER"
                    )
                )
            } else {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "CLUB_OLY_RENT",
                        "CLICK_RENT_BUTTON",
                        "LABEL_OPEN_FREE2MOV",
                        "CLUB_OLY_RENT_NO_MEMBER"
                    )
                )
            }
            // The URL comes from the model captured when this listener was set, and the title
            // extra is an empty string. A null context skips the launch.
            val intent = Intent(context, SamsWebViewActivity::class.java)
            intent.putExtra("arg_title", "")
            intent.putExtra("arg_url", onlyYouModel?.rentObj?.f2mUrl)
            context?.startActivity(intent)

        }

        requireView().findViewById<TextView>(R.id.rent_no_member_option).setOnClickListener{

            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "CLUB_OLY_RENT",
                    "CLICK_JOIN_OLY_BUTTON",
                    "LABEL_OPEN_JOIN_OLY_MEMBER",
                    "CLUB_OLY_RENT_NO_MEMBER"
                )
            )


            // The returned fragment is shown in this fragment's child manager, so it is nested
            // under this sheet. A null result shows nothing, and a result that is not a
            // BottomSheetDialogFragment makes the cast throw.
            val frg = getModuleFragment(Fragments.LoyaltyPresentationFragment, null)
            frg?.apply {
                (this as BottomSheetDialogFragment).show(this@RentDetailFragment.childFragmentManager, "TAG")
            }
        }
    }
}
