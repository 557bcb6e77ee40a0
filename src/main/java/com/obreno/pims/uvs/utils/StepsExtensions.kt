/*
 * Turns steps into result maps: the steps ID plus one nested map per step keyed by its camel-case
 * name, optionally keeping only steps of one status.
 */
package com.obreno.pims.uvs.utils

import com.obreno.pims.uvs.models.Steps

fun Steps.toMap(filter: String = ""): Map<String, Any> {
    // An empty filter, or one matching no status, disables filtering; otherwise the first status
    // whose camel-case name contains the filter ignoring case wins, so "done" picks ALREADY_DONE.
    val step = if (filter.isEmpty()) null else StepStatus.values().firstOrNull {
        it.name.snakeToCamelCase().contains(filter, true)
    }
    val map = hashMapOf<String, Any>(ResultConstant.STEPS_ID to this.stepsID)
    this.getSteps()
        //Filter steps according to the status (Can be null to avoid filter)
        .filter {
            (step == null) || (step.name == it?.status?.name)
        }.forEach {
            // Steps sharing a name overwrite each other, so the last one wins.
            map[it?.name?.name?.snakeToCamelCase() ?: ""] = it!!.toMap()
        }
    return map
}

fun Step.toMap(): Map<String, Any> = mapOf(
    ResultConstant.NAME to this.name.name.snakeToCamelCase(),
    ResultConstant.STATUS to this.status.name.snakeToCamelCase(),
    ResultConstant.ORDER to this.order
)
