package com.base.authentication.domain.repository

/**
 * Where the back-office tokens of the signed-in user are kept between sessions.
 */
interface TokenStorageRepository {
    fun getMyMToken(): String?
    fun setMyMToken(mymToken: String?)
    fun getCatToken(): String?
    fun setCatToken(catToken: String?)
}
