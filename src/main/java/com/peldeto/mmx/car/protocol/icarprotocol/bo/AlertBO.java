package com.peldeto.mmx.car.protocol.icarprotocol.bo;

import java.util.Date;

/**
 * An alert raised by a connected car: its code and texts, when it became active and, once solved,
 * when it was resolved.
 */
public class AlertBO {

    private long idTrip;
    private String carID;
    private Date dateAlert;
    private Date dateResolved;
    private String code;
    private String text;
    private String description;
    private String severity;

    public long getIdTrip() { return idTrip; }
    public void setIdTrip(long idTrip) { this.idTrip = idTrip; }
    public String getCarID() { return carID; }
    public void setCarID(String carID) { this.carID = carID; }
    public Date getDateAlert() { return dateAlert; }
    public void setDateAlert(Date dateAlert) { this.dateAlert = dateAlert; }
    public Date getDateResolved() { return dateResolved; }
    public void setDateResolved(Date dateResolved) { this.dateResolved = dateResolved; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getSeverity() { return severity; }
    public void setSeverity(String severity) { this.severity = severity; }
}
