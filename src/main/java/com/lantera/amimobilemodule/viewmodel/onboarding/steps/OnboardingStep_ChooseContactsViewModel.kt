package com.lantera.amimobilemodule.viewmodel.onboarding.steps

import android.app.Application
import android.icu.text.RuleBasedCollator
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getIndexApi24
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactHeaderModelView
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView
import com.lantera.amimobilemodule.view.phone.modelview.IFavoriteContactModelView
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.StepButtonsModelView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent
import java.util.Locale

/**
 * Holds the contact list and up to 5 favorite contacts, each with one chosen phone number, for the
 * onboarding step.
 */
class OnboardingStep_ChooseContactsViewModel(application: Application) : AndroidViewModel(application) {
    // region Injectables
    internal val contactRepository: ContactRepository by KoinJavaComponent.inject(ContactRepository::class.java)
    // endregion

    // region Private attributes

    // Liste des modèles de vue de la liste de contacts (en-têtes de lettres et contacts avec leur état favori)
    private val _favoriteContactListModelView = MutableLiveData<List<IFavoriteContactModelView>>()

    // État des boutons de l'étape
    private val _stepButtons = MutableLiveData(StepButtonsModelView(false))

    // Liste de tous les contacts
    internal var contacts = listOf<ContactItem>()

    // Mappe de contacts affectés aux favoris
    internal val favoriteContacts = mutableMapOf<Long, ContactItem>()

    // Association du numéro de téléphone pour les contacts favoris
    internal val favoriteNumbers = mutableMapOf<Long, String>()
    // endregion

    val favoriteContactListModelView: LiveData<List<IFavoriteContactModelView>>
        get() = _favoriteContactListModelView

    val stepButtons: LiveData<StepButtonsModelView>
        get() = _stepButtons

    // Liste des différentes lettres de l'alphabet à afficher dans la liste de contacts
    var letters = listOf<String>()
        private set

    // region Error handling
    private var errorHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow
    // endregion

    fun init(onboardingBundleFlow: Flow<List<ContactItem>>) {
        // Chargement des favoris puis de la liste de contacts
        viewModelScope.launch(Dispatchers.IO + errorHandler.coroutineExceptionHandler) {
            // Récupération des contacts du bundle et lancement de la première collecte attendue
            onboardingBundleFlow.map { bundleContacts ->
                bundleContacts.map {
                    favoriteContacts[it.id] = it
                    // Every contact from the bundle must have exactly one number flagged as
                    // favorite; if none is flagged, !! throws and the error is routed through the
                    // error handler's coroutine exception handler before any contact list is
                    // built.
                    favoriteNumbers[it.id] = it.numbers.find { phone -> phone.isFavorite }!!.number
                }
            }.first()

            // loadContacts writes LiveData with .value, which is only allowed on the main thread,
            // so the repository read and the list build are moved off IO here.
            withContext(Dispatchers.Main) {
                // Récupération des contacts du référentiel de contacts et lancement de la seconde collecte attendue
                contacts = contactRepository.getContactsFlow().first()

                // Chargement de la liste de contacts (commune à la liste des favoris et la liste globale)
                loadContacts(contacts)
            }
        }
    }

    /**
     * Rebuilds the whole list from scratch on every call; it is rerun after each favorite change
     * to refresh flags.
     */
    internal fun loadContacts(contactList: List<ContactItem>) {
        // Lettres de l'alphabet ayant des contacts associés
        val alphabetCharset = mutableListOf<String>()
        val currentLocale = Locale.getDefault()
        val indexDefaultLocale = getIndexApi24(currentLocale)
        val defaultLocaleCollator: RuleBasedCollator = indexDefaultLocale.collator

        // Tri par ordre alphabétique du nom
        val sortedContactList = contactList.sortedWith { a, b -> defaultLocaleCollator.compare(a.name, b.name) }

        // Mappage des contacts pour les classer par lettres de l'alphabet
        val lettersMap = HashMap<String?, ArrayList<ContactItem>>()
        for (item in sortedContactList) {
            val bucketIndex = indexDefaultLocale.getBucketIndex(item.name)
            // A bucket index with no matching entry in the index list falls back to the underflow
            // label, so every contact lands under some header.
            val bucketLabel = indexDefaultLocale.toList().getOrNull(bucketIndex)?.label ?: indexDefaultLocale.underflowLabel
            lettersMap.getOrPut(bucketLabel, { ArrayList() }).add(item)
        }

        // Initialisation de la mappe pour avoir une lettre vide s'il n'y a aucun contact associé à cette entrée
        var categoryContactMap = indexDefaultLocale.bucketLabels.distinct().let { keys ->
            keys.associateWith { category -> lettersMap[category] ?: emptyList() }
        }

        // On exclue de la liste finale les lettres qui n'ont pas de contacts associés
        categoryContactMap = categoryContactMap.filter { it.value.isNotEmpty() }

        // Construction de la liste de modèles de vue nécessaire à l'utilisation par la liste de contact
        // La liste contient chaque en-tête de lettre suivi de ses contacts
        val favoriteContactList = mutableListOf<IFavoriteContactModelView>()
        // Headers come out in the index's label order, because associateWith and filter both keep
        // key order; labels with no contacts are already dropped.
        categoryContactMap.forEach { (category, contacts) ->
            // Mise à jour de la liste des différentes lettres de l'alphabet à afficher dans la liste de contacts
            // (la liste contiendra uniquement les lettres pour lesquelles il y a un ou plusieurs contacts)
            val header = FavoriteContactHeaderModelView(category)
            alphabetCharset.add(header.category)
            favoriteContactList.add(header)

            // Mise à jour du numéro favori de chaque contact et de son appartenance aux favoris
            contacts.forEach { contact ->
                val updatedContact = contact.copy(
                    numbers = contact.numbers.map { phone ->
                        phone.copy(isFavorite = favoriteNumbers[contact.id] == phone.number)
                    }
                )
                // Favorite membership is decided by id, while the flagged number comes from
                // favoriteNumbers; a stored number absent from the contact leaves no number
                // flagged.
                val containsFavorite = favoriteContacts.containsKey(contact.id)
                val favoriteContactModelView = FavoriteContactModelView(updatedContact, containsFavorite)
                favoriteContactList.add(favoriteContactModelView)
            }
        }

        // Mise à jour de la liste des différentes lettres de l'alphabet à afficher dans la liste de contacts
        // (la liste contiendra uniquement les lettres pour lesquelles il y a un ou plusieurs contacts)
        letters = alphabetCharset

        // Mise à jour de la liste de contacts et des boutons
        _favoriteContactListModelView.value = favoriteContactList
        // Buttons are enabled unless contacts exist and none is a favorite; an empty contact list
        // therefore leaves them enabled.
        _stepButtons.postValue(StepButtonsModelView(!(favoriteContacts.isEmpty() && contactList.isNotEmpty())))
    }

