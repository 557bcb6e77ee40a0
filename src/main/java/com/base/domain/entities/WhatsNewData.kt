package com.base.domain.entities

import com.base.utils.Failure
import com.peldeto.bouser.mym.bo.WhatsNew

/**
 * Data class designed to help emit different data states for WhatsNew data.
 */
data class WhatsNewData(
    /**
     * Available states:
     *   "WhatsNewDataState.SUCCESS" - data was found and parsed successfully
     *   "WhatsNewDataState.ERROR" - there was an error with retrieving/parsing the data
     */
    val state: WhatsNewDataState,

    /**
     * List containing parsed WhatsNew entries.
     */
    val whatsNewList: List<WhatsNew>? = null,

    /**
     * Launch date as a String.
     */
    val launchDate: String? = null,

    /**
     * Optional Failure in-case data couldn't be retrieved/parsed successfully
     */
    val whatsNewDataFailure: Failure? = null
)
