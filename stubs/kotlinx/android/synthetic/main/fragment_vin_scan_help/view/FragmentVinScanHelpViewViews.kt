// Stands in for the kotlin-android-extensions synthetic views of layout fragment_scan_vin (feature vehicle),
// used through `import kotlinx.android.synthetic.main.fragment_vin_scan_help.view.*`; see kotlinx.android.synthetic.SyntheticViews.
package kotlinx.android.synthetic.main.fragment_vin_scan_help.view

import android.view.View
import com.peldeto.mym.vehicle.R
import kotlinx.android.synthetic.SyntheticViews

val View.imgShapedCar get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.imgShapedCar)
val View.txtShapedCar get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.txtShapedCar)
val View.vin_hlep get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.vin_hlep)
val View.btn_next get() = SyntheticViews.find<com.peldeto.mym.view.CustomButton>(this, R.id.btn_next)