    /**
     * At most 5 favorites; the sixth addition is refused.
     */
    private fun canAddToFavorites() = favoriteContacts.count() < 5

    fun updateFavorites(item: FavoriteContactModelView): Boolean {
        return if (!favoriteContacts.containsKey(item.contact.id)) {
            // A new favorite starts with the contact's first number; a contact with no numbers
            // makes first() throw.
            addToFavorites(item, item.contact.numbers.first().number)
        } else {
            removeFromFavorites(item)
        }
    }

    /**
     * Returns false and changes nothing when the favorite limit is reached.
     */
    private fun addToFavorites(item: FavoriteContactModelView, number: String): Boolean {
        if (canAddToFavorites()) {
            favoriteContacts[item.contact.id] = item.contact
            favoriteNumbers[item.contact.id] = number

            // Mise à jour de la liste des contacts
            reloadContacts()
            return true
        }
        return false
    }

    private fun removeFromFavorites(item: FavoriteContactModelView): Boolean {
        favoriteContacts.remove(item.contact.id)
        favoriteNumbers.remove(item.contact.id)

        // Mise à jour de la liste des contacts
        reloadContacts()

        // On peut toujours supprimer un contact dans la liste des favoris
        return true
    }

    private fun reloadContacts() {
        loadContacts(contacts)
    }

    fun getFavoriteContacts(): List<ContactItem> {
        // On met à jour le flag de favoris en fonction du numéro de téléphone stocké dans la mappe des favoris
        favoriteNumbers.forEach { (id, phone) ->
            val contact = favoriteContacts[id]!!
            // The !! relies on favoriteContacts and favoriteNumbers always holding the same ids;
            // every add and remove in this class updates both maps together.
            favoriteContacts[id] = contact.copy(numbers = contact.numbers.map { it.copy(isFavorite = phone == it.number) })
        }
        // Sorted with the repository comparator, not the locale collator used for the on-screen
        // list.
        return favoriteContacts.values.sortedWith(ContactRepository.DEFAULT_COMPARATOR)
    }

    fun findHeaderPosition(string: String): Int {
        return if (string.isNotBlank()) {
            // Returns -1 for a blank string, when no list has been published yet, or when no
            // header matches.
            favoriteContactListModelView.value?.indexOfFirst { it is FavoriteContactHeaderModelView && string == it.category } ?: -1
        } else {
            -1
        }
    }

    /**
     * A number picker is shown only for contacts with more than one number that can still be added
     * or are already favorites.
     */
    fun isDialogNeeded(item: FavoriteContactModelView): Boolean = if (canAddToFavorites() || favoriteNumbers.containsKey(item.contact.id)) {
        item.contact.numbers.count() > 1
    } else {
        // Si la limite des favoris est atteinte et que le contact n'est pas déjà un favori, aucun popup n'est nécessaire (ajout impossible)
        false
    }

    fun updateFavoritePhoneNumber(item: FavoriteContactModelView, number: String): Boolean {
        // Picking the number already stored toggles the contact out of favorites; picking another
        // number replaces it.
        return if (favoriteNumbers.containsKey(item.contact.id) && favoriteNumbers[item.contact.id] == number) {
            // Si le contact est déjà associé aux favoris et qu'il s'agit du même numéro de téléphone, on le supprime
            removeFromFavorites(item)
        } else if (favoriteNumbers.containsKey(item.contact.id)) {
            // Si le contact est déjà associé aux favoris mais qu'il s'agit d'un autre numéro de téléphone, on le met à jour
            favoriteNumbers[item.contact.id] = number
            // Mise à jour de la liste des contacts
            reloadContacts()
            true
        } else {
            // Si le contact n'est pas associé aux favoris, on l'ajoute
            addToFavorites(item, number)
        }
    }
}
