/*
 * Splits a raw pay result at semicolons and keeps the text inside the braces of the resultStatus
 * and result parts; memo and any other part are dropped.
 */
package com.nortavan.frogfly.nortavan_android.alipay;

/**
 * Parses the pay result string "resultStatus={..};memo={..};result={..}".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // A null input leaves both fields null.
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with "result"; with the branches
            // swapped, it would land in result.
            if (part.startsWith("resultStatus")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = getValue(part, "result");
            }
        }
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        // For "resultStatus={X}" the prefix "resultStatus={" is 14 characters long, so the
        // substring runs from index 14 up to the last brace and yields "X".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
