/*
 * Callback reporting a credential request's outcome: access and secret keys, or failure.
 */
package dt.ignite.callback;

public interface CredentialsListener {
    void onCredentialsRequestSuccess(String accesskey, String secretkey);
    void onCredentialsRequestFailed(String appId);
}
