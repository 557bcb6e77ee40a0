/*
 * Shows up to four dashboard statistics (duration, distance, average consumption, fuel cost) as
 * child DataFragment panels. Each emission of the parent fragment's dashboardTabData passes that
 * parent's earliest trip, latest trip and load flag to DashboardDataViewModel. When that view
 * model then emits viewData, the child panels are rebuilt in one transaction according to its
 * typeData list. A true refreshCostFragment value is forwarded to the activity-scoped
 * MainTabSharedViewModel.
 */
package com.peldeto.mym.smartapps.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentTransaction
import com.base.domain.entities.StatTypeData
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.base.view.viewmodel.DashboardTabFragmentViewModel
import com.base.view.viewmodel.MainTabSharedViewModel
import com.peldeto.mym.smartapps.R as mCommonResR
import com.peldeto.mym.smartapps.framework.di.domainDashboardDataModules
import com.peldeto.mym.smartapps.framework.di.domainStatsActivityModules
import com.peldeto.mym.smartapps.framework.di.vmDashboardDataViewModules
import com.peldeto.mym.smartapps.framework.di.dataStatsActivityModules
import com.peldeto.mym.smartapps.view.viewmodel.DashboardDataViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

class DashboardDataFragment:
    BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {

    override fun getModulesList(): List<Module> = listOf(
            vmDashboardDataViewModules,
            domainDashboardDataModules,
            domainStatsActivityModules,
            dataStatsActivityModules
        )

    private val dashboardDataViewModel :DashboardDataViewModel by sharedViewModel()

    /**
     * Resolved lazily from the parent fragment, so this fragment must be hosted as a child
     * fragment; requireParentFragment throws if it is not.
     */
    private val dashboardTabSharedViewModel : DashboardTabFragmentViewModel by lazy {
        requireParentFragment().getViewModel()
    }
    private val mainTabSharedViewModel : MainTabSharedViewModel
      by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(mCommonResR.layout.fragment_tab_dashboard_four_rectangles_refacto,container,false)
    }

    override fun initViews(view: View) {

    }

    override fun initObservers() {
        dashboardTabSharedViewModel.dashboardTabData.observe(viewLifecycleOwner){
            refreshData()
        }
        // The emitted value itself is ignored; refreshView reads typeData and refreshFuelDataTab
        // straight from the view model.
        dashboardDataViewModel.viewData.observe(viewLifecycleOwner){
            refreshView()
        }
        dashboardDataViewModel.refreshCostFragment.observe(viewLifecycleOwner){
            // Only true values notify the main tab; false emissions do nothing.
            if (it)
                mainTabSharedViewModel.fuelPriceUpdated()
        }

    }

    private fun refreshData(){
        dashboardDataViewModel.refreshView(
            dashboardTabSharedViewModel.earliestTrip,
            dashboardTabSharedViewModel.latestTrip,
            dashboardTabSharedViewModel.dataLoaded
        )
    }

    /**
     * Queues an add or remove for each stat type in one transaction, so all four panels change
     * together.
     */
    private fun refreshView(){

        childFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            addOrDeleteFragment(StatTypeData.DURATION, mCommonResR.ViewId.dureeContainer, this)
            addOrDeleteFragment(StatTypeData.DISTANCE, mCommonResR.ViewId.disantceContainer, this)
            addOrDeleteFragment(StatTypeData.AVERAGE_CONSUMPTION, mCommonResR.ViewId.consoContainer, this)
            addOrDeleteFragment(StatTypeData.FUEL_COST, mCommonResR.ViewId.coutContainer, this)
            // The bevContainer row is hidden only when neither AVERAGE_CONSUMPTION nor FUEL_COST
            // is selected; for example, typeData of [DURATION, DISTANCE] hides it, while
            // [DURATION, FUEL_COST] shows it.
            if (!dashboardDataViewModel.typeData
                    .contains(StatTypeData.AVERAGE_CONSUMPTION)
                && !dashboardDataViewModel.typeData
                    .contains(StatTypeData.FUEL_COST)){
                // Runs only from observers bound to viewLifecycleOwner, so the view exists at this
                // point.
                view!!.findViewById<LinearLayout>(mCommonResR.ViewId.bevContainer).visibility = View.GONE
            }
            else{
                view!!.findViewById<LinearLayout>(mCommonResR.ViewId.bevContainer).visibility = View.VISIBLE
            }
            // Commits even after the state has been saved, and the change may then be lost if the
            // fragment is restored.
            commitAllowingStateLoss()
        }
    }

    /**
     * Child panels are tagged with typeData.toString(), so there is at most one panel per stat
     * type. A selected type with no panel gets one added. An existing panel is replaced only when
     * refreshFuelDataTab is true and is otherwise kept. A panel whose type is not selected is
     * removed.
     */
    private fun addOrDeleteFragment(typeData : StatTypeData, layoutId:Int, fragmentTransaction: FragmentTransaction){
        if (dashboardDataViewModel.typeData
                .contains(typeData)){
            if (childFragmentManager.findFragmentByTag(typeData.toString()) == null){
                fragmentTransaction.add(layoutId, DataFragment.newInstance(typeData), typeData.toString())

            }else if(dashboardDataViewModel.refreshFuelDataTab){
                childFragmentManager.findFragmentByTag(typeData.toString())?.let {
                    // Removing and then adding in the same transaction swaps in a fresh
                    // DataFragment under the same tag.
                    fragmentTransaction.remove(it)
                }
                fragmentTransaction.add(layoutId,DataFragment.newInstance(typeData),typeData.toString())

            }
        }else{
            childFragmentManager.findFragmentByTag(typeData.toString())?.let {
                fragmentTransaction.remove(
                    it
                )
            }
        }
    }

    companion object{
        @JvmStatic
        fun newInstance(): DashboardDataFragment {
            return DashboardDataFragment()
        }
    }


}
