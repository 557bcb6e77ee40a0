package com.peldeto.bouser.mym.bo;

import com.google.gson.annotations.SerializedName;

/**
 * Versions below which the app must be updated: the oldest Android version and app version still
 * supported, and the date the client certificate of the app expires.
 */
public class ManagementUpdateValues {

    @SerializedName("android_min_version")
    private int androidMinVersion;
    @SerializedName("app_min_version")
    private String appMinVersion;
    @SerializedName("certificate_expiration_date")
    private String certificateExpirationDate;
    @SerializedName("store_url")
    private String storeUrl;

    public int getAndroidMinVersion() { return androidMinVersion; }
    public void setAndroidMinVersion(int androidMinVersion) { this.androidMinVersion = androidMinVersion; }
    public String getAppMinVersion() { return appMinVersion; }
    public void setAppMinVersion(String appMinVersion) { this.appMinVersion = appMinVersion; }
    public String getCertificateExpirationDate() { return certificateExpirationDate; }
    public void setCertificateExpirationDate(String certificateExpirationDate) { this.certificateExpirationDate = certificateExpirationDate; }
    public String getStoreUrl() { return storeUrl; }
    public void setStoreUrl(String storeUrl) { this.storeUrl = storeUrl; }
}
