package com.peldeto.bouser.mym.impl.service;

import com.google.gson.Gson;
import com.peldeto.bouser.mym.event.BOCertificateExpiredErrorEvent;
import com.peldeto.bouser.mym.rest.mapping.BOResponse;
import com.peldeto.bouser.mym.rest.mapping.Error;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;
import com.peldeto.mmx.user.iuser.event.BOApiIncompatible;
import com.peldeto.mmx.user.iuser.event.BOTokenInvalidEvent;

import java.io.IOException;
import java.security.cert.CertificateExpiredException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import okhttp3.ResponseBody;

/**
 * Turns back-office answers and failures into the error events of BOUserService. An error event
 * gets the back-office code and label when there is one, and is posted on EventBus. An error
 * body with code 401 also posts BOTokenInvalidEvent, one with code 426 BOApiIncompatible (the
 * callers hand in no HTTP status), and a failure caused by an expired certificate
 * BOCertificateExpiredErrorEvent.
 */
public final class FailureHandler {

    static final int HTTP_UNAUTHORIZED = 401;
    static final int HTTP_UPGRADE_REQUIRED = 426;

    private FailureHandler() {
    }

    /**
     * Returns true when the answer carries a payload to use: a 2xx status, a body, and no entry
     * under "errors". Otherwise fills the error event (from the first "errors" entry, or from the
     * error body {"code", "message"}) and posts it, and returns false.
     */
    public static boolean checkNoError(boolean isSuccessful, BOResponse<?> body, ResponseBody errorBody, BaseErrorEvent errorEvent) {
        if (isSuccessful) {
            if (body == null) {
                errorEvent.setErrorCode(BaseErrorEvent.ERROR_UNEXPECTED);
                errorEvent.setErrorLabel("Empty response");
                EventBus.getDefault().post(errorEvent);
                return false;
            }
            Map<String, String> errors = body.getErrors();
            if (errors == null || errors.isEmpty()) {
                return true;
            }
            // Only the first error is reported.
            Map.Entry<String, String> entry = errors.entrySet().iterator().next();
            errorEvent.setErrorCode(toCode(entry.getKey()));
            errorEvent.setErrorLabel(entry.getValue());
        } else {
            Error error = readError(errorBody);
            if (error != null) {
                errorEvent.setErrorCode(error.getCode());
                errorEvent.setErrorLabel(error.getMessage());
            } else {
                errorEvent.setErrorCode(BaseErrorEvent.ERROR_UNEXPECTED);
            }
            postStatusEvents(errorEvent.getErrorCode());
        }
        EventBus.getDefault().post(errorEvent);
        return false;
    }

    private static Error readError(ResponseBody errorBody) {
        if (errorBody == null) {
            return null;
        }
        try {
            return new Gson().fromJson(errorBody.charStream(), Error.class);
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Unreadable error body");
            return null;
        }
    }

    private static void postStatusEvents(int code) {
        if (code == HTTP_UNAUTHORIZED) {
            EventBus.getDefault().post(new BOTokenInvalidEvent());
        } else if (code == HTTP_UPGRADE_REQUIRED) {
            EventBus.getDefault().post(new BOApiIncompatible());
        }
    }

    private static int toCode(String key) {
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return BaseErrorEvent.ERROR_UNEXPECTED;
        }
    }

    /**
     * Copies the numeric warning codes onto the success event; keys that are not numbers are
     * skipped.
     */
    public static void parseBOWarnings(Map<String, String> warnings, BaseSuccessEvent event) {
        List<Integer> codes = new ArrayList<>();
        if (warnings != null) {
            for (Map.Entry<String, String> entry : warnings.entrySet()) {
                try {
                    codes.add(Integer.parseInt(entry.getKey()));
                } catch (NumberFormatException e) {
                    MyMLogger.INSTANCE.w("Invalid warning code " + entry.getKey() + " : " + entry.getValue());
                }
            }
        }
        event.setWarnings(codes);
    }

    /**
     * For a request that got no answer: network failures (IOException) get ERROR_NO_NETWORK,
     * anything else ERROR_UNEXPECTED; the event is posted.
     */
    public static void processError(Throwable t, BaseErrorEvent errorEvent) {
        MyMLogger.INSTANCE.e(t, "Back-office request failed");
        if (hasCause(t, CertificateExpiredException.class)) {
            EventBus.getDefault().post(new BOCertificateExpiredErrorEvent());
        }
        errorEvent.setErrorCode(t instanceof IOException ? BaseErrorEvent.ERROR_NO_NETWORK : BaseErrorEvent.ERROR_UNEXPECTED);
        errorEvent.setErrorLabel(t.getMessage());
        EventBus.getDefault().post(errorEvent);
    }

    private static boolean hasCause(Throwable t, Class<? extends Throwable> type) {
        for (Throwable cause = t; cause != null; cause = cause.getCause()) {
            if (type.isInstance(cause)) {
                return true;
            }
            if (cause.getCause() == cause) {
                break;
            }
        }
        return false;
    }

    /**
     * For a request that could not even be built or whose answer could not be read.
     */
    public static void sendUnexpectedError(BaseErrorEvent errorEvent, Exception e) {
        MyMLogger.INSTANCE.e(e, "Unexpected error on back-office request");
        errorEvent.setErrorCode(BaseErrorEvent.ERROR_UNEXPECTED);
        errorEvent.setErrorLabel(e.getMessage());
        EventBus.getDefault().post(errorEvent);
    }
}
