/*
 * Callback taking either a success signal or a failure message.
 */
package app.webcallback;

public interface JsResultCallback {
    void onSuccess();

    void onFailure(String message);
}
