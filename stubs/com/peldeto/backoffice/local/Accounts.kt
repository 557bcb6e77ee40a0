// Part of the back-office stand-in (LocalBackOffice): the accounts it knows, each with the state the areas keep
// for it, and the tokens it has issued. Reference data files beside these classes are read with [reference].
package com.peldeto.backoffice.local

import com.base.data.datasources.boModels.VehiclesItem
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Account(val email: String) {
    private val state = ConcurrentHashMap<String, Any>()

    /** The account's cars, as GET /me/v1/user lists them (the garage area adds and removes them). */
    val vehicles: MutableList<VehiclesItem> = CopyOnWriteArrayList()

    /** The VIN of the car the user selected last. */
    var selectedVin: String? = null

    /** The state an area keeps for this account under [key], made by [init] on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> state(key: String, init: () -> T): T = state.getOrPut(key, init) as T
}

class Accounts {
    private val accounts = ConcurrentHashMap<String, Account>()
    private val tokens = ConcurrentHashMap<String, String>()

    fun find(email: String): Account? = accounts[email.lowercase()]

    fun getOrCreate(email: String): Account = accounts.getOrPut(email.lowercase()) { Account(email.lowercase()) }

    /** Removes the account and every token issued for it. */
    fun remove(account: Account) {
        accounts.remove(account.email)
        tokens.values.removeIf { it == account.email }
    }

    /** A new token for the account, known to [byToken] from now on. */
    fun issueToken(account: Account): String = UUID.randomUUID().toString().also { tokens[it] = account.email }

    /** Lets a token issued elsewhere (the sign-in service's access token) stand for the account. */
    fun acceptToken(token: String, account: Account) {
        tokens[token] = account.email
    }

    fun byToken(token: String): Account? = tokens[token]?.let { accounts[it] }
}

/** A reference data file beside the back-office classes (e.g. "settings.json"). */
fun reference(name: String): JsonElement =
    (Account::class.java.getResourceAsStream(name) ?: error("reference data $name is missing"))
        .reader(Charsets.UTF_8).use { JsonParser.parseReader(it) }
