package com.obreno.cd2.careasyapps.certificates;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.devices.CeaCertificateCypher;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * One entry of the certificate cache: the file a certificate or revocation list is kept in. The
 * entry is pending download while the file is missing, empty, unreadable as X.509 data or out of
 * date; verifyEntry checks it again after the file changed.
 */
class CeaCertificateFile {

    private final File file;
    private final CeaCertificate type;
    private final CeaEnvironment environment;
    private final CeaCertificateCypher cypher;
    private volatile boolean fileAvailable;
    private volatile boolean cryptoOk;

    CeaCertificateFile(File file, CeaCertificate type, CeaEnvironment environment, CeaCertificateCypher cypher) {
        this.file = file;
        this.type = type;
        this.environment = environment;
        this.cypher = cypher;
        verifyEntry();
    }

    String getPath() {
        return file.getPath();
    }

    String getFilename() {
        return file.getName();
    }

    CeaCertificate getType() {
        return type;
    }

    CeaEnvironment getEnvironment() {
        return environment;
    }

    CeaCertificateCypher getCypher() {
        return cypher;
    }

    boolean isDownloadPending() {
        return !isFileAvailableAndCryptoOk();
    }

    boolean isFileAvailableAndCryptoOk() {
        return fileAvailable && cryptoOk;
    }

    /**
     * Checks the file as it is on disk now.
     */
    boolean isCryptoOk() {
        verifyEntry();
        return cryptoOk;
    }

    /**
     * Reads the file again and updates the state of the entry.
     */
    void verifyEntry() {
        fileAvailable = file.exists() && file.length() > 0;
        cryptoOk = fileAvailable && checkCrypto();
        PIMSLogger.INSTANCE.v(String.format("verifyEntry: %s available: %s, crypto ok: %s", file.getName(), fileAvailable, cryptoOk));
    }

    /**
     * A certificate must parse and be within its validity dates; a revocation list must parse and
     * not be past its next update.
     */
    private boolean checkCrypto() {
        try (InputStream inputStream = new FileInputStream(file)) {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            Date now = new Date();
            if (type != null && type.isRevocationList()) {
                X509CRL crl = (X509CRL) factory.generateCRL(inputStream);
                return crl.getNextUpdate() == null || !crl.getNextUpdate().before(now);
            } else {
                X509Certificate certificate = (X509Certificate) factory.generateCertificate(inputStream);
                certificate.checkValidity(now);
                return true;
            }
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("checkCrypto: " + file.getName() + " is not valid: " + e.getMessage());
            return false;
        }
    }
}
