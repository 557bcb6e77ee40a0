package com.peldeto.bouser.mym.rest.logsincident.mapping.post;


/**
 * Answer to an incident declaration: the id of the created incident and its reference number.
 */
public class CreateLogIncident {

    private String id;
    private String number;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
}
