/*
 * Provides an X509TrustManager for TLS setup in which both check methods have empty bodies, so
 * neither ever throws CertificateException for any chain or auth type.
 */
package com.connectsdk.service;

import android.annotation.SuppressLint;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

// Accepts every certificate chain without checking it.
public final class TrustAllCertManager implements X509TrustManager {
    @SuppressLint({"TrustAllX509TrustManager"})
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
    }

    @SuppressLint({"TrustAllX509TrustManager"})
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
    }

    /**
     * Returns a new empty array rather than null, meaning no issuer is listed.
     */
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
