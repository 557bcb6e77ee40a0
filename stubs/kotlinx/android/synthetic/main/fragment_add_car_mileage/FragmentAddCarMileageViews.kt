// Stands in for the kotlin-android-extensions synthetic views of layout fragment_add_car_mileage (feature vehicle),
// used through `import kotlinx.android.synthetic.main.fragment_add_car_mileage.*`; see kotlinx.android.synthetic.SyntheticViews.
package kotlinx.android.synthetic.main.fragment_add_car_mileage

import androidx.fragment.app.Fragment
import com.peldeto.mym.vehicle.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Each read runs findViewById on the fragment's current view, unlike the Kotlin plugin, which kept
 * views it had found in a per-fragment cache.
 */
val Fragment.scrollView get() = SyntheticViews.find<android.widget.ScrollView>(this, R.id.scrollView)
val Fragment.cl_containter get() = SyntheticViews.find<androidx.constraintlayout.widget.ConstraintLayout>(this, R.id.cl_containter)
val Fragment.iv_car get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_car)
val Fragment.tv_car_model get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.tv_car_model)
val Fragment.tv_vin get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.tv_vin)
val Fragment.textInputLayoutMileage get() = SyntheticViews.find<com.google.android.material.textfield.TextInputLayout>(this, R.id.textInputLayoutMileage)
val Fragment.edit_mileage get() = SyntheticViews.find<com.google.android.material.textfield.TextInputEditText>(this, R.id.edit_mileage)
val Fragment.btn_validate get() = SyntheticViews.find<com.peldeto.mym.view.CustomButton>(this, R.id.btn_validate)
