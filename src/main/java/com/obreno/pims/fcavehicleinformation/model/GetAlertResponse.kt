/*
 * Wraps one ReportCard; the field is a var, so it can be reassigned.
 */
package com.obreno.pims.fcavehicleinformation.model

data class GetAlertResponse(
        var reportCard: ReportCard
)
