/*
 * Wraps a producer held by the native library, addressed by the int handle that createProducer
 * returns in the constructor. connect sends the properties as parallel key and value arrays plus
 * their count. produceMessege then sends a byte message with a key to a named topic. The deleted
 * flag makes sure deleteProducer and finalize release the handle only once.
 */
package com.example.kafkassl.kafkaclient;

import java.util.Properties;

public class ProducerClient extends KafkaClient {

    // Loads the 'native-lib' library when the class is initialized.
    static {
        System.loadLibrary("native-lib");
    }

    public ProducerClient(Properties properties) {
        super();
        this.properties = properties;
        clientId = createProducer();
    }

    @Override
    public String connect() {
        // Only the first i slots are filled, and a 51st property would throw
        // ArrayIndexOutOfBoundsException.
        String keys[] = new String[50];
        String values[] = new String[50];

        int i = 0;
        for (String key : properties.stringPropertyNames()) {
            keys[i] = key;
            values[i] = properties.getProperty(key, "");
            i++;
        }

        return connectProducer(clientId, keys, values, i);
    }

    public String produceMessege(byte[] message, String key, String topicName) {
        // The sizes sent are message.length bytes and key.length() characters. A null message or
        // key throws NullPointerException before the native call.
        return producing(clientId, message, message.length, key, key.length(), topicName);
    }

    public void deleteProducer() {
        if (deleted)
            return;
        deleted = true;
        deleteProducer(clientId);
    }

    @Override
    protected void finalize() throws Throwable {
        // The native producer is released when the object is collected, unless an earlier
        // deleteProducer has released it already.
        deleteProducer();
        super.finalize();
    }

    public native int createProducer();

    public native int deleteProducer(int clientID);

    public native String connectProducer(int clientID, String keys[], String values[], int count);

    public native String producing(int clientID, byte[] message, int messageSize, String key, int keySize, String topicName);

}
