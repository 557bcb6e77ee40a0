package com.obreno.cd2.careasyapps.certificates;

import android.util.Base64;

/**
 * Certificates and revocation lists a head unit may ask for. Each is stored in its own file and
 * written to the vehicle through its own CEA signal. The head unit certificate (HUCRT) is stored
 * per UIN, as "<UIN>.crt".
 */
public enum CeaCertificate {
    ECCRT("ECCRT", "ec.crt", "CEA.PKI.EC.Certificate"),
    ECCRL("ECCRL", "ec.crl", "CEA.PKI.EC.CRL"),
    HUCRT("HUCRT", ".crt", "CEA.PKI.HU.Certificate"),
    ICCRT("ICCRT", "ic.crt", "CEA.PKI.IC.Certificate"),
    ICCRL("ICCRL", "ic.crl", "CEA.PKI.IC.CRL"),
    VCACRL("VCACRL", "ca.crl", "CEA.PKI.PSAVCA.CRL");

    private final String name;
    private final String fileName;
    private final String ceaSignalName;

    CeaCertificate(String name, String fileName, String ceaSignalName) {
        this.name = name;
        this.fileName = fileName;
        this.ceaSignalName = ceaSignalName;
    }

    public String getName() {
        return name;
    }

    /**
     * For HUCRT this is only the extension; the UIN comes in front of it.
     */
    public String getFileName() {
        return fileName;
    }

    public String getCeaSignalName() {
        return ceaSignalName;
    }

    public boolean isRevocationList() {
        return fileName.endsWith(".crl");
    }

    /**
     * The signal carries the certificate as Base64 text on one line.
     */
    public String getCertificateValue(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * The certificate stored under this file name. A ".crt" name that is none of the fixed ones
     * is a head unit certificate; any other unknown name gives null.
     */
    public static CeaCertificate getCeaCertificateTypeFromFilename(String fileName) {
        for (CeaCertificate certificate : values()) {
            if (certificate != HUCRT && certificate.fileName.equals(fileName)) {
                return certificate;
            }
        }
        if (fileName != null && fileName.endsWith(HUCRT.fileName)) {
            return HUCRT;
        }
        return null;
    }
}
