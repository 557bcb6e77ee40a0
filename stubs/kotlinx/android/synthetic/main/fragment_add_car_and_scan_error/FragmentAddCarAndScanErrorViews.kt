// Stands in for the kotlin-android-extensions synthetic views of layout fragment_error_scan (feature vehicle),
// used through `import kotlinx.android.synthetic.main.fragment_add_car_and_scan_error.*`; see kotlinx.android.synthetic.SyntheticViews.
package kotlinx.android.synthetic.main.fragment_add_car_and_scan_error

import androidx.fragment.app.Fragment
import com.peldeto.mym.vehicle.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.imgView get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.imgView)
val Fragment.tv_message get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.tv_message)
val Fragment.tv_more_info get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.tv_more_info)
val Fragment.btn_retry get() = SyntheticViews.find<com.peldeto.mym.view.CustomButton>(this, R.id.btn_retry)
