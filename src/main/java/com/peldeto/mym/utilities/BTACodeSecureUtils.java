package com.peldeto.mym.utilities;

import android.content.Context;
import android.preference.PreferenceManager;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Keep a trace of BTA Errors related to code secure, in preferences.
 */
public final class BTACodeSecureUtils {

    /**
     * Default code, used when no status has been stored yet.
     * Prefer calling the boolean check methods to read the status.
     */
    private static final int CODE_SECURE_STATUS_UNKNOWN = 1;

    /**
     * Status stored after a success; any other stored value means the code is not OK.
     */
    private static final int CODE_SECURE_OK = 0;

    /**
     * One key per VIN: the prefix followed by the VIN string.
     */
    private static final String PREF_CODE_SECURE_PREFIX = "PREF_NEED_CODE_SECURE_";

    private BTACodeSecureUtils() {
    }

    public static void setCodeSecureError(Context context, String vin, int errorCode) {
        // commit() writes synchronously, so a read right after this call sees the new code.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(PREF_CODE_SECURE_PREFIX + vin, errorCode).commit();
    }

    public static void setCodeSecureSuccess(Context context, String vin) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(PREF_CODE_SECURE_PREFIX + vin, CODE_SECURE_OK).commit();
    }

    /**
     * With nothing stored, the default 1 is read, so a VIN without an entry is never OK.
     */
    public static boolean isCodeSecureOK(Context context, String vin) {
        int status = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(PREF_CODE_SECURE_PREFIX + vin, CODE_SECURE_STATUS_UNKNOWN);
        return CODE_SECURE_OK == status;
    }

    public static boolean isCodeSecureNeededOrInvalid(Context context, String vin) {
        int status = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(PREF_CODE_SECURE_PREFIX + vin, CODE_SECURE_STATUS_UNKNOWN);

        // An unknown status counts as needed, so a VIN with no entry, or one after clear(),
        // returns true.
        return
                (132 == status) ||
                        (131 == status) ||
                        (CODE_SECURE_STATUS_UNKNOWN == status);
    }

    public static boolean isCodeSecureExpired(Context context, String vin) {
        // The default -1 matches none of the codes, so with nothing stored this returns false.
        int status = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(PREF_CODE_SECURE_PREFIX + vin, -1);

        return 133 == status;
    }

    /**
     * Check if error in event is a code secure error
     *
     * @param context   Android context
     * @param vin       Vin of vehicle to be checked
     * @param baseEvent the base event (NB : Error events from BTA only)
     * @return true if the event corresponds to a code secure error : if true, we know that it's not OK anymore.
     * The status can be checked later with the {@link BTACodeSecureUtils#isCodeSecureExpired} method to differentiate
     * between the 3 statuses.
     */
    public static boolean checkHasBTACodeSecureError(Context context, String vin, BaseErrorEvent baseEvent) {

        // Only these three codes are recorded; any other error leaves the stored status unchanged.
        boolean isBtaCodeSecureError = 131 == baseEvent.getErrorCode()
                || 132 == baseEvent.getErrorCode()
                || 133 == baseEvent.getErrorCode();

        if (isBtaCodeSecureError) {
            setCodeSecureError(context, vin, baseEvent.getErrorCode());
        }

        return isBtaCodeSecureError;
    }

    /**
     * Removing the key returns the VIN to the unknown status, not to OK.
     */
    public static void clear(Context context, String vin) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(PREF_CODE_SECURE_PREFIX + vin).commit();
    }
}
