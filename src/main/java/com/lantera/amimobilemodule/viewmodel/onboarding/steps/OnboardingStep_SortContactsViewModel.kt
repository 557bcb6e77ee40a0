package com.lantera.amimobilemodule.viewmodel.onboarding.steps

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.StepButtonsModelView
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Onboarding step sorting the favorite contacts chosen in the previous step by drag and drop.
 */
class OnboardingStep_SortContactsViewModel : ViewModel() {

    private val favoriteContacts = MutableLiveData<List<FavoriteContactModelView>>(emptyList())
    private val stepButtons = MutableLiveData(StepButtonsModelView(false))

    /** The favorites in the order the user set. */
    val favoriteContacts_2: List<ContactItem>
        get() = favoriteContacts.value.orEmpty().map { it.contact }

    fun getFavoriteContacts(): LiveData<List<FavoriteContactModelView>> = favoriteContacts

    fun getStepButtons(): LiveData<StepButtonsModelView> = stepButtons

    /** Takes the favorites of the step helper once; the confirm button needs at least one. */
    fun init(favoriteContactListFlow: Flow<List<ContactItem>>) {
        viewModelScope.launch {
            val contacts = favoriteContactListFlow.first()
            favoriteContacts.value = contacts.map { FavoriteContactModelView(it, true) }
            stepButtons.value = StepButtonsModelView(contacts.isNotEmpty())
        }
    }

    /** Swaps the favorites at positions [from] and [to]; positions out of the list are ignored. */
    fun updatePosition(from: Int, to: Int) {
        val list = favoriteContacts.value.orEmpty().toMutableList()
        if (from !in list.indices || to !in list.indices) return
        Collections.swap(list, from, to)
        favoriteContacts.value = list
    }
}
