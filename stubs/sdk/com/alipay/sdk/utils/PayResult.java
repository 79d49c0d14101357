/*
 * Stand-in for the Alipay SDK's PayResult: reads the result string that PayTask.pay returns,
 * "resultStatus={…};memo={…};result={…}".
 */
package com.alipay.sdk.utils;

public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
