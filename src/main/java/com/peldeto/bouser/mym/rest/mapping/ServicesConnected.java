/*
 * Holds one connected service as Gson reads it from JSON: plain nullable string fields, each with
 * a getter and a setter and no checks. urlSso and urlCvs take their values from the keys url_sso
 * and url_cvs. Every other field uses its own name as the JSON key, so renaming one of those
 * fields changes the key it maps to.
 */
package com.peldeto.bouser.mym.rest.mapping;

import com.google.gson.annotations.SerializedName;

/**
 * A connected service of a vehicle, as the vehicle data of the back office lists it.
 */
public class ServicesConnected {

    private String id;
    private String title;
    private String description;
    private String url;
    @SerializedName("url_sso")
    private String urlSso;
    @SerializedName("url_cvs")
    private String urlCvs;
    private String category;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getUrlSso() { return urlSso; }
    public void setUrlSso(String urlSso) { this.urlSso = urlSso; }
    public String getUrlCvs() { return urlCvs; }
    public void setUrlCvs(String urlCvs) { this.urlCvs = urlCvs; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
}
