// Stand-in for the brand's sign-in service, which can't be had: the identity provider the PIMS SDK opens with
// AppAuth (authorization page, token endpoint, end of session, under /am/oauth2) and its account web pages (create
// account, change password, change e-mail, disconnect, under /account) at the hosts the code fixes. The run's proxy
// tunnels those hosts to it; it answers over TLS with a key and certificate for those names made at start
// (trustStore: the certificate, for the run to trust). It keeps the accounts created at its pages, refuses a
// wrong password, an unknown client, a wrong redirect address and a code without its PKCE verifier, and signs its
// id_token (HS256, with the client's secret) with what the SDK and AppAuth check.
package com.peldeto.signin.local

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class LocalSignIn private constructor(private val server: HttpsServer) {

    /** A client the service knows (the app): its secret and the addresses it may be sent back to. */
    class Client(val secret: String, val redirectPrefixes: List<String>)

    class Account(val sub: String, @Volatile var email: String, @Volatile var password: String,
                  val givenName: String, val familyName: String)

    private class Request(val clientId: String, val redirectUri: String, val state: String?, val nonce: String?,
                          val challenge: String)

    private class Grant(val clientId: String, val account: Account, val nonce: String?, val expires: Long)

    private val clients = ConcurrentHashMap<String, Client>()
    /**
     * Accounts live only in this map, keyed by the lower-cased e-mail, and a new service starts
     * with none, so they last only as long as this object. An account made at the create-account
     * page or through createAccount is gone once the run ends, which a real sign-in service would
     * not do.
     */
    private val accounts = ConcurrentHashMap<String, Account>()
    private val requests = ConcurrentHashMap<String, Request>()
    private val codes = ConcurrentHashMap<String, Pair<Request, Account>>()
    private val accessTokens = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()

    val port: Int get() = server.address.port

    /** Registers a client, as the service's operator does for an app. */
    fun registerClient(id: String, secret: String, redirectPrefixes: List<String>) {
        clients[id] = Client(secret, redirectPrefixes)
    }

    /** An account as if the user had made it elsewhere (the run's known user). */
    fun createAccount(email: String, password: String, givenName: String, familyName: String): Account =
        Account(UUID.randomUUID().toString(), email, password, givenName, familyName).also { accounts[email.lowercase()] = it }

    fun account(email: String): Account? = accounts[email.lowercase()]

    /** The claims of a valid access token's owner (sub, email, given_name, family_name); null when unknown or expired. */
    fun identity(accessToken: String): Map<String, String>? {
        val grant = accessTokens[accessToken]?.takeIf { it.expires > now() } ?: return null
        return claims(grant.account)
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) = exchange.use {
        val query = form(it.requestURI.rawQuery)
        val body = form(it.requestBody.readBytes().toString(Charsets.UTF_8))
        val path = it.requestURI.path
        val (code, type, text) = when ("${it.requestMethod} $path") {
            "GET /am/oauth2/authorize" -> authorize(query)
            "POST /am/oauth2/authorize" -> signIn(body)
            "POST /am/oauth2/access_token" ->
                token("https://${it.requestHeaders.getFirst("Host").substringBefore(':')}:443/am/oauth2", it.requestHeaders.getFirst("Authorization"), body)
            "GET /am/oauth2/connect/endSession" -> endSession(query)
            "GET /account/create-account", "GET /account/change-password", "GET /account/change-mail" ->
                accountPage(path, query["return_to"], null)
            "POST /account/create-account", "POST /account/change-password", "POST /account/change-mail" ->
                accountChange(path, body)
            "GET /account/disconnect" -> back(query["return_to"])
            else -> Triple(404, JSON, json("error" to "not_found"))
        }
        if (code == 302) it.responseHeaders.add("Location", text)
        val bytes = if (code == 302) ByteArray(0) else text.toByteArray(Charsets.UTF_8)
        it.responseHeaders.add("Content-Type", type)
        it.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) it.responseBody.write(bytes)
    }

    // ---- authorization page and token endpoint

    private fun authorize(query: Map<String, String>): Triple<Int, String, String> {
        val client = clients[query["client_id"]] ?: return page(400, "Unknown client.")
        val redirect = query["redirect_uri"]?.takeIf { uri -> client.redirectPrefixes.any { uri.startsWith(it) } }
            ?: return page(400, "This address may not receive the answer.")
        val challenge = query["code_challenge"]
        // Only the S256 PKCE method is accepted here. The PKCE standard also defines the "plain"
        // method, and a request using it is sent back to the app with error=invalid_request.
        if (query["response_type"] != "code" || challenge == null || query["code_challenge_method"] != "S256") {
            return Triple(302, HTML, redirect + "?error=invalid_request" + (query["state"]?.let { "&state=${enc(it)}" } ?: ""))
        }
        val id = UUID.randomUUID().toString()
        requests[id] = Request(query["client_id"]!!, redirect, query["state"], query["nonce"], challenge)
        return signInForm(id, null)
    }

    private fun signInForm(request: String, error: String?) = page(200, """
        <h1>Sign in</h1>${error?.let { "<p class=\"error\">$it</p>" } ?: ""}
        <form method="post" action="/am/oauth2/authorize">
        <input type="hidden" name="request" value="$request">
        <label>E-mail <input type="email" name="email"></label>
        <label>Password <input type="password" name="password"></label>
        <button type="submit">Sign in</button></form>""")

    private fun signIn(form: Map<String, String>): Triple<Int, String, String> {
        val id = form["request"].orEmpty()
        val request = requests[id] ?: return page(400, "This sign-in has expired: start again from the app.")
        val account = accounts[form["email"].orEmpty().trim().lowercase()]?.takeIf { it.password == form["password"] }
            ?: return signInForm(id, "Wrong e-mail or password.")
        requests.remove(id)
        val code = UUID.randomUUID().toString()
        codes[code] = request to account
        return Triple(302, HTML, request.redirectUri + "?code=$code" + (request.state?.let { "&state=${enc(it)}" } ?: ""))
    }

    /** The token endpoint; [issuer] names the identity provider asked (each brand's host is its own issuer). */
    private fun token(issuer: String, authorization: String?, form: Map<String, String>): Triple<Int, String, String> {
        val (id, secret) = authorization?.takeIf { it.startsWith("Basic ") }
            ?.let { String(Base64.getDecoder().decode(it.removePrefix("Basic ").trim())).split(':', limit = 2) }
            ?.map { URLDecoder.decode(it, "UTF-8") }?.takeIf { it.size == 2 }
            ?: listOf(form["client_id"].orEmpty(), form["client_secret"].orEmpty())
        val client = clients[id]?.takeIf { it.secret == secret } ?: return Triple(401, JSON, json("error" to "invalid_client"))
        val grant = when (form["grant_type"]) {
            "authorization_code" -> {
                val (request, account) = codes.remove(form["code"].orEmpty()) ?: return invalidGrant()
                val verifier = form["code_verifier"].orEmpty()
                val challenge = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))
                if (request.clientId != id || request.redirectUri != form["redirect_uri"] || challenge != request.challenge) {
                    return invalidGrant()
                }
                Grant(id, account, request.nonce, 0)
            }
            "refresh_token" -> refreshTokens[form["refresh_token"].orEmpty()]?.takeIf { it.clientId == id }
                ?.let { Grant(id, it.account, null, 0) } ?: return invalidGrant()
            else -> return Triple(400, JSON, json("error" to "unsupported_grant_type"))
        }
        if (accounts[grant.account.email.lowercase()] !== grant.account) return invalidGrant()
        val access = UUID.randomUUID().toString()
        val refresh = form["refresh_token"] ?: UUID.randomUUID().toString()
        accessTokens[access] = Grant(id, grant.account, null, now() + LIFETIME)
        refreshTokens[refresh] = Grant(id, grant.account, null, 0)
        return Triple(200, JSON, json(
            "access_token" to access, "refresh_token" to refresh, "token_type" to "Bearer", "expires_in" to LIFETIME,
            "scope" to "openid profile email", "id_token" to idToken(issuer, id, client.secret, grant)))
    }

    private fun invalidGrant() = Triple(400, JSON, json("error" to "invalid_grant"))

    /** Ends the session of the id_token given: its tokens are no longer valid. */
    private fun endSession(query: Map<String, String>): Triple<Int, String, String> {
        val sub = query["id_token_hint"]?.split('.')?.getOrNull(1)
            ?.let { runCatching { gson.fromJson(String(Base64.getUrlDecoder().decode(it)), Map::class.java)["sub"] }.getOrNull() }
            ?: return Triple(400, JSON, json("error" to "invalid id_token_hint"))
        accessTokens.values.removeIf { it.account.sub == sub }
        refreshTokens.values.removeIf { it.account.sub == sub }
        return Triple(200, JSON, "{}")
    }

    private fun idToken(issuer: String, clientId: String, secret: String, grant: Grant): String {
        val now = now()
        val claims = claims(grant.account) + mapOf("iss" to issuer, "aud" to listOf(clientId), "iat" to now,
            "exp" to now + LIFETIME) + (grant.nonce?.let { mapOf("nonce" to it) } ?: emptyMap())
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val signed = b64.encodeToString(json("alg" to "HS256", "typ" to "JWT").toByteArray()) + "." +
            b64.encodeToString(gson.toJson(claims).toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        return signed + "." + b64.encodeToString(mac.doFinal(signed.toByteArray()))
    }

    private fun claims(account: Account) = mapOf("sub" to account.sub, "email" to account.email,
        "given_name" to account.givenName, "family_name" to account.familyName)

    // ---- account pages

    private fun accountPage(path: String, returnTo: String?, error: String?): Triple<Int, String, String> {
        if (returnTo == null || clients.values.none { c -> c.redirectPrefixes.any { returnTo.startsWith(it) } }) {
            return page(400, "This address may not receive the answer.")
        }
        val fields = when (path) {
            "/account/create-account" -> listOf("given_name" to "text", "family_name" to "text", "email" to "email", "password" to "password")
            "/account/change-password" -> listOf("email" to "email", "password" to "password", "new_password" to "password")
            else -> listOf("email" to "email", "password" to "password", "new_email" to "email")
        }
        return page(200, "<h1>${path.substringAfterLast('/')}</h1>" + (error?.let { "<p class=\"error\">$it</p>" } ?: "") +
            "<form method=\"post\" action=\"$path\"><input type=\"hidden\" name=\"return_to\" value=\"${returnTo.replace("\"", "&quot;")}\">" +
            fields.joinToString("") { (name, type) -> "<label>$name <input type=\"$type\" name=\"$name\"></label>" } +
            "<button type=\"submit\">Save</button></form>")
    }

    private fun accountChange(path: String, form: Map<String, String>): Triple<Int, String, String> {
        val returnTo = form["return_to"]
        val email = form["email"].orEmpty().trim()
        val again = { error: String -> accountPage(path, returnTo, error) }
        if (path == "/account/create-account") {
            if (email.isEmpty() || form["password"].isNullOrEmpty()) return again("E-mail and password are needed.")
            if (accounts.containsKey(email.lowercase())) return again("An account already exists for this e-mail.")
            createAccount(email, form["password"]!!, form["given_name"].orEmpty(), form["family_name"].orEmpty())
            return back(returnTo)
        }
        val account = accounts[email.lowercase()]?.takeIf { it.password == form["password"] }
            ?: return again("Wrong e-mail or password.")
        if (path == "/account/change-password") {
            account.password = form["new_password"]?.takeIf { it.isNotEmpty() } ?: return again("A new password is needed.")
        } else {
            val newEmail = form["new_email"].orEmpty().trim().takeIf { it.contains('@') } ?: return again("A new e-mail is needed.")
            if (accounts.putIfAbsent(newEmail.lowercase(), account) != null) return again("An account already exists for this e-mail.")
            accounts.remove(account.email.lowercase())
            account.email = newEmail
        }
        return back(returnTo)
    }

    private fun back(returnTo: String?): Triple<Int, String, String> =
        if (returnTo == null) page(400, "No address to return to.")
        else Triple(302, HTML, returnTo + (if ('?' in returnTo) "&" else "?") + "status=success")

    companion object {
        private const val HTML = "text/html; charset=utf-8"
        private const val JSON = "application/json; charset=utf-8"
        private const val LIFETIME = 3600L
        private val gson = Gson()

        /** The key and certificate for the hosts served, made once per run (keytool), and its trust store. */
        private var keys: Pair<KeyStore, File>? = null
        private val hosts = mutableListOf<String>()

        /** A trust store (PKCS12, password [STORE_PASSWORD]) holding the certificate the service answers with. */
        val trustStore: File get() = checkNotNull(keys) { "not started" }.second
        const val STORE_PASSWORD = "local-sign-in"

        private fun now() = System.currentTimeMillis() / 1000
        private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")
        private fun json(vararg pairs: Pair<String, Any>) = gson.toJson(mapOf(*pairs))
        private fun page(code: Int, content: String) = Triple(code, HTML, "<!DOCTYPE html><html><body>$content</body></html>")

        private fun form(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

        /** Starts the service on a free local port, with a certificate for [hosts] (the names it answers for). */
        @Synchronized
        fun start(hosts: List<String>): LocalSignIn {
            if (keys == null || !this.hosts.containsAll(hosts)) {
                this.hosts.clear()
                this.hosts += hosts
                keys = makeKeys(hosts)
            }
            val context = LocalTls.serverContext(keys!!.first, STORE_PASSWORD)
            // JSSE reads its tables of curves once, from the first provider that has them: done now, before the
            // device's own provider (Robolectric's Conscrypt, which lacks some of them) is put first
            context.createSSLEngine()
            val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            server.httpsConfigurator = HttpsConfigurator(context)
            val signIn = LocalSignIn(server)
            server.createContext("/") { signIn.answer(it) }
            server.executor = Executors.newCachedThreadPool()
            server.start()
            return signIn
        }

        private fun makeKeys(hosts: List<String>): Pair<KeyStore, File> {
            val dir = File(System.getProperty("java.io.tmpdir"), "local-sign-in-${UUID.randomUUID()}").apply { mkdirs(); deleteOnExit() }
            val keyFile = File(dir, "keys.p12")
            val keyStore = LocalTls.makeKeys("signin", hosts, STORE_PASSWORD, keyFile)
            val trust = KeyStore.getInstance("PKCS12").apply {
                load(null, null)
                setCertificateEntry("signin", keyStore.getCertificate("signin"))
            }
            val trustFile = File(dir, "trust.p12")
            trustFile.outputStream().use { trust.store(it, STORE_PASSWORD.toCharArray()) }
            keyFile.deleteOnExit(); trustFile.deleteOnExit()
            return keyStore to trustFile
        }
    }
}
