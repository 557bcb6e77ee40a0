package com.obreno.pims.longrangeremote.model

import android.media.tv.TvContract
import com.obreno.pims.longrangeremote.enums.PrecondAvailable

/**
 * Every field is optional, and an empty construction gives zeros and nulls.
 */
data class PreconditioningState(val asap: Int = 0, val available: PrecondAvailable? = null, val programs: TvContract.Programs? = null, val status: Int = 0)
