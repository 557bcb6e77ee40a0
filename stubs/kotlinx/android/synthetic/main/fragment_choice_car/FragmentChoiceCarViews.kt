// Stands in for the kotlin-android-extensions synthetic views of layout fragment_choice_car,
// used through `import kotlinx.android.synthetic.main.fragment_choice_car.*`; see kotlinx.android.synthetic.SyntheticViews.
package kotlinx.android.synthetic.main.fragment_choice_car

import androidx.fragment.app.Fragment
import com.peldeto.mym.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Unlike the plugin, nothing is cached here: each read searches the view tree again.
 */
val Fragment.btnAction get() = SyntheticViews.find<com.peldeto.mym.view.CustomButton>(this, R.id.btnAction)
val Fragment.ivCar get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.ivCar)
val Fragment.spinnerCar get() = SyntheticViews.find<android.widget.Spinner>(this, R.id.spinnerCar)
val Fragment.tvMessage get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.tvMessage)
val Fragment.vDivider get() = SyntheticViews.find<android.view.View>(this, R.id.vDivider)
