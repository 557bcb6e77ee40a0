/*
 * Shows the user's cars in a dialog pinned to the top of the screen and lets them pick one.
 * initViews sizes the window and asks the view model to fetch the car list. Each
 * DisplayVehicleListData emission rebuilds the list with the cars, the selected VIN and the isDs,
 * isOpel and isCitroen flags. A pick goes first to the shared tab view model and then to this
 * dialog's view model.
 */
package com.peldeto.mym.vehicle.view.fragments

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.view.fragments.BaseDialogFragment
import com.base.view.viewmodel.MainTabSharedViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.vehicle.R
import com.peldeto.mym.vehicle.domain.entities.DisplayVehicleListData
import com.peldeto.mym.vehicle.framework.di.vmVehicleListModules
import com.peldeto.mym.vehicle.view.adapter.VehicleListViewAdapter
import com.peldeto.mym.vehicle.view.viewmodel.VehicleListDialogFragmentViewModel
import kotlinx.android.synthetic.main.fragment_vehicle_list.view.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

class VehicleListDialogFragment : BaseDialogFragment<VehicleListDialogFragmentViewModel>(VehicleListDialogFragmentViewModel::class) {

    private val mainTabSharedViewModel by sharedViewModel<MainTabSharedViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_vehicle_list_dialog_list
    }

    public override fun getModulesList(): List<Module> {
        return listOf(vmVehicleListModules)
    }

    override fun initViews(view: View) {

        // The window is null until the dialog exists, and in that case sizing is skipped.
        // Otherwise the dialog fills the screen width and wraps its content height.
        dialog?.window?.also { window ->
            window.setGravity(Gravity.TOP)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        baseFragmentViewModel.fetchCarList()

    }

    override fun initObservers() {
        baseFragmentViewModel.displayVehicleListData.observe(viewLifecycleOwner) { displayVehicleListData: DisplayVehicleListData ->
            MyMLogger.i("carList size:${displayVehicleListData.carList.size} selectedCarVin:${displayVehicleListData.selectedCarVin}")

            // A fresh layout manager and adapter are set on every emission, so the whole list is
            // rebuilt from the new data each time.
            requireView().select_vehicle_rv.let { recyclerView ->

                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.adapter = VehicleListViewAdapter(requireContext(), displayVehicleListData.carList, displayVehicleListData.selectedCarVin, baseFragmentViewModel.isDs(), baseFragmentViewModel.isOpel(), baseFragmentViewModel.isCitroen()){carVin, isMultiCar ->
                    mainTabSharedViewModel.carSelectionCallback(carVin, isMultiCar)
                    baseFragmentViewModel.selectCar(carVin, isMultiCar)
                }
            }

        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): VehicleListDialogFragment = VehicleListDialogFragment()
    }
}
