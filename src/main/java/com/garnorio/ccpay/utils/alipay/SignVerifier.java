/*
 * Checks an RSA signature made with SHA-1 over the UTF-8 bytes of the data, using a public key
 * chosen by mode. Any failure returns false instead of throwing.
 */
package com.garnorio.ccpay.utils.alipay;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 银联支付结果签名校验: result_data 的 data 由银联私钥签名, 用对应环境的银联公钥校验。
 */
public class SignVerifier {
    /** 银联公钥(X.509, Base64): "00" 生产环境, "01" 测试环境 */
    private static final String PUBLIC_KEY_PRODUCTION = "YOUR_UNIONPAY_PUBLIC_KEY";
    private static final String PUBLIC_KEY_TEST = "YOUR_UNIONPAY_TEST_PUBLIC_KEY";

    public static boolean verify(String data, String sign, String mode) {
        try {
            // Mode "00" selects the production key; any other value, including null, selects the
            // test key.
            String key = "00".equals(mode) ? PUBLIC_KEY_PRODUCTION : PUBLIC_KEY_TEST;
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(publicKey);
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            // A bad key, bad Base64 in the signature or null data all end here as a failed check.
            return false;
        }
    }
}
