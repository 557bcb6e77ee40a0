package com.peldeto.bouser.mym.bo;


/**
 * Date (as sent by the MMX back office) at which the CEA multiprotocol configuration of a car was
 * last updated.
 */
public class MultiprotocolCeaBO {

    private String vin;
    private String dateMmx;

    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getDateMmx() { return dateMmx; }
    public void setDateMmx(String dateMmx) { this.dateMmx = dateMmx; }
}
