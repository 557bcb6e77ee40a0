/*
 * Immutable value that the constructor fills in and the getters return unchanged. None of the five
 * values is checked, so a null is stored as it is. The value carries the certificate kind, the
 * UIN, the environment, the cypher and the listener together in one argument.
 */
package com.obreno.cd2.careasyapps.certificates;

import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.IBasicCallbackListener;
import com.obreno.cd2.careasyapps.devices.CeaCertificateCypher;

/**
 * What a device asks the certificate manager for: which certificate, the UIN for a head unit
 * certificate, the environment and cypher, and where the answer goes.
 */
public class CeaCertificateGetParameters {

    private final CeaCertificate certificate;
    /**
     * For HUCRT the certificate is kept as "<UIN>.crt", so this UIN selects the file. The other
     * certificates have fixed file names.
     */
    private final String uin;
    private final CeaEnvironment newEnvironment;
    private final CeaCertificateCypher newCypher;
    /**
     * The IBasicCallbackListener interface gives a result method taking a Map and an error method
     * taking a CeaError.
     */
    private final IBasicCallbackListener callbackListener;

    public CeaCertificateGetParameters(CeaCertificate certificate, String uin, CeaEnvironment newEnvironment,
                                       CeaCertificateCypher newCypher, IBasicCallbackListener callbackListener) {
        this.certificate = certificate;
        this.uin = uin;
        this.newEnvironment = newEnvironment;
        this.newCypher = newCypher;
        this.callbackListener = callbackListener;
    }

    public CeaCertificate getCertificate() {
        return certificate;
    }

    public String getUin() {
        return uin;
    }

    public CeaEnvironment getNewEnvironment() {
        return newEnvironment;
    }

    public CeaCertificateCypher getNewCypher() {
        return newCypher;
    }

    public IBasicCallbackListener getCallbackListener() {
        return callbackListener;
    }
}
