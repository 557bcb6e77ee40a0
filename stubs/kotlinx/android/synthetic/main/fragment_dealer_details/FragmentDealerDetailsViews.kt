// Stands in for the kotlin-android-extensions synthetic views of layout fragment_dealer_details_refacto (feature dealer),
// used through `import kotlinx.android.synthetic.main.fragment_dealer_details.*`; see kotlinx.android.synthetic.SyntheticViews.
package kotlinx.android.synthetic.main.fragment_dealer_details

import androidx.fragment.app.Fragment
import com.peldeto.mym.dealer.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Every property here runs findViewById on the fragment's current view at each read, unlike the
 * kotlin-android-extensions plugin, which stored views it had found in a per-fragment cache until
 * onDestroyView. Code that touches one of these views many times in a row pays a full tree search
 * on each access.
 */
val Fragment.container get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.container)
val Fragment.progress get() = SyntheticViews.find<android.widget.ProgressBar>(this, R.id.progress)
val Fragment.txt_name get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.txt_name)
val Fragment.txt_distance get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.txt_distance)
val Fragment.view_group_favorite get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.view_group_favorite)
val Fragment.txt_dealer_favorite get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.txt_dealer_favorite)
val Fragment.txt_dealer_not_favorite get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.txt_dealer_not_favorite)
val Fragment.progress_dealer get() = SyntheticViews.find<android.widget.ProgressBar>(this, R.id.progress_dealer)
val Fragment.view_address get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.view_address)
val Fragment.txt_address get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.txt_address)
val Fragment.btn_navigate get() = SyntheticViews.find<com.peldeto.mym.view.CustomButton>(this, R.id.btn_navigate)
val Fragment.view_call get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.view_call)
val Fragment.txt_tel get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.txt_tel)
val Fragment.btn_call get() = SyntheticViews.find<com.peldeto.mym.view.CustomButton>(this, R.id.btn_call)
val Fragment.view_email get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.view_email)
val Fragment.txt_email get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.txt_email)
val Fragment.dealer_details_opening get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.dealer_details_opening)
val Fragment.txt_horaires get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.txt_horaires)
val Fragment.view_group_lcv get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.view_group_lcv)
val Fragment.txt_lcv get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.txt_lcv)
val Fragment.view_group_lcv2 get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.view_group_lcv2)
val Fragment.text get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.text)
val Fragment.view_group_lcv3 get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.view_group_lcv3)
val Fragment.txtLcvKnowMore get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.txtLcvKnowMore)
val Fragment.container_businesses get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.container_businesses)
val Fragment.container_services get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.container_services)
val Fragment.view_group_advisor get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.view_group_advisor)
val Fragment.txt_dealer_review get() = SyntheticViews.find<android.widget.TextView>(this, R.id.txt_dealer_review)
val Fragment.progress_advisor get() = SyntheticViews.find<android.widget.ProgressBar>(this, R.id.progress_advisor)
val Fragment.container_rating_dealer get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.container_rating_dealer)
val Fragment.group_buttons get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.group_buttons)
val Fragment.btn_rdv get() = SyntheticViews.find<com.peldeto.mym.view.CustomButton>(this, R.id.btn_rdv)
val Fragment.btn_devis get() = SyntheticViews.find<com.peldeto.mym.view.CustomButton>(this, R.id.btn_devis)
val Fragment.group get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.group)
