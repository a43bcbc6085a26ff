package com.fennolin.podcall.util;

import android.content.Context;

import com.fennolin.podcall.model.CallSSLData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes the SSL material of a call's Kafka connection (the broker's CA certificate, PEM) to a
 * file among the app's own files, where the native client reads it.
 */
public class SSLHelper {

    /**
     * Rejects null or blank material. Each call writes a new, uniquely named file in the app's
     * files directory; none is deleted here.
     */
    public CallSSLData generateFile(String ssl, Context context) throws IOException {
        if (ssl == null || ssl.trim().isEmpty())
            throw new IllegalArgumentException("No SSL material to write");
        File file = File.createTempFile("kafka-ca", ".pem", context.getFilesDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(ssl.getBytes(StandardCharsets.UTF_8));
        }
        return new CallSSLData(file.getAbsolutePath());
    }
}
