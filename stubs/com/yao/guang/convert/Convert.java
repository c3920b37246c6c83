// Stand-in for the ad SDK's request signer (com.yao.guang), which cannot be had: its keys are the SDK's, so the
// "signature" here is a plain SHA-256 digest of the signed text, which no server checks.
package com.yao.guang.convert;

import org.json.JSONObject;

import unnamed.SignUtil;

public class Convert {

    public static String signRequestBody(String body) {
        return SignUtil.sign(body);
    }

    public static String signWeb(String deviceId) {
        return SignUtil.sign("web:" + deviceId);
    }

    public static String signParams(JSONObject params) {
        return SignUtil.sign(params.toString());
    }
}
