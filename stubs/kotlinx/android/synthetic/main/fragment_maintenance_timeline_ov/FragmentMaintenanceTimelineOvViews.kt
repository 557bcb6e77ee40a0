// Stands in for the kotlin-android-extensions synthetic views of layout v2_fragment_tab_timeline_ov (feature maintenance),
// used through `import kotlinx.android.synthetic.main.fragment_maintenance_timeline_ov.*`; see kotlinx.android.synthetic.SyntheticViews.
package kotlinx.android.synthetic.main.fragment_maintenance_timeline_ov

import androidx.fragment.app.Fragment
import com.peldeto.mym.maintenance.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Each read searches the fragment's view again, where the plugin returned views from its
 * per-fragment cache.
 */
val Fragment.rl_timeline get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.rl_timeline)
val Fragment.swipeRefreshLayout get() = SyntheticViews.find<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(this, R.id.swipeRefreshLayout)
val Fragment.recyclerView get() = SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.recyclerView)
val Fragment.ll_error get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_error)
val Fragment.tv_title_error get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.tv_title_error)
val Fragment.tv_msg_error get() = SyntheticViews.find<com.peldeto.mym.view.CustomTextView>(this, R.id.tv_msg_error)
val Fragment.btn_error get() = SyntheticViews.find<com.peldeto.mym.view.CustomButton>(this, R.id.btn_error)
val Fragment.container get() = SyntheticViews.find<android.widget.FrameLayout>(this, R.id.container)
