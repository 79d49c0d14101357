/*
 * Stand-in for the QQ wallet SDK's PayApi: a payment request, checked before it is handed over.
 */
package com.tencent.mobileqq.openpay.data.pay;

import android.text.TextUtils;

public class PayApi {
    public String appId;
    public String callbackScheme;
    public String tokenId;
    public String serialNumber;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    /**
     * Every field but the public account ones is required.
     */
    public boolean checkParams() {
        for (String value : new String[]{appId, callbackScheme, tokenId, serialNumber, nonce, bargainorId, sig,
                sigType}) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return timeStamp > 0;
    }
}
