/*
 * Onboarding step for choosing favorite contacts. The page pushes its selection through
 * setFavoriteContactList into a StateFlow that it can also observe, and saveCurrentState hands the
 * current value to ContactRepository. The step counts as complete if a selection is pending, if
 * the user skipped it (a VehiclePreferences condition), or if favorite contacts are already
 * stored.
 */
package com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper

import androidx.fragment.app.Fragment
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepHelper
import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.persistence.Condition
import com.lantera.amimobilemodule.persistence.VehiclePreferences
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.view.onboarding.steps.OnboardingStep_ChooseContactsFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.java.KoinJavaComponent.inject

class FavContactListOnboardingStepHelper : AOnboardingStepHelper(TAG, isNumberedStep = true) {

    companion object {
        const val TAG = "FavContactListOnboardingStepHelper"
    }

    private val vehiclePreferences : VehiclePreferences by inject(VehiclePreferences::class.java)
    private val contactRepository : ContactRepository by inject(ContactRepository::class.java)
    private val favContactListStateFlow = MutableStateFlow<List<ContactItem>>(emptyList())

    fun setFavoriteContactList(contactList : List<ContactItem>){
        // Stores a copy of each item, so the pending selection holds ContactItem instances
        // separate from the caller's.
        this.favContactListStateFlow.value = contactList.map { it.copy() }
    }

    fun getFavoriteContactListStateFlow(): StateFlow<List<ContactItem>> = favContactListStateFlow.asStateFlow()

    /**
     * The checks run in order and short-circuit: a non-empty pending list returns true without
     * reading preferences or the repository.
     */
    override suspend fun isCompleted(): Boolean =
        favContactListStateFlow.value.isNotEmpty() || hasUserSkippedContactsStep() || contactRepository.hasFavoriteContacts()

    override fun createStepPageFragment(): Fragment {
        return OnboardingStep_ChooseContactsFragment.newInstance()
    }

    override suspend fun saveCurrentState() {
        contactRepository.setFavoriteContacts(favContactListStateFlow.value)
    }

    // region Verify skip
    private fun hasUserSkippedContactsStep(): Boolean =
        vehiclePreferences.getCondition(condition = Condition.ONBOARDING_HAS_USER_SKIPPED_CONTACTS_STEP)
    // endregion
}
