// Stands in for the kotlin-android-extensions synthetic views of layout view_mobile_phone_vertical,
// used through `import kotlinx.android.synthetic.main.view_mobile_phone_vertical.view.*`; see kotlinx.android.synthetic.SyntheticViews.
package kotlinx.android.synthetic.main.view_mobile_phone_vertical.view

import android.view.View
import com.peldeto.mym.R
import kotlinx.android.synthetic.SyntheticViews

val View.petPhoneNumber get() = SyntheticViews.find<com.peldeto.mym.view.PhoneEditText>(this, R.id.petPhoneNumber)
val View.text_phone get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.text_phone)
val View.tvIndicator get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.tvIndicator)
