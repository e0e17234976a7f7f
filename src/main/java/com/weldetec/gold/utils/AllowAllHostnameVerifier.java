/*
 * Hostname verifier whose verify returns true for every hostname and session.
 */
package com.weldetec.gold.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class AllowAllHostnameVerifier implements HostnameVerifier {
    AllowAllHostnameVerifier() {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
