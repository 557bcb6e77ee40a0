package com.obreno.cd2.careasyapps.kernel.session.messages;

/**
 * Payload types of the CEA protocol, written by name in the "type" field.
 */
public enum CeaSessionMsgType {
    GET,
    SET,
    SUBSCRIBE,
    UNSUBSCRIBE,
    REPLY,
    NOTIFY;

    /**
     * True when the text is exactly the name of a type. Null gives false.
     */
    public static boolean contains(String type) {
        for (CeaSessionMsgType value : values()) {
            if (value.name().equals(type)) {
                return true;
            }
        }
        return false;
    }
}
