/*
 * Reports how a credentials request ended: success with an app source and id name, or failure with
 * the app source alone.
 */
package app.ignite.callbacks;

public interface CredentialsRequestCallback {
    void onCredentialsRequestSuccess(String appSource, String idName);

    void onCredentialsRequestFailed(String appSource);
}
