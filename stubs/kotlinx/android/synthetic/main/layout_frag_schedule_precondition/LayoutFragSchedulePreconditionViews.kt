// Stands in for the kotlin-android-extensions synthetic views of layout fragment_schedule_precondition
// (feature remote), used through `import kotlinx.android.synthetic.main.layout_frag_schedule_precondition.*`;
// see kotlinx.android.synthetic.SyntheticViews.
package kotlinx.android.synthetic.main.layout_frag_schedule_precondition

import androidx.fragment.app.Fragment
import com.peldeto.mym.remote.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.btn_validate_schedule get() = SyntheticViews.find<android.widget.Button>(this, R.id.btn_validate_schedule)
val Fragment.tp_schedule_time get() = SyntheticViews.find<android.widget.TimePicker>(this, R.id.tp_schedule_time)
