// Stands in for the kotlin-android-extensions synthetic views of layout fragment_recall_campaign,
// used through `import kotlinx.android.synthetic.main.fragment_recall_campaign.*`; see kotlinx.android.synthetic.SyntheticViews.
package kotlinx.android.synthetic.main.fragment_recall_campaign

import androidx.fragment.app.Fragment
import com.peldeto.mym.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.btnContactDealer get() = SyntheticViews.find<com.peldeto.mym.view.CustomButton>(this, R.id.btnContactDealer)
val Fragment.llBody get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.llBody)
