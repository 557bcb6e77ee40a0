/*
 * Gives the static DownloaderCertificates.performDownload an instance form behind
 * ICertificateDownloaderWrapper.
 */
package com.obreno.cd2.careasyapps.wrappers;

import com.obreno.cd2.careasyapps.IBasicCallbackListener;
import com.obreno.cd2.careasyapps.certificates.DownloaderCertificates;
import com.obreno.cd2.careasyapps.wrappers.interfaces.ICertificateDownloaderWrapper;

/**
 * Downloads certificates through DownloaderCertificates (HTTPS with host check and pinning).
 */
public class CertificateDownloaderWrapper implements ICertificateDownloaderWrapper {

    @Override
    public void performDownload(String url, IBasicCallbackListener listener) {
        // The url and listener go through unchanged; DownloaderCertificates decides what the
        // listener receives and on which thread.
        DownloaderCertificates.performDownload(url, listener);
    }
}
