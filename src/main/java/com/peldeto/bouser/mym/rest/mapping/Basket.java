package com.peldeto.bouser.mym.rest.mapping;

import java.util.List;

/**
 * A dealer quotation basket: until when it can be changed ("yyyyMMddHHmm") and the titles of the
 * operations it holds.
 */
public class Basket {

    private int id;
    private String dateLimite;
    private List<String> listeLigneBaskets;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getDateLimite() { return dateLimite; }
    public void setDateLimite(String dateLimite) { this.dateLimite = dateLimite; }
    public List<String> getListeLigneBaskets() { return listeLigneBaskets; }
    public void setListeLigneBaskets(List<String> listeLigneBaskets) { this.listeLigneBaskets = listeLigneBaskets; }
}
