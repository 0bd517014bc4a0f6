/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk, not served). Payment is a
 * billing service that cannot run here: every payment answers resultStatus "6001" (not paid),
 * unless a test sets another answer with setResultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Ignores both arguments and returns at once, while Alipay's payV2 blocks while its payment
     * flow runs.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户中途取消");
        return result;
    }

    /** For a test only: the answer the next payments give ("9000" paid). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }
}
