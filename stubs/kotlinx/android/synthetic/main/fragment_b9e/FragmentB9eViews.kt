// Stands in for the kotlin-android-extensions synthetic views of layout fragment_card_b9e_refactoring (feature vehicle),
// used through `import kotlinx.android.synthetic.main.fragment_b9e.*`; see kotlinx.android.synthetic.SyntheticViews.
package kotlinx.android.synthetic.main.fragment_b9e

import androidx.fragment.app.Fragment
import com.peldeto.mym.vehicle.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.b9e_picto_iv get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.b9e_picto_iv)
val Fragment.b9e_title_tv get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.b9e_title_tv)
