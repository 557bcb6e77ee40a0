package com.peldeto.bouser.mym.rest.mapping;


/**
 * A file attached to a customer service incident, once uploaded.
 */
public class Attachment {

    private String id;
    private String name;
    private String url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
