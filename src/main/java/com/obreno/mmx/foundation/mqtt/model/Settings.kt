/*
 * Holds broker connection settings, and isValid requires both url and token to be non-blank.
 */
package com.obreno.mmx.foundation.mqtt.model

data class Settings(
        var serverUrl: String,
        var serverPort: Int,
        var token: String) {

    /**
     * Leaves token empty, so isValid stays false until a token is assigned.
     */
    constructor(serverUrl: String, serverPort: Int): this(serverUrl,serverPort,"")

    /**
     * url and port start from the constructor values but are separate vars, so later changes to
     * serverUrl or serverPort do not reach them.
     */
    var url: String = serverUrl
    var port: Int = serverPort
    private val btnSSL = true
    val cleanSession = true
    var clientId: String = ""
    val username = "IMA_OAUTH_ACCESS_TOKEN"

    val isValid get() = url.isNotBlank() && token.isNotBlank()


    override fun toString(): String {
        return "Settings{" +
                "serverUrl='" + serverUrl + '\''.toString() +
                ", port=" + port +
                ", btnSSL=" + btnSSL +
                ", cleanSession=" + cleanSession +
                ", clientId=" + clientId +
                ", username='" + username + '\''.toString() +
                ", password='" + token + '\''.toString() +
                '}'.toString()
    }
}
