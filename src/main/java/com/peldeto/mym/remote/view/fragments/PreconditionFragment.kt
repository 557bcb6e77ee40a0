/*
 * Shows a vertical list made of a precondition state header, the schedule rows and an add footer.
 * Each part has its own adapter, and the three are joined in one ConcatAdapter. Data flows one way
 * from the activity-scoped PreconditionActivityViewModel: each LiveData observer pushes its value
 * into the matching adapter, and the header and footer get their single value wrapped in a
 * one-item list. Taps come back as (action, position) pairs to three listener methods. These check
 * exact-alarm permission before most changes and then forward them to the same shared view model.
 * Editing or adding a schedule opens SchedulePreconditionFragment in the host
 * FragmentWrapperActivity.
 */
package com.peldeto.mym.remote.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.TaggingData
import com.base.utils.hasScheduleExactAlarmPermission
import com.base.view.activities.FragmentWrapperActivity
import com.base.view.fragments.BaseFragment
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.remote.R
import com.peldeto.mym.R as mymR
import com.peldeto.mym.remote.view.activities.adapters.AddPrecondFooterAdapter
import com.peldeto.mym.remote.view.activities.adapters.PrecondStateAdapter
import com.peldeto.mym.remote.view.activities.adapters.ScheduleListAdapter
import com.peldeto.mym.remote.view.custom.DividerView
import com.peldeto.mym.remote.view.viewmodel.PreconditionActivityViewModel
import com.peldeto.mym.remote.view.viewmodel.PreconditionFragmentViewModel

