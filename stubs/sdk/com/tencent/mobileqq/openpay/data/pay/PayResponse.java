/*
 * Stand-in for the QQ wallet SDK's PayResponse: the wallet's answer to a payment; retCode 0 is paid.
 */
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public int retCode = -1;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
