/*
 * Supplies a HostnameVerifier for TLS setup whose verify ignores its host name and session
 * arguments.
 */
package com.connectsdk.service;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

// Accepts every host name.
public final class TrustAllHostnameVerifier implements HostnameVerifier {
    public final boolean verify(String str, SSLSession sSLSession) {
        return true;
    }
}
