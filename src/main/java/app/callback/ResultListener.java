/*
 * Callback that reports either a success result string or a failure error string.
 */
package app.callback;

public interface ResultListener {
    void onSuccess(String result);
    void onFailure(String error);
}
