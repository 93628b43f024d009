/*
 * Reports the outcome of an operation: success, or failure with a message.
 */
package app.callback2;

public interface ResultListener {
    void onSuccess();

    void onFailure(String message);
}
