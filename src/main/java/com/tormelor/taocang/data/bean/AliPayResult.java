/*
 * Copies resultStatus and result out of a raw payment result map. A null map leaves both fields
 * null, and a missing key gives null for that field through Map.get.
 */
package com.tormelor.taocang.data.bean;

import java.util.Map;

/**
 * 支付宝支付结果，取自支付返回的Map中的resultStatus与result
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
