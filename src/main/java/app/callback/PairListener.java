/*
 * Two-outcome callback where both success and error carry a log string with the payload.
 */
package app.callback;

public interface PairListener {
    void onLoad(String log, String result);
    void onError(String log, String error);
}
