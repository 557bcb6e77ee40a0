package com.lantera.amimobilemodule.viewmodel.tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import com.lantera.amimobilemodule.view.tutorial.modelview.TutorialModelView
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent.inject

/**
 * The tutorials of the use case, one per tutorial action of the orchestrator; the list follows
 * the label changes.
 */
class TutorialViewModel : ABaseViewModel() {
    private val useCaseOrchestrator: AUseCaseOrchestrator by inject(AUseCaseOrchestrator::class.java)

    val tutorialsListLiveData: LiveData<List<TutorialModelView>> = LabelManager.labelBundleFlow
        .map { useCaseOrchestrator.tutorialActionList.map { TutorialModelView(it.labelKey, it.tag) } }
        .asLiveData()

    /** The tutorial action of that tag, or null. */
    fun getTutorialAction(actionTag: String): ACommonAction? =
        useCaseOrchestrator.tutorialActionList.firstOrNull { it.tag == actionTag }
}
