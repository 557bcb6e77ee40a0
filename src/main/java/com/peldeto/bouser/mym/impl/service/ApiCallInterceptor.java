package com.peldeto.bouser.mym.impl.service;

import com.peldeto.bouser.mym.bo.ApiCall;
import com.peldeto.bouser.mym.callback.ApiCallLogCallBack;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * OkHttp interceptor that reports every call to the call log: date, URL, method, status code,
 * duration, the site code and request body, and the response body. The response is read from a
 * copy of its buffer, so the caller still gets the whole body. A call that fails without a
 * response is not logged and its exception reaches the caller.
 */
public class ApiCallInterceptor implements Interceptor {

    private static final long MAX_LOGGED_BODY = 1024 * 1024;

    private final String siteCode;
    private final ApiCallLogCallBack callBack;

    public ApiCallInterceptor(String siteCode, ApiCallLogCallBack callBack) {
        this.siteCode = siteCode;
        this.callBack = callBack;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long duration = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        String date = new SimpleDateFormat("dd/MM/yyyy à HH:mm", Locale.FRANCE).format(new Date());
        StringBuilder header = new StringBuilder("siteCode : ").append(siteCode);
        if (request.body() != null) {
            Buffer requestBuffer = new Buffer();
            request.body().writeTo(requestBuffer);
            header.append('\n').append(requestBuffer.readString(StandardCharsets.UTF_8));
        }
        String responseBody = "";
        ResponseBody body = response.body();
        if (body != null) {
            BufferedSource source = body.source();
            source.request(MAX_LOGGED_BODY);
            responseBody = source.getBuffer().clone().readString(StandardCharsets.UTF_8);
        }
        if (callBack != null) {
            callBack.saveApiLogCall(new ApiCall(date, request.url().toString(), request.method(),
                    String.valueOf(response.code()), duration, header.toString(), responseBody));
        }
        return response;
    }
}
