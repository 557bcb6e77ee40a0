package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.EditMileageData
import com.base.domain.entities.EditMileageState
import com.base.domain.usecases.EditCarMileageDialogUseCase
import com.base.view.dialogs.EditCarMileageDialogFragment
import com.base.view.fragments.BaseFragmentViewModel

/**
 * Checks the mileage typed in the edit-mileage dialog and sends it to the back office for the
 * dialog's car. [editMileageData] tells the dialog whether the value was empty, invalid or saved;
 * [editMileageError] that the back office refused it.
 */
class EditCarMileageDialogViewModel(
    private val editCarMileageDialogUseCase: EditCarMileageDialogUseCase
) : BaseFragmentViewModel() {

    private val _editMileageData = MutableLiveData<EditMileageData>()
    val editMileageData: LiveData<EditMileageData>
        get() = _editMileageData

    private val _editMileageError = MutableLiveData<Unit>()
    val editMileageError: LiveData<Unit>
        get() = _editMileageError

    /**
     * A blank text is EMPTY and a text that is not a whole, non-negative number is INVALID; both
     * are answered without calling the back office, with the dialog's initial mileage as the value
     * (the dialog hands only a valid answer's value to its listener). A valid mileage is saved for
     * the dialog's vin and answered VALID, or as an error when the back office fails.
     */
    suspend fun launchEditMileage(dialog: EditCarMileageDialogFragment, mileageText: String) {
        val text = mileageText.trim()
        val mileage = text.toDoubleOrNull()
        val initial = (dialog.arguments?.getLong(EditCarMileageDialogFragment.EXTRA_VALUE) ?: 0L).toString()
        when {
            text.isEmpty() -> {
                hideLoader()
                _editMileageData.postValue(EditMileageData().apply { editMileageState = EditMileageState.EMPTY; validMileageData = initial })
            }
            mileage == null || mileage < 0 || mileage != Math.floor(mileage) -> {
                hideLoader()
                _editMileageData.postValue(EditMileageData().apply { editMileageState = EditMileageState.INVALID; validMileageData = initial })
            }
            else -> {
                val result = editCarMileageDialogUseCase.updateCarMileageBo(dialog.vin, mileage.toLong())
                hideLoader()
                if (result == "success") {
                    _editMileageData.postValue(EditMileageData().apply { editMileageState = EditMileageState.VALID; validMileageData = text })
                } else {
                    _editMileageError.postValue(Unit)
                }
            }
        }
    }
}
