/*
 * Holds the ordered onboarding steps of one group in a state flow, each paired with a flag marking
 * the current step. `init` must run first: it finds the group by tag in the Koin-injected
 * orchestrator, runs its skipped-step prefetch and wraps its step helpers; until then every query
 * sees an empty list. Callers then mark steps current by tag, move to the next step, fetch typed
 * helpers, and finally save, which needs every step completed.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.onboarding

import androidx.lifecycle.LiveData
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.AOnboardingStepHelper
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class OnboardingMainViewModel : ABaseViewModel() {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val useCaseOrchestrator: AUseCaseOrchestrator by KoinJavaComponent.inject(AUseCaseOrchestrator::class.java)

    private val stepListStateFlow = MutableStateFlow(emptyList<StepItemWrapper>())

    // Init handler & LiveData
    private val loadingHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    suspend fun init(groupTag: String?) {
        // Post loading
        loadingHandler.loadingLiveData.postValue(true)

        // A missing tag throws, and loading then stays true because the later release post is
        // skipped.
        val group = useCaseOrchestrator.onboardingStepGroupList
            .firstOrNull { it.groupTag == groupTag }
            ?: throw RuntimeException("Onboarding groupTag not found!")

        // Runs before stepHelperList is read, so the wrapped list reflects whatever this call
        // changes.
        group.prefetchSkippedStepRemoval()
        stepListStateFlow.value = group.stepHelperList.map { stepHelper ->
            StepItemWrapper(
                isCurrent = false,
                stepHelper = stepHelper
            )
        }

        // Release loading
        loadingHandler.loadingLiveData.postValue(false)
    }

    /**
     * Keeps list order; each entry's current flag comes from the last updateCurrentStep call.
     */
    fun getStepTagList(onlyNumbered: Boolean = false) = stepListStateFlow.value.let { list ->
        if( onlyNumbered )
            list.filter { it.stepHelper.isNumberedStep }
        else
            list
    }.map { StepTagInfo(it.stepHelper.stepContentTag, it.isCurrent) }

    /**
     * The cast is unchecked: a wrong T fails only where the caller uses the result, and an unknown
     * tag makes first throw.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AOnboardingStepHelper> getStepHelper(stepContentTag: String) = stepListStateFlow.value
        .first { it.stepHelper.stepContentTag == stepContentTag }
        .stepHelper as T

    fun updateCurrentStep(stepContentTag: String) {
        val index = stepListStateFlow.value.indexOfFirst { it.stepHelper.stepContentTag == stepContentTag }
        // A missing tag gives -1, so only the lower bound can fail; with duplicate tags only the
        // first match becomes current.
        if( index >= 0 && index < stepListStateFlow.value.size){
            // Apply change
            stepListStateFlow.value = stepListStateFlow.value.mapIndexed { i, stepItemWrapper ->
                stepItemWrapper.copy(
                    isCurrent = ( index == i )
                )
            }
        }
        else Timber.d("Onboarding step $stepContentTag is out of bound!")
    }

    fun getNextStepHelper(): AOnboardingStepHelper? {
        val stepList = stepListStateFlow.value

        // Find the current step index or get the first item.
        val indexOfCurrent = stepList.indexOfFirst { it.isCurrent }
        // With no current step this returns the first step; with three steps and the third
        // current, index 3 gives null.
        val index = if( indexOfCurrent == -1 ) 0 else indexOfCurrent + 1
        return stepList.getOrNull(index)?.stepHelper
    }

    suspend fun saveOnboardingData() {
        // Check completion for all steps.
        val allCompleted = stepListStateFlow.value.all { it.stepHelper.isCompleted().safe() }
        if( allCompleted == false ){
            // Tags of incomplete steps are joined without spaces, such as "intro,profile".
            val completionInformation = stepListStateFlow.value
                .filter { !it.stepHelper.isCompleted().safe() }
                .joinToString(separator = ",") { it.stepHelper.stepContentTag }
            throw RuntimeException("Some steps of the group are not completed! :: $completionInformation")
        }

        // Save the current state of every step
        stepListStateFlow.value.forEach { it.stepHelper.saveCurrentState() }
    }

    private data class StepItemWrapper(
        val isCurrent: Boolean,
        val stepHelper: AOnboardingStepHelper
    )

    data class StepTagInfo(
        val stepTag: String,
        val isCurrent: Boolean,
    )
}
