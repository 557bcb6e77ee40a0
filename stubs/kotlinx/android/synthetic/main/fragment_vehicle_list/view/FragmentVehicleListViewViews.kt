// Stands in for the kotlin-android-extensions synthetic views of layout fragment_vehicle_list_dialog_list (feature vehicle),
// used through `import kotlinx.android.synthetic.main.fragment_vehicle_list.view.*`; see kotlinx.android.synthetic.SyntheticViews.
package kotlinx.android.synthetic.main.fragment_vehicle_list.view

import android.view.View
import com.peldeto.mym.vehicle.R
import kotlinx.android.synthetic.SyntheticViews

val View.select_vehicle_rv get() = SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.select_vehicle_rv)
