/*
 * Holds one service contract as parsed from back-office JSON; every field is set by the parser or
 * by its setter and read back unchanged, with no checks or conversion.
 */
package com.peldeto.bouser.mym.rest.mapping;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

/**
 * A service contract of a car as the back office sends it; status follows the back-office codes
 * (1 standby, 2 active...). Dates are in seconds.
 */
public class ContractServiceInfo {

    /**
     * Fields without an annotation are read under a key derived from the field name, so renaming
     * one of them changes the JSON key it expects.
     */
    private String id;
    private String type;
    /**
     * A primitive cannot hold null, so a missing or null key leaves 0 here, and a missing status
     * cannot be told apart from a sent 0.
     */
    private int status;
    private int level;
    /**
     * The annotation fixes the JSON key, so the Java field can be renamed without changing what is
     * read; the same holds for every annotated field here.
     */
    @SerializedName("start_date")
    private Date startDate;
    @SerializedName("end_date")
    private Date endDate;
    /**
     * Stays null, not empty, when the key is absent; the getter returns this stored list itself,
     * not a copy.
     */
    private List<String> products;
    private String label;
    @SerializedName("code_secure")
    private String codeSecure;
    @SerializedName("association_id")
    private String associationId;
    @SerializedName("list_fds")
    private List<String> listFDS;
    private String title;
    /**
     * An absent key leaves this and freeTrial false, which reads the same as an explicit false.
     */
    @SerializedName("is_extensible")
    private boolean extensible;
    private String category;
    @SerializedName("status_reason")
    private String statusReason;
    @SerializedName("has_free_trial")
    private boolean freeTrial;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public Date getStartDate() { return startDate; }
    public void setStartDate(Date startDate) { this.startDate = startDate; }
    public Date getEndDate() { return endDate; }
    public void setEndDate(Date endDate) { this.endDate = endDate; }
    public List<String> getProducts() { return products; }
    public void setProducts(List<String> products) { this.products = products; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getCodeSecure() { return codeSecure; }
    public void setCodeSecure(String codeSecure) { this.codeSecure = codeSecure; }
    public String getAssociationId() { return associationId; }
    public void setAssociationId(String associationId) { this.associationId = associationId; }
    public List<String> getListFDS() { return listFDS; }
    public void setListFDS(List<String> listFDS) { this.listFDS = listFDS; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isExtensible() { return extensible; }
    public void setExtensible(boolean extensible) { this.extensible = extensible; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getStatusReason() { return statusReason; }
    public void setStatusReason(String statusReason) { this.statusReason = statusReason; }
    public boolean isFreeTrial() { return freeTrial; }
    public void setFreeTrial(boolean freeTrial) { this.freeTrial = freeTrial; }
}
