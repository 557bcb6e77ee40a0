/*
 * Downloads a certificate over HTTPS and reports the outcome to an IBasicCallbackListener.
 * performDownload does the request on a new thread and posts the outcome to a Handler tied to the
 * calling thread's Looper, preparing and running that Looper when the caller is not the main
 * thread. The connection uses a TLSv1.2 socket factory whose trust manager accepts a chain that
 * the platform default trusts or, failing that, one that passes public-key pinning against
 * Config.Certificates.VALID_PINS. Its hostname verifier also requires the host to match a fixed
 * pki name pattern. Success returns a map with the HTTP code and the body bytes; failure returns
 * CeaError 451 or 450.
 */
package com.obreno.cd2.careasyapps.certificates;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.Config;
import com.obreno.cd2.careasyapps.IBasicCallbackListener;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class DownloaderCertificates {
    /**
     * Size of the chunks in which the response body is copied.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * Resolved once when the class loads; if the lookup fails it is null, and the pin check alone
     * then decides trust.
     */
    private static final X509TrustManager defaultTrustManager = getDefaultTrustManager();

    private static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CAs.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("Exception getDefaultTrustManager: " + e.toString());
        }
        return null;
    }

    /***
     * Méthode de download effective
     */
    @SuppressWarnings("ConstantConditions")
    public static void performDownload(final String downloadURL, final IBasicCallbackListener listener) {
        // A Handler needs a Looper on the current thread; prepare is called only when none exists,
        // because calling it a second time throws.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        // Callbacks posted here run on the calling thread, not on the download thread.
        final Handler handler = new Handler(Looper.myLooper());

        Thread localThread = new Thread(() -> {
            Map<String, Object> map = new HashMap<>();
            HttpsURLConnection connection = null;

            try {
                URL url = new URL(downloadURL);

                PIMSLogger.INSTANCE.v(String.format("url: %s", downloadURL));

                connection = (HttpsURLConnection) url.openConnection();
                connection.addRequestProperty("Cache-Control", "no-cache");

                // Both are set before getResponseCode, which opens the connection and performs the
                // TLS handshake.
                connection.setSSLSocketFactory(getSSLSocketFactory());
                connection.setHostnameVerifier(getPkiHostnameVerifier());

                // Handshake, pinning and hostname failures all appear here as IOException and go
                // to the catch below.
                int response = connection.getResponseCode();

                if (response == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int bytesRead;
                    // Copies the body in 4096-byte chunks until read returns -1.
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        output.write(buffer, 0, bytesRead);
                    }
                    output.flush();
                    inputStream.close();

                    PIMSLogger.INSTANCE.v("performDownload: certificate downloaded");

                    byte[] downloadedCRL = output.toByteArray();
                    PIMSLogger
                            .INSTANCE
                            .v(String.format("performDownload: downloadedCRL size: %d", downloadedCRL.length));

                    // The listener receives "resultCode" as an Integer (200 here) and
                    // "certificate" as the raw body bytes.
                    map.put("resultCode", response);
                    map.put("certificate", downloadedCRL);

                    handler.post(() -> listener.result(map));
                } else {
                    PIMSLogger.INSTANCE.v(String.format("performDownload: bad connection (%d) for URL: %s", response, downloadURL));

                    // A 403 or 404 becomes 451 "Certificate Unavailable"; any other non-200 code,
                    // such as 500 or 302, becomes 450.
                    if (response == HttpURLConnection.HTTP_FORBIDDEN || response == HttpURLConnection.HTTP_NOT_FOUND) {
                        handler.post(() -> listener.error(new CeaError(451, "Certificate Unavailable")));
                    } else {
                        handler.post(() -> listener.error(new CeaError(450, "Unable to download certificate")));
                    }
                }
            } catch (IOException e) {
                PIMSLogger.INSTANCE.v("performDownload: " + downloadURL);
                PIMSLogger.INSTANCE.v(e, "performDownload: ");

                // I/O and TLS failures both become code 450, with no message.
                handler.post(() -> listener.error(new CeaError(450)));
            } finally {
                // Runs on every path, including after an exception.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
        localThread.start();

        // Ne Pas faire ce test dans le thread ou la valeur retournee pourrait ne pas etre correcte
        boolean isMainThread = Looper.getMainLooper().isCurrentThread();
        // On a worker thread, loop() blocks this call inside the thread's message loop so the
        // posted callback can run there; the main thread already has a running loop.
        if (!isMainThread) {
            Looper.loop();
        }
    }

    private static HostnameVerifier getPkiHostnameVerifier() {
        return (hostname, session) -> {
            // Both conditions must hold: the name matches the pki pattern, with optional
            // ".preprod" and ".nea" labels, and it passes the default verification against the
            // certificate.
            boolean matches = hostname.matches("^pki(\\.preprod)?(\\.nea)?\\.p3cs\\.com$");
            return matches && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        };
    }

    private static SSLSocketFactory getSSLSocketFactory() {
        // This pinning factory is the only one performDownload uses.
        return getSSLSocketFactoryPinning();
    }

    private static SSLSocketFactory getSSLSocketFactoryPinning() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");

            X509TrustManager[] tmArray = new X509TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            if (defaultTrustManager != null) {
                                try {
                                    defaultTrustManager.checkClientTrusted(chain, authType);
                                } catch (Exception e1) {
                                    validateChain(chain);
                                }
                            } else {
                                validateChain(chain);
                            }
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            // The default trust check runs first; if it throws for any reason, the
                            // chain is accepted when validateChain succeeds, so a pinned chain is
                            // trusted even when the system CAs reject it. The client-side check
                            // above follows the same order.
                            if (defaultTrustManager != null) {
                                try {
                                    defaultTrustManager.checkServerTrusted(chain, authType);
                                } catch (Exception e1) {
                                    validateChain(chain);
                                }
                            } else {
                                validateChain(chain);
                            }
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    }
            };

            // With null key managers, no client certificate is presented.
            sslContext.init(null, tmArray, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("Exception getSSLSocketFactoryPinning: " + e.toString());
        }
        // Reached only when the context setup above throws; the cause is logged.
        return null;
    }

    /**
     * Each pin is the Base64 (NO_WRAP) SHA-256 of one certificate's encoded public key. digest()
     * resets the digest, so pins do not accumulate across certificates. Returns on the first pin
     * found in VALID_PINS, provided each certificate up to it signed the one before it. Otherwise,
     * including for an empty chain, it throws with every computed
     * pin in the message.
     */
    private static void validateChain(X509Certificate[] chain) throws CertificateException {
        StringBuilder logString = new StringBuilder();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");

            for (int i = 0; i < chain.length; i++) {
                Certificate certificate = chain[i];
                if (i > 0) {
                    // Throws when certificate i-1 was not signed by certificate i's key; such
                    // errors are GeneralSecurityException and are wrapped in CertificateException
                    // below.
                    chain[i - 1].verify(certificate.getPublicKey());
                }
                byte[] publicKey = certificate.getPublicKey().getEncoded();
                messageDigest.update(publicKey, 0, publicKey.length);
                String pin = Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP);
                logString.append("    sha256/").append(pin).append(" : ").append(certificate.getPublicKey().toString()).append("\n");

                // For a chain [leaf, intermediate, root] in which only the intermediate is pinned,
                // the leaf is checked against the intermediate's key, the intermediate's pin
                // matches, and the root is never examined.
                if (Config.Certificates.VALID_PINS.contains(pin)) {
                    return;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }

        throw new CertificateException("Certificate pinning failure\n  Peer certificate chain:\n" + logString);
    }

    @SuppressWarnings("unused")
    private static SSLSocketFactory getSSLSocketFactoryEmpty() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");

            X509TrustManager[] tmArray = new X509TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            PIMSLogger.INSTANCE.v("checkClientTrusted: ");
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            PIMSLogger.INSTANCE.v("checkServerTrusted: ");
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    }
            };

            sslContext.init(null, tmArray, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("Exception getSSLSocketFactoryAllCerts: " + e.toString());
        }
        return null;
    }
}
