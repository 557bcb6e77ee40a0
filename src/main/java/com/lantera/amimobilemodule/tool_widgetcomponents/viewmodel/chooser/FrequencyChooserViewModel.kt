package com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.chooser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.model.dictionary.getNodeAt
import com.lantera.amimobilemodule.tool_widgetcomponents.model.dictionary.makeDictionaryTree
import com.lantera.amimobilemodule.tool_widgetcomponents.model.frequency.FrequencyFilterAction
import com.lantera.amimobilemodule.tool_widgetcomponents.model.frequency.RadioFrequency

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * A [ViewModel] used to choose a radio frequency.
 */
internal class FrequencyChooserViewModel : ViewModel() {

    /**
     * Indexed by digit, so entry i must be the icon for digit i.
     */
    private val actionIcons = arrayOf(
        R.drawable.frequency_filter_button_number_0,
        R.drawable.frequency_filter_button_number_1,
        R.drawable.frequency_filter_button_number_2,
        R.drawable.frequency_filter_button_number_3,
        R.drawable.frequency_filter_button_number_4,
        R.drawable.frequency_filter_button_number_5,
        R.drawable.frequency_filter_button_number_6,
        R.drawable.frequency_filter_button_number_7,
        R.drawable.frequency_filter_button_number_8,
        R.drawable.frequency_filter_button_number_9)
    /**
     * This order sets the keypad layout: 1 to 9, then Delete, 0 and Dot.
     */
    private val allActions =
        (1..9).map { FrequencyFilterAction.Number(it) } + FrequencyFilterAction.Delete +
            FrequencyFilterAction.Number(0) + FrequencyFilterAction.Dot

    /**
     * Holds a label key, resolved through LabelManager when the title is built.
     */
    private val defaultTitleLabel = MutableStateFlow("")

    /**
     * The text that the user is typed on frequency filter actions.
     */
    private val typedText = MutableStateFlow("")

    /**
     * The list of all radios on which the user can search.
     */
    private val allRadios = MutableStateFlow(emptyList<RadioFrequency>())

    /**
     * The dictionary tree built from the frequencies and the numeric parts of the radio names.
     */
    private val dictionaryTree = allRadios
        .map {
            // Both frequencies and the leading numeric part of names feed the tree. For example, a
            // name "104.3 FM" adds "104.3", and a name with no leading digit adds nothing. The set
            // drops duplicates.
            val frequencyStrings = it.map(RadioFrequency::frequencyString)
            val numericPart = it.mapNotNull(RadioFrequency::name).mapNotNull(::getNumericPart)
            makeDictionaryTree((frequencyStrings + numericPart).toSet())
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The radio that the user is selected in UI.
     */
    val selectedRadio: MutableStateFlow<RadioFrequency?> = MutableStateFlow(null)

    /**
     * Returns the leading numeric part (digits and dots) of the string, if any.
     */
    private fun getNumericPart(string: String) =
        Regex("^[0-9\\.]+").find(string)?.value

    /**
     * The list of radios that match with the current text.
     */
    val selectableRadios: Flow<List<RadioFrequencyModelView>> =
        combine(allRadios, typedText, selectedRadio) { radios, text, selected ->
            if (text.isEmpty()){
                // No text means no list, not the full list.
                emptyList()
            } else {
                radios.filter {
                    // Names are matched by prefix on the whole name, while the tree holds only
                    // their numeric part.
                    it.frequencyString.startsWith(text) || (it.name?.startsWith(text) == true)
                }.map {
                    RadioFrequencyModelView(
                        radio = it,
                        isSelected = selected == it
                    )
                }.sortedBy { it.radio.frequencyString }
            }
        }

    /**
     * The state of the confirm button.
     */
    val confirmButtonEnabled: Flow<Boolean> =
        selectedRadio.map { it != null }

    /**
     * The list of actions that user can do to filter the frequency displayed.
     */
    val actions: Flow<List<FrequencyFilterActionModelView>> =
        combine(dictionaryTree, typedText) { dictionary, searchedText ->
            val leaves = dictionary.getNodeAt(searchedText, false)?.childNodes ?: dictionary
            // Only digits and dots in the next tree level become enabled keys; any other character
            // is ignored.
            val leavesTranslations = leaves.map {
                when {
                    it.char.isDigit() -> {
                        it.char.digitToIntOrNull()?.let { number -> FrequencyFilterAction.Number(number) }
                    }
                    it.char == '.' -> FrequencyFilterAction.Dot
                    else -> {
                        null
                    }
                }
            }
            // Delete is enabled only when there is text to remove.
            val leavesActions = (leavesTranslations +
                (if (searchedText.isNotEmpty()) FrequencyFilterAction.Delete else null)).filterNotNull()
            // All twelve keys are always returned in the fixed order; only their enabled state
            // changes with the typed text.
            allActions.map {
                FrequencyFilterActionModelView(
                    action = it,
                    imageDrawable = when (it) {
                        is FrequencyFilterAction.Number -> actionIcons[it.digit]
                        is FrequencyFilterAction.Dot -> R.drawable.frequency_filter_button_dot
                        is FrequencyFilterAction.Delete -> R.drawable.frequency_filter_button_arrow
                    },
                    isEnabled = leavesActions.contains(it)
                )
            }
        }

    /**
     * The title to be displayed on toolbar.
     */
    val title: Flow<ToolbarTitleModelView> =
        combine(defaultTitleLabel, typedText) { label, text ->
            if (text.isEmpty()){
                ToolbarTitleModelView(
                    label = LabelManager.getLabel(label),
                    style = R.style.Toolbar_Title)
            } else {
                // Once typing starts, the typed text replaces the label with its own style.
                ToolbarTitleModelView(
                    label = text,
                    style = R.style.Toolbar_Title_SearchedText)
            }
        }

    /**
     * Assigns the default title that is displayed when user not typed in filter.
     * @param toolbarLabelKey the representation of the label to be displayed on toolbar.
     */
    fun setTitleLabel(toolbarLabelKey: String){
        defaultTitleLabel.value = toolbarLabelKey
    }

    /**
     * Assigns a list of [RadioFrequency] on which the user can search.
     * @param radios the list of radios.
     */
    fun setRadiosList(radios: List<RadioFrequency>){
        allRadios.value = radios
    }

    /**
     * Updates the selected radio following the UI.
     * @param radioModelView the clicked element.
     */
    fun onRadoPressed(radioModelView: RadioFrequencyModelView?){
        selectedRadio.update {
            // Pressing the already selected radio, or passing null, clears the selection.
            if (radioModelView != null && it != radioModelView.radio) radioModelView.radio else null
        }
    }

    /**
     * Updates the typed text when the user performs an action.
     * @param action the action done.
     */
    fun onAction(action: FrequencyFilterAction){
        typedText.update {
            val newText = when(action){
                is FrequencyFilterAction.Number -> it + action.digit
                is FrequencyFilterAction.Dot -> it + "."
                is FrequencyFilterAction.Delete -> it.dropLast(1)
            }
            // Delete is always applied; any other key is kept only if the new text is still a path
            // in the dictionary tree, otherwise the text stays unchanged. This keeps typed text a
            // prefix of some frequency or numeric name part, so the keypad never leads to an empty
            // result.
            if (action is FrequencyFilterAction.Delete ||
                dictionaryTree.value.getNodeAt(newText, false) != null){
                newText
            } else {
                it
            }
        }
    }

}