class PreconditionFragment :
    BaseFragment<PreconditionFragmentViewModel>(PreconditionFragmentViewModel::class) {

    /**
     * Set only in initRecyclerView. The observers in initObservers write into these adapters, so
     * initRecyclerView must run before any observer delivers data, or the lateinit access throws.
     */
    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var precondStateAdapter: PrecondStateAdapter
    private lateinit var scheduleListAdapter: ScheduleListAdapter
    private lateinit var addPrecondFooterAdapter: AddPrecondFooterAdapter

    /**
     * Scoped to the host activity, so it outlives this fragment and is shared with any other
     * fragment of that activity that asks for the same type.
     */
    private val precondActivityViewModel: PreconditionActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
        ): View? = inflater.inflate(R.layout.fragment_precondition, container, false)

    override fun initViews(view: View) {
        initRecyclerView()
    }

    override fun initObservers() {
        // A true emission opens the first-time dialog, and a false one does nothing.
        baseFragmentViewModel.isFirstTimePrecond().observe(viewLifecycleOwner) {
            if (it) showFirstTimePrecondInfo()
        }
        precondActivityViewModel.scheduleViewList.observe(viewLifecycleOwner) {
            scheduleListAdapter.setData(it)
        }
        precondActivityViewModel.precondStateModel.observe(viewLifecycleOwner) {
            // The header shows one model, so it is wrapped in a list to give that adapter exactly
            // one row.
            precondStateAdapter.setData(listOf(it))
        }
        precondActivityViewModel.addPrecondFooter.observe(viewLifecycleOwner) {
            addPrecondFooterAdapter.setData(listOf(it))
        }
        precondActivityViewModel.errorAddSchedule.observe(viewLifecycleOwner) {
            // Only a true emission shows the dialog, and false is ignored.
            if (it) {
                showError(
                    getString(mymR.string.LEV_Home_Clim),
                    getString(mymR.string.LEV_Commande_Success)
                )
            }
        }
    }

    private fun initRecyclerView() {
        // Each adapter reports taps to its own listener method, so the same action number can mean
        // different things in different sections.
        precondStateAdapter = PrecondStateAdapter().apply {
            setOnClick(this@PreconditionFragment::precondStateListener)
        }
        scheduleListAdapter = ScheduleListAdapter().apply {
            setOnClick(this@PreconditionFragment::scheduleListListener)
        }
        addPrecondFooterAdapter = AddPrecondFooterAdapter().apply {
            setOnClick(this@PreconditionFragment::addPreconditionListener)
        }
        concatAdapter =
            ConcatAdapter(precondStateAdapter, scheduleListAdapter, addPrecondFooterAdapter)

        // requireView throws when no view exists yet, so this relies on initViews being called
        // after onCreateView has returned the inflated layout.
        requireView().findViewById<RecyclerView>(R.id.recycler_precondition).run {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            addItemDecoration(
                DividerView(
                    context,
                    -2113863678
                )
            )
            // Tells RecyclerView that adapter updates never change its own size, so item changes
            // do not force a relayout of the list.
            setHasFixedSize(true)
            adapter = concatAdapter
        }
    }

    /**
     * Always returns the base class result, whether or not one of the two items matched.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_info -> showInfo()
            R.id.action_refresh -> refresh()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showInfo() {
        MyMLogger.i(
            LogComponentName.REMOTE,
            "Lev Air Conditioning - Did click Info Button"
        )
        showInfoDialog(
            title = "", msg = getString(mymR.string.LEV_CLIM_Info),
            positifMessage = getString(mymR.string.Common_Close),
            negativeMessage = ""
        )
    }

    private fun showFirstTimePrecondInfo() {
        showInfoDialog(
            true,
            title = getString(mymR.string.LEV_Home_Clim),
            msg = getString(mymR.string.LEV_Precond_Description_Info),
            positifMessage = getString(mymR.string.Common_Close),
            negativeMessage = ""
        )
    }

    /**
     * Header actions: 2 enters edit mode with no permission check, 5 confirms, 3 turns immediate
     * preconditioning on and 4 turns it off. Any other code is only logged.
     */
    internal fun precondStateListener(action: Int, position: Int) {
        when (action) {
            2 -> {
                precondActivityViewModel.goOnEditMode()
            }
            5 -> {
                if (checkAlarmPermission()) precondActivityViewModel.onConfirmClicked()
            }
            4 -> {
                // The row is refreshed before the permission check, so it is redrawn even when the
                // toggle is not forwarded to the view model.
                precondStateAdapter.notifyItemChanged(position)
                if (checkAlarmPermission()) {
                    precondActivityViewModel.toggleImmediatePrecond(false)
                }

            }
            3 -> {
                precondStateAdapter.notifyItemChanged(position)
                if (checkAlarmPermission()) {
                    precondActivityViewModel.toggleImmediatePrecond(true)
                }
            }
            else -> {
                MyMLogger.e(
                    LogComponentName.REMOTE,
                    LogCategory.UX,
                    "Case not yet implement for action : $action in position : $position"
                )
            }
        }
    }

    /**
     * The adapter position is passed unchanged to the view model as the schedule index. Edit (2)
     * is the only schedule action that skips the permission check. Enable (0), disable (1) and
     * delete (6) are dropped when checkAlarmPermission returns false.
     */
    internal fun scheduleListListener(action: Int, position: Int) {
        when (action) {
            0 -> {
                if (checkAlarmPermission()) {
                    MyMLogger.i(
                        LogComponentName.REMOTE,
                        "Lev Air Conditioning - click Action ClickActions.ENABLE "
                    )
                    precondActivityViewModel.enablePrecondSchedule(true, position)
                }
            }
            1 -> {
                if (checkAlarmPermission()) {
                    MyMLogger.i(
                        LogComponentName.REMOTE,
                        "Lev Air Conditioning - click Action ClickActions.DISABLE "
                    )
                    precondActivityViewModel.enablePrecondSchedule(false, position)
                }
            }
            2 -> {
                MyMLogger.i(
                    LogComponentName.REMOTE,
                    "Lev Air Conditioning - click Action ClickActions.EDIT "
                )
                modifySchedule(position)
            }
            6 -> {
                if (checkAlarmPermission()) {
                    MyMLogger.i(
                        LogComponentName.REMOTE,
                        "Lev Air Conditioning - click Action ClickActions.DELETE "
                    )
                    precondActivityViewModel.deletePrecondSchedule(position)
                }
            }
            else -> {
                MyMLogger.e(
                    LogComponentName.REMOTE,
                    LogCategory.UX,
                    "Case not yet implement for action : $action in position : $position"
                )
            }
        }
    }

    /**
     * The view model is told which schedule to modify before the schedule screen is opened.
     */
    private fun modifySchedule(position: Int) {
        precondActivityViewModel.modifyPrecondSchedule(position)
        openScheduleFragment()
    }

    private fun openScheduleFragment() {
        // Throws for any other host, so this fragment must be inside a FragmentWrapperActivity
        // whenever edit or add can be tapped.
        when (val activity = parentActivity) {
            is FragmentWrapperActivity -> activity.addFragment(
                SchedulePreconditionFragment(),
                R.id.remote_fragment_container
            )
            else ->
                throw IllegalStateException("We should be in FragmentWrapperActivity ")
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including a return from the schedule screen, not only when the
        // screen is first created.
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
                "HOME_REMOTELEV_CLIM",
                "HOME_CLIM_PRIVACY"
            )
        )
    }

    /**
     * Only action 7 is handled. It opens the schedule screen without first telling the view model
     * about a schedule, unlike modifySchedule.
     */
    internal fun addPreconditionListener(action: Int, position: Int) {
        when (action) {
            7 -> {
                openScheduleFragment()
            }
            else -> {
                MyMLogger.e(
                    LogComponentName.REMOTE,
                    LogCategory.UX,
                    "Case not yet implement for action : $action in position : $position"
                )
            }
        }
    }

    private fun checkAlarmPermission(): Boolean {
        // Returns false when the fragment has no activity as well as when the permission is
        // missing. In both cases the callers skip their view model call.
        return activity?.hasScheduleExactAlarmPermission() == true
    }


}
