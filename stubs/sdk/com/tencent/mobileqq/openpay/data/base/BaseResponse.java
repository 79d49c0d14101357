/*
 * Stand-in for the QQ wallet SDK's BaseResponse: the base of the wallet's answers.
 */
package com.tencent.mobileqq.openpay.data.base;

public abstract class BaseResponse {
}
