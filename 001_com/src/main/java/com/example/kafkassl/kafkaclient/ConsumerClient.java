/*
 * Wraps a consumer held by the loaded native library, addressed by the int handle that
 * createConsumer returns in the constructor. The intended order is construct, then connect, then
 * consumingTopic, then deleteConsumer. connect passes the properties, their count and the topic to
 * connectConsumer. The shared deleted flag makes sure the handle is released only once, whether
 * deleteConsumer or finalize runs first.
 */
package com.example.kafkassl.kafkaclient;

import java.util.Properties;

public class ConsumerClient extends KafkaClient {

    private String topicName;

    // Loads the 'native-lib' library when the class is initialized.
    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public String connect() {
        // There is room for at most 50 properties, and a 51st would throw
        // ArrayIndexOutOfBoundsException. Slots past i stay null, so the native side gets i as the
        // real count.
        String keys[] = new String[50];
        String values[] = new String[50];

        int i = 0;
        for (String key : properties.stringPropertyNames()) {
            keys[i] = key;
            values[i] = properties.getProperty(key, "");
            i++;
        }


        // The keys and values arrays are parallel: the same index i holds a key and its value, and
        // a missing value is sent as an empty string.
        return connectConsumer(clientId, keys, values, i, topicName);
    }

    public ConsumerClient(Properties properties, String topicName) {
        super();
        this.properties = properties;
        this.topicName = topicName;
        clientId = createConsumer();
    }

    @Override
    protected void finalize() throws Throwable {
        // The native consumer is released when the object is collected, unless an explicit
        // deleteConsumer has released it already.
        deleteConsumer();
        super.finalize();
    }

    public byte[] consumingTopic(int cycles) {
        return consuming(clientId, cycles);
    }

    public void deleteConsumer() {
        if (deleted)
            return;
        deleted = true;
        deleteConsumer(clientId);
    }

    public native int createConsumer();

    public native int deleteConsumer(int clientID);

    public native String connectConsumer(int clientID, String keys[], String values[], int count, String topicName);

    public native byte[] consuming(int clientID, int cycles);
}
