package com.peldeto.bouser.mym.callback;

import com.peldeto.bouser.mym.bo.ApiCall;

/**
 * Receives every call logged by ApiCallInterceptor.
 */
public interface ApiCallLogCallBack {

    void saveApiLogCall(ApiCall apiCall);
}
