package com.fennolin.podcall.model;

/**
 * Where the SSL material of a call's Kafka connection was written.
 */
public class CallSSLData {
    /**
     * Absolute path of the CA certificate file that SSLHelper wrote.
     */
    private final String caCertificatePath;

    public CallSSLData(String caCertificatePath) {
        this.caCertificatePath = caCertificatePath;
    }

    public String getCaCertificatePath() {
        return caCertificatePath;
    }
}
