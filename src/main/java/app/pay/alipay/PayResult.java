/*
 * Extracts the status code from the raw pay string. Call parse before getResultStatus, which stays
 * null for null input, a missing key or empty braces.
 */
package app.pay.alipay;

/**
 * Reads the string PayTask.pay returns, e.g. "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {
    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        String key = "resultStatus={";
        int start = rawResult == null ? -1 : rawResult.indexOf(key);
        if (start < 0) return;
        start += key.length();
        // For "resultStatus={9000};...", start lands just past the brace and end at the next '}',
        // giving "9000".
        int end = rawResult.indexOf('}', start);
        if (end > start) resultStatus = rawResult.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
