/*
 * Holds a service API handle, a DeviceItemFactory and a CredentialsCallback as plain public
 * fields, with no logic of its own.
 */
package app.ignite.session;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import credentials.CredentialsCallback;

import devices.DeviceItemFactory;

public final class IgniteSession {
    public IIgniteServiceAPI serviceApi;

    public DeviceItemFactory serviceCallback;

    public CredentialsCallback credentialsCallback;
}
