/*
 * Loads a PKCS12 bundle from the app's assets and exposes parts of it: a client-auth SSL socket
 * factory, the first entry's private key, its X.509 certificate, and a trust manager built from
 * the same store. Every function reopens and reloads the asset on its own, using the password from
 * getPass for both the store and the key, so nothing is cached between calls. Failures are logged
 * and null is returned, but each function catches a different set of exceptions, and anything it
 * does not catch reaches the caller.
 */
package com.base.utils

import android.content.Context
import android.util.Log
import com.peldeto.mym.R
import java.io.FileNotFoundException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

fun getSSLFactoryFromPFX(context: Context, certificateFileName: String): SSLSocketFactory? {
    return try {

        val keyStoreType = "PKCS12"
        val keyStore: KeyStore = KeyStore.getInstance(keyStoreType)
        // use closes the asset stream once load has read it, even if load throws.
        context.assets.open(certificateFileName).use { keyStore.load(it, context.getPass()) }

        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(keyStore, context.getPass())
        val keyManagers = kmf.keyManagers
        val sc = SSLContext.getInstance("TLS")
        // Passing null trust managers keeps the platform's default trust; only the key managers
        // are taken from the bundle, to present the client certificate.
        sc.init(keyManagers, null, SecureRandom())
        // This replaces the process-wide default SSLContext, so later code calling
        // SSLContext.getDefault also presents this client certificate.
        SSLContext.setDefault(sc)
        sc.socketFactory
    } catch (e : FileNotFoundException){
        Log.e("FileNotFoundException", "Class: CertificateUtils Method: getSSLFactoryFromPFX failed: $e")
        null
    }

}

fun getPrivateKeyFromPFX(context: Context, certificateFileName: String): PrivateKey? {
    try {
        val keyStoreType = "PKCS12"
        val keyStore: KeyStore = KeyStore.getInstance(keyStoreType)
        context.assets.open(certificateFileName).use { keyStore.load(it, context.getPass()) }
        // Only the first alias is used; an empty store makes nextElement throw
        // NoSuchElementException, which the generic catch below logs.
        val alias = keyStore.aliases().nextElement()

        val key = keyStore.getKey(alias, context.getPass())

        return if (key is PrivateKey) {
            key
        } else  null

    } catch (e : FileNotFoundException){
        Log.e("FileNotFoundException", "Class: CertificateUtils Method: getPrivateKeyFromPFX failed: $e")
    } catch (e : Exception){
        Log.e("Exception", "Class: CertificateUtils Method: getSSLFactoryFromPFX failed: $e")
    }
    return null

}

fun getCertificateFromPFX(context: Context, certificateFileName: String): X509Certificate? {
    try {
        val keyStoreType = "PKCS12"

        val keyStore = KeyStore.getInstance(keyStoreType)
        context.assets.open(certificateFileName).use { keyStore.load(it, context.getPass()) }
        val alias = keyStore.aliases().nextElement()

        // The certificate is returned only when the first alias holds a private key, and it is
        // cast to X509Certificate.
        return if (keyStore.getKey(alias, context.getPass()) is PrivateKey)
            keyStore.getCertificate(alias) as X509Certificate
        else null
    }catch (e : FileNotFoundException){
        Log.e("FileNotFoundException", "Class: CertificateUtils Method: getCertificateFromPFX failed: $e")
    }
    return null

}

fun getTrustManagerFromPFX(context: Context, certificateFileName: String): X509TrustManager? {
    try {
        val keyStoreType = "PKCS12"
        val keyStore = KeyStore.getInstance(keyStoreType)
        context.assets.open(certificateFileName).use { keyStore.load(it, context.getPass()) }

        // Get trust manager from factory
        // Set trust manager factory to use our key store
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // Initialising with the bundle's store makes its certificates the trust anchors in place
        // of the system CA set.
        trustManagerFactory.init(keyStore)


        // Get the custom trust manager
        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
        // check throws IllegalStateException unless the factory yields exactly one
        // X509TrustManager; that exception is not caught here.
        check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
            ("Unexpected default trust managers:"
                    + trustManagers.contentToString())
        }
        return trustManagers[0] as X509TrustManager

    }catch (e : KeyStoreException) {
        Log.e("KeyStoreException", "Class: CertificateUtils Method: getCertificateFromPFX failed: $e")
    }catch (e : FileNotFoundException){
        Log.e("FileNotFoundException", "Class: CertificateUtils Method: getCertificateFromPFX failed: $e")
    }
    return null

}


private fun Context.getPass(): CharArray{

    val mymProd = "releaseOP"
    // mymProd is the constant "releaseOP", which starts with "release", so the condition is always
    // true and mym_prod_pass is always the password used.
    val pass = if (mymProd.startsWith("prod") || mymProd.startsWith("release")) getString(R.string.mym_prod_pass) else getString(R.string.mym_not_prod_pass)
    return pass.toCharArray()
}
