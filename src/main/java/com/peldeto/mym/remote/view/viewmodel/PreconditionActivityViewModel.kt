/*
 * Drives the preconditioning screen: vehicle information received through the base RemoteViewModel
 * becomes three LiveData streams, for the immediate precondition state, the list of scheduled
 * programs and the add-schedule footer, each tagged with a ViewState. onDataChanged rebuilds all
 * three and keeps copies of the schedules as a baseline. User edits (add, replace, delete, enable)
 * change the live list, and schedules are sent to the vehicle only when checkChanges finds them
 * different from that baseline. The private view-state fields move between normal, edit and
 * confirm through the switch methods, and a precondition status of ENABLED or FINISHED disables
 * all three parts.
 */
package com.peldeto.mym.remote.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.features.remote.usecases.IGetRemoteCommandProgressionObservableUseCase
import com.base.features.remote.usecases.IGetRemoteCommandStatusObservableUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoObservableUseCase
import com.base.features.remote.usecases.IGetRemoteVehicleInfoUseCase
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.remote.domain.usecases.CanAddNewPrecondWithTimingUseCase
import com.peldeto.mym.remote.domain.usecases.SchedulePreconditionUseCase
import com.peldeto.mym.remote.domain.usecases.ToggleImmediatePrecondUseCase
import com.peldeto.mym.remote.view.model.AddPrecondModel
import com.peldeto.mym.remote.view.model.PrecondScheduleModel
import com.peldeto.mym.remote.view.model.PrecondStateModel
import com.peldeto.mym.remote.view.model.PrecondStatus
import com.peldeto.mym.remote.view.model.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PreconditionActivityViewModel(
    getRemoteVehicleInfoUseCase: IGetRemoteVehicleInfoUseCase,
    getRemoteVehicleInfoObservableUseCase: IGetRemoteVehicleInfoObservableUseCase,
    getRemoteCommandProgressionObservableUseCase: IGetRemoteCommandProgressionObservableUseCase,
    private val toggleImmediatePrecondUseCase: ToggleImmediatePrecondUseCase,
    private val schedulePreconditionUseCase: SchedulePreconditionUseCase,
    getRemoteCommandStatusObservableUseCase: IGetRemoteCommandStatusObservableUseCase,
    private val canAddNewPrecondWithTimingUseCase: CanAddNewPrecondWithTimingUseCase
    ) : RemoteViewModel(
    getRemoteVehicleInfoUseCase,
    getRemoteVehicleInfoObservableUseCase,
    getRemoteCommandStatusObservableUseCase,
    getRemoteCommandProgressionObservableUseCase,
) {
    /**
     * Schedule picked by modifyPrecondSchedule for editing; addOrReplacePrecondSchedule resets it
     * to null after a save that is not a duplicate.
     */
    var srcSchedule: PrecondScheduleModel? = null

    // We keep the initial state when we load the schedules from the remote
    // so that we can verify if the schedule state is different from the original state and send it
    // so we don't save same thing
    private val initialScheduleList = mutableListOf<PrecondScheduleModel>()

    /**
     * Starts as an empty list, so the value is non-null before the first vehicle update.
     */
    private val _scheduleViewList = MutableLiveData<List<PrecondScheduleModel>>(mutableListOf())
    val scheduleViewList: LiveData<List<PrecondScheduleModel>> = _scheduleViewList

    private var scheduleViewState = ViewState.MODE_NORMAL

    private val _precondStateModel = MutableLiveData(PrecondStateModel())
    val precondStateModel: LiveData<PrecondStateModel> = _precondStateModel

    private var precondViewState = ViewState.MODE_NORMAL

    private val _addPrecondFooter = MutableLiveData(AddPrecondModel())
    val addPrecondFooter: LiveData<AddPrecondModel> = _addPrecondFooter
    private var footerViewState = ViewState.MODE_NORMAL
    /**
     * Set by addPrecondSchedule to the negation of the timing-fit check, so true means the new
     * schedule did not fit.
     */
    var errorAddSchedule  = MutableLiveData(false)

    override fun onDataChanged(vehicleInformation: RemoteVehicleInformation) {
        super.onDataChanged(vehicleInformation)
        // The view states must be set before the setters below run, since each setter reads them.
        // This block runs on the main thread, as the fields it writes are read there. The setters use postValue.
        viewModelScope.launch(Dispatchers.Main) {
            // Holds only the non-null schedules whose occurrence is not empty, and can be empty.
            val scheduleList = buildListOfSchedule(vehicleInformation)
            val precond = PrecondStateModel(vehicleInformation.precondInformation)
            setStateView(precond.precondStatus, scheduleList)
            setAddPrecondFooter(AddPrecondModel())
            setScheduleList(scheduleList)
            setPrecondState(precond)
        }
    }

    /**
     * Picks the default states from the schedule count, then lets the precondition status override
     * them. For example, 4 schedules and status ENABLED first give normal, normal and hidden, then
     * all three become disabled.
     */
    private fun setStateView(precondStatus: PrecondStatus?, listSchedules : List<PrecondScheduleModel>) {
        // Initialize View States By Default
        when {
            listSchedules.isEmpty() -> {
                precondViewState = ViewState.MODE_NO_SCHEDULE
                scheduleViewState = ViewState.MODE_NO_SCHEDULE
                footerViewState = ViewState.MODE_NORMAL
            }
            // With one to three schedules the footer stays visible so another can be added. From
            // four upward the else branch hides it.
            listSchedules.size in 1..3 -> {
                precondViewState = ViewState.MODE_NORMAL
                scheduleViewState = ViewState.MODE_NORMAL
                footerViewState = ViewState.MODE_NORMAL
            }
            else -> {
                precondViewState = ViewState.MODE_NORMAL
                scheduleViewState = ViewState.MODE_NORMAL
                footerViewState = ViewState.MODE_HIDDEN
            }
        }
        // Overriding if precond state is activated status
        when(precondStatus){
            // A running or finished precondition locks the precondition card, the list and the
            // footer, whatever the schedule count.
            PrecondStatus.ENABLED,  PrecondStatus.FINISHED -> {
                precondViewState = ViewState.MODE_DISABLED
                scheduleViewState = ViewState.MODE_DISABLED
                footerViewState = ViewState.MODE_DISABLED
            }
            else -> { }
        }
    }

    /**
     * Returns an empty list when precondInformation or its scheduling list is null. Null entries
     * and entries with an empty occurrence are dropped before they are wrapped in
     * PrecondScheduleModel.
     */
    private fun buildListOfSchedule(vehicleInformation: RemoteVehicleInformation)  = vehicleInformation.precondInformation?.precondScheduling?.filterNotNull()
        ?.filter { it.occurrence.isNotEmpty() }?.map { PrecondScheduleModel(it) } ?: emptyList()

    /**
     * Runs the toggle use case on the IO dispatcher inside GlobalScope, so the call is not tied to
     * viewModelScope.
     */
    fun toggleImmediatePrecond(startNow: Boolean) {
        MyMLogger.i(LogComponentName.REMOTE, "Lev Air Conditioning - start Immediate Precond $startNow")
        @Suppress("InjectDispatcher")
            GlobalScope.launch(Dispatchers.IO) {
            toggleImmediatePrecondUseCase(startNow)
        }
    }

    override fun viewReady() {
        super.viewReady()
        getRemoteVehicleInfo()
    }

    /**
     * Sends nothing when the list equals the baseline kept by setScheduleList. Otherwise all
     * schedules are converted and sent together in one use case call.
     */
    private fun sendPrecondSchedulePrograms(scheduleList: List<PrecondScheduleModel>){
        if(checkChanges(scheduleList)) {
            @Suppress("InjectDispatcher")
            GlobalScope.launch {
                schedulePreconditionUseCase(scheduleList.map { it.toLRRPrecondScheduleMYM() })
            }
        }
    }

    /**
     * Puts the precondition card into confirm mode and removes the schedule at position. get
     * throws if position is out of range, and the return exits when the list value is null. minus
     * removes the first element equal to the selected one.
     */
    fun deletePrecondSchedule(position: Int) {
        precondSwitchState(ViewState.MODE_CONFIRM)
        val selectedSchedule = _scheduleViewList.value?.get(position)
        _scheduleViewList.value = (_scheduleViewList.value?.minus(selectedSchedule ?: return))
    }

    /**
     * The timing check only sets the error flag. The schedule then takes the current schedule view
     * state and the first free slot, and is appended to the list, which is then sent if it differs
     * from the baseline.
     */
    private fun addPrecondSchedule(schedule: PrecondScheduleModel) {
        val canScheduleFit = canAddNewPrecondWithTimingUseCase(schedule)

        errorAddSchedule.value = !canScheduleFit
        schedule.apply { viewState = scheduleViewState }
        schedule.apply { slot = calculateNextSlot(_scheduleViewList.value?: emptyList()) }
        _scheduleViewList.value = (_scheduleViewList.value?.plus(schedule))
        _scheduleViewList.value?.let { sendPrecondSchedulePrograms(it) }

    }

    /**
     * A schedule whose hour, minutes and occurrences match an existing one is ignored, and
     * srcSchedule is left as is. Otherwise a matching id replaces the entry in place, and with no
     * match the schedule is added.
     */
    fun addOrReplacePrecondSchedule(schedule: PrecondScheduleModel) {
        if (!isDuplicateSchedule(schedule)) {


            val position = _scheduleViewList.value?.indexOfFirst {
                it.id == schedule.id
            }


            // indexOfFirst gives -1 when no id matches, and the whole expression is null when the
            // list value is null. Both cases take the add path.
            if (position != -1 && position != null) {
                replacePrecondSchedule(schedule, position)
            } else {
                addPrecondSchedule(schedule)
            }
            srcSchedule = null
        }
    }

    private fun isDuplicateSchedule(schedule: PrecondScheduleModel): Boolean {
        val duplicate = _scheduleViewList.value?.any {
            it.hour == schedule.hour && it.minutes == schedule.minutes && it.occurrences == schedule.occurrences
        }
        return duplicate?: false
    }


    /**
     * Switches to confirm mode and posts a copy of the list with the entry at position replaced.
     * Nothing is sent here; onConfirmClicked sends the list later.
     */
    private fun replacePrecondSchedule(schedule: PrecondScheduleModel, position: Int) {
        precondSwitchState(ViewState.MODE_CONFIRM)
        _scheduleViewList.postValue((_scheduleViewList.value?.toMutableList().also { it?.set(position, schedule) }) ?: emptyList())
    }

    /**
     * Changes isEnabled on the existing model instance at position. The baseline holds separate
     * copies, so checkChanges still sees the difference and the list is sent.
     */
    fun enablePrecondSchedule(enable: Boolean, position: Int) {
        _scheduleViewList.value = (
            _scheduleViewList.value?.mapIndexed({ index: Int, precondScheduleModel: PrecondScheduleModel ->
                if (index == position) precondScheduleModel.apply { this.isEnabled = enable }
                precondScheduleModel
            })
            )
        _scheduleViewList.value?.let { sendPrecondSchedulePrograms(it) }
    }



    // Returns the first free slot number, starting from 1
    private fun calculateNextSlot(listPrecondSchedule: List<PrecondScheduleModel>): Int {
        var nextSlot = 1
        if (listPrecondSchedule.isNotEmpty()) {
            val values = listPrecondSchedule.sortedBy { it.slot }

            System.out.println(values)
            values.forEach { schedule ->
                if (nextSlot != schedule.slot) {
                    return nextSlot
                }
                nextSlot++
            }
        }
        return nextSlot
    }

    /**
     * Reports a change when the sizes differ (for example 3 schedules against a baseline of 2).
     * With equal sizes it compares each element by index using the model's equality.
     */
    fun checkChanges(listScheduleModel: List<PrecondScheduleModel>
    ): Boolean {
        val appliedModification = if (listScheduleModel.size != initialScheduleList.size)
            true else listScheduleModel.withIndex().any {
                 it.value != initialScheduleList[it.index]

            }
        return appliedModification
    }

    /**
     * Stamps the current precondition view state on the model before posting it, which is why
     * setStateView must run first.
     */
    private fun setPrecondState(precondStateModel: PrecondStateModel) {
        precondStateModel.apply { viewState = precondViewState }
        _precondStateModel.postValue(precondStateModel)
    }

    private fun setAddPrecondFooter(addPrecondFooter: AddPrecondModel) {
        addPrecondFooter.apply { viewState = footerViewState }
        _addPrecondFooter.postValue(addPrecondFooter)
    }

    /**
     * Sorts by slot, then stores separate copies for the baseline and for the live list. Later
     * in-place edits of the displayed models therefore leave the baseline unchanged.
     */
    private fun setScheduleList(data: List<PrecondScheduleModel>) {
        val vehicleList = data.map { it.apply { viewState = scheduleViewState } }.sortedBy { it.slot }
        initialScheduleList.clear()
        initialScheduleList.addAll(vehicleList.map { it.copy() })
        _scheduleViewList.postValue(vehicleList.map { it.copy() })
    }

    /**
     * Does nothing while the list is empty or null, so edit mode is reached only when there is at
     * least one schedule.
     */
    fun goOnEditMode() {
        if (!_scheduleViewList.value.isNullOrEmpty()) {
            precondSwitchState(ViewState.MODE_EDIT)
            scheduleListSwitchState(ViewState.MODE_EDIT)
            footerSwitchState(ViewState.MODE_EDIT)
        }
    }

    /**
     * Changes the existing model's viewState in place, then posts the same instance again so
     * observers are notified. It skips both steps when the state is unchanged.
     */
    private fun precondSwitchState(viewState: ViewState) {
        if (viewState != precondViewState) {
            precondViewState = viewState
            _precondStateModel.value?.apply { this.viewState = precondViewState }
            _precondStateModel.postValue(_precondStateModel.value)
        }
    }

    private fun scheduleListSwitchState(viewState: ViewState) {
        if (viewState != scheduleViewState) {
            scheduleViewState = viewState
            _scheduleViewList.value = (
                _scheduleViewList.value?.map { precondScheduleModel: PrecondScheduleModel ->
                precondScheduleModel.apply { this.viewState = viewState }
                precondScheduleModel
            }
                )
        }
    }

    private fun footerSwitchState(viewState: ViewState) {
        // The footer changes state only while there are fewer than 4 schedules. With 4 it keeps
        // the state it already has, such as hidden.
        if ((_scheduleViewList.value?.size ?: 0) < 4 && viewState != footerViewState) {
            footerViewState = viewState
            _addPrecondFooter.value?.apply { this.viewState = footerViewState }
            _addPrecondFooter.postValue(_addPrecondFooter.value)
        }
    }

    /**
     * Returns all three parts to normal mode, then sends the list if it differs from the baseline.
     * This is what sends replacements and deletions.
     */
    fun onConfirmClicked() {
        precondSwitchState(ViewState.MODE_NORMAL)
        scheduleListSwitchState(ViewState.MODE_NORMAL)
        footerSwitchState(ViewState.MODE_NORMAL)
        _scheduleViewList.value?.let { sendPrecondSchedulePrograms(it) }
    }

    /**
     * get throws if position is out of range. A null list value leaves srcSchedule null.
     */
    fun modifyPrecondSchedule(position: Int) {
        val selectedSchedule = _scheduleViewList.value?.get(position)
        this.srcSchedule = selectedSchedule
    }

    /**
     * Looks only at the precondition card's state, which deletions and replacements set to confirm
     * mode and goOnEditMode sets to edit mode.
     */
    fun isEditOrConfirmMode(): Boolean {
        return precondViewState == ViewState.MODE_EDIT || precondViewState == ViewState.MODE_CONFIRM
    }
}
