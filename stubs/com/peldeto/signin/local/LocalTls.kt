// Part of the stand-ins that answer over TLS for hosts the code fixes (the sign-in service, the connected-car
// services, the Smartphone Station content server): the key and certificate for those names, made at run time with
// the JDK's keytool, and the TLS context a local server answers with.
package com.peldeto.signin.local

import java.io.File
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object LocalTls {

    /** A key and certificate for [hosts] (named after the first), as [alias] in [file], a PKCS12 store of [password]. */
    fun makeKeys(alias: String, hosts: List<String>, password: String,
                 file: File = File.createTempFile(alias, ".p12").apply { delete(); deleteOnExit() }): KeyStore {
        val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair",
            "-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=${hosts.first()}",
            "-ext", "SAN=" + hosts.joinToString(",") { "dns:$it" }, "-storetype", "PKCS12", "-keystore", file.path,
            "-storepass", password).redirectErrorStream(true).start()
        val output = keytool.inputStream.readBytes().toString(Charsets.UTF_8)
        check(keytool.waitFor() == 0) { "keytool failed: $output" }
        return KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, password.toCharArray()) } }
    }

    /** The TLS context (the JDK's own) of a server answering with the key of [keys]. */
    fun serverContext(keys: KeyStore, password: String): SSLContext = SSLContext.getInstance("TLS", "SunJSSE").apply {
        init(KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keys, password.toCharArray()) }.keyManagers, null, null)
    }
}
