// Stand-in for the Alipay SDK (com.alipay.sdk): PayTask. Billing can't be had here: payV2
// answers unpaid (resultStatus 6001, cancelled by the user) unless a test has set an answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string and answers with Alipay's result map (resultStatus, result, memo).
 */
public class PayTask {

    private static Map<String, String> answer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the map every later payV2 answers with; null restores "unpaid". */
    public static void setAnswer(Map<String, String> result) {
        answer = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
