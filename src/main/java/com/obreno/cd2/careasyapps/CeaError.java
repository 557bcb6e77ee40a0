package com.obreno.cd2.careasyapps;

import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.cd2.careasyapps.status.CEAStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Error reported by the CEA layers: a numeric code, a message, optional substatuses (the user type
 * for example) and optional additional information such as the exception that caused it.
 */
public class CeaError {

    private int code;
    private String message;
    private List<CEAStatus> substatuses = new ArrayList<>();
    private Map<String, Object> additionalInfo;

    /**
     * The message is the description of the communications status with this code, or "" when
     * the code is not one of them.
     */
    public CeaError(int code) {
        this.code = code;
        CEACommunicationsStatus status = CEACommunicationsStatus.fromCode(code);
        this.message = status != null ? status.getDescription() : "";
    }

    public CeaError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public CeaError(CEACommunicationsStatus status) {
        this(status.getCode(), status.getDescription());
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CEAStatus> getSubstatuses() {
        return substatuses;
    }

    /**
     * Null keeps the current list.
     */
    public void setSubstatuses(List<CEAStatus> substatuses) {
        if (substatuses != null) {
            this.substatuses = substatuses;
        }
    }

    public Map<String, Object> getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(Map<String, Object> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message='" + message + "'}";
    }
}
