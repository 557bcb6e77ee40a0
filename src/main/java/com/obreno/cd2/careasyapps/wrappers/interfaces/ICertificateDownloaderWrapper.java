package com.obreno.cd2.careasyapps.wrappers.interfaces;

import com.obreno.cd2.careasyapps.IBasicCallbackListener;

/**
 * Downloads one certificate file; the bytes arrive under "certificate" in the result map.
 */
public interface ICertificateDownloaderWrapper {
    void performDownload(String url, IBasicCallbackListener listener);
}
