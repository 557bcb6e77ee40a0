// Stands in for the kotlin-android-extensions synthetic views of layout fragment_add_car_vin (feature vehicle),
// used through `import kotlinx.android.synthetic.main.fragment_addcar_vin.*`; see kotlinx.android.synthetic.SyntheticViews.
package kotlinx.android.synthetic.main.fragment_addcar_vin

import androidx.fragment.app.Fragment
import com.peldeto.mym.vehicle.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Every read searches the fragment's view again, unlike the plugin, which cached found views per
 * fragment.
 */
val Fragment.scrollView get() = SyntheticViews.find<android.widget.ScrollView>(this, R.id.scrollView)
val Fragment.textInputLayoutVIN get() = SyntheticViews.find<com.google.android.material.textfield.TextInputLayout>(this, R.id.textInputLayoutVIN)
val Fragment.editVIN get() = SyntheticViews.find<com.google.android.material.textfield.TextInputEditText>(this, R.id.editVIN)
val Fragment.vin_scan get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.vin_scan)
val Fragment.tv_scan get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.tv_scan)
val Fragment.btn_validate get() = SyntheticViews.find<com.peldeto.mym.view.CustomButton>(this, R.id.btn_validate)
