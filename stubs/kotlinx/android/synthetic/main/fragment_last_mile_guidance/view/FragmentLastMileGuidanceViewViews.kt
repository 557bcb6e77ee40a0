// Stands in for the kotlin-android-extensions synthetic views of layout fragment_lastmileguidancerefacto (feature vehicle),
// used through `import kotlinx.android.synthetic.main.fragment_last_mile_guidance.view.*`; see kotlinx.android.synthetic.SyntheticViews.
package kotlinx.android.synthetic.main.fragment_last_mile_guidance.view

import android.view.View
import com.peldeto.mym.vehicle.R
import kotlinx.android.synthetic.SyntheticViews

val View.last_mile_guidance_container get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.last_mile_guidance_container)
val View.last_mile_guidance_image_picto get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.last_mile_guidance_image_picto)
val View.last_mile_guidance_txt_title get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.last_mile_guidance_txt_title)
val View.last_mile_guidance_txt_label get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.last_mile_guidance_txt_label)
val View.last_mile_guidance_txt_address get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.last_mile_guidance_txt_address)
val View.last_mile_guidance_divider get() = SyntheticViews.find<android.view.View>(this, R.id.last_mile_guidance_divider)
val View.last_mile_guidance_btn_navigate get() = SyntheticViews.find<com.peldeto.mym.view.CustomButton>(this, R.id.last_mile_guidance_btn_navigate)
