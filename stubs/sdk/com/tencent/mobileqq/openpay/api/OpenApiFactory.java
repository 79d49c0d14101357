/*
 * Stand-in for the QQ wallet SDK's OpenApiFactory and the API object it hands out: the QQ app and its
 * wallet can't be had here. Support is reported when QQ's package is installed; a payment is handed
 * over and answered at once as unpaid (retCode -1) through an intent to the request's callback scheme.
 */
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class OpenApiFactory {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private final Context context;

    private OpenApiFactory(Context context) {
        this.context = context;
    }

    public static OpenApiFactory getInstance(Context context, String appId) {
        return new OpenApiFactory(context);
    }

    public boolean isMobileQQSupportApi(String api) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return "pay".equals(api);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean execApi(PayApi payApi) {
        if (!payApi.checkParams()) {
            return false;
        }
        Uri answer = Uri.parse(payApi.callbackScheme + "://openpay/result?retCode=-1&serialNumber="
                + Uri.encode(payApi.serialNumber));
        context.startActivity(new Intent(Intent.ACTION_VIEW, answer).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public void handleIntent(Intent intent, IOpenApiListener listener) {
        Uri answer = intent == null ? null : intent.getData();
        if (answer == null || answer.getQueryParameter("retCode") == null) {
            listener.onOpenResponse(null);
            return;
        }
        PayResponse response = new PayResponse();
        response.retCode = Integer.parseInt(answer.getQueryParameter("retCode"));
        listener.onOpenResponse(response);
    }
}
