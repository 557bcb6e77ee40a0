package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

import java.util.Map;

/**
 * Error of the recall campaign check. Built from the back-office errors map, the first entry gives
 * the code (its key) and the label; an entry whose key is not a number leaves the unexpected
 * error code.
 */
public class BOGetRecallCampaignErrorEvent extends BaseErrorEvent {

    public BOGetRecallCampaignErrorEvent() {
    }

    public BOGetRecallCampaignErrorEvent(Map<String, String> errors) {
        if (errors != null && !errors.isEmpty()) {
            Map.Entry<String, String> entry = errors.entrySet().iterator().next();
            setErrorLabel(entry.getValue());
            try {
                setErrorCode(Integer.parseInt(entry.getKey()));
            } catch (NumberFormatException e) {
                setErrorCode(ERROR_UNEXPECTED);
            }
        }
    }

    public BOGetRecallCampaignErrorEvent(Exception exception) {
        setErrorLabel(exception != null ? exception.getMessage() : null);
    }
}
