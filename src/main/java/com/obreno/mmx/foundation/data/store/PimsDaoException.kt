package com.obreno.mmx.foundation.data.store

import com.obreno.mmx.foundation.monitoring.PIMSError

/**
 * A massive store import or export failed; [error] says which table and how.
 */
class PimsDaoException(val error: PIMSError) : Exception(error.message)
