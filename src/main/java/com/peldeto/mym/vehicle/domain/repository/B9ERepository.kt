package com.peldeto.mym.vehicle.domain.repository

/**
 * Where the B9E card sends the user: the Kuantic fleet web site of the app parameters.
 */
interface B9ERepository {

    /** The Kuantic site URL without query, "" when the parameters give none. */
    fun getKuanticUrl(): String
}
