/*
 * Mutable holder bundling a service API handle with its credentials and settings; each field
 * starts null until assigned.
 */
package dt.ignite.state;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import dt.ignite.credentials.Credentials;

import ignite.service.wrapper.IgniteSettings;

public final class IgniteServiceHolder {
    public IIgniteServiceAPI service;
    public Credentials credentials;
    public IgniteSettings settings;
}
