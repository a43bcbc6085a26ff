package com.fennolin.podcall.kafka;

import com.fennolin.podcall.model.CallSSLData;

import java.util.Properties;
import java.util.UUID;

/**
 * Makes the producer and consumers of a call from their descriptions, with the settings that the
 * native client connects with.
 */
public class KafkaClientFactory {

    /**
     * The producer takes only the shared connection settings, no group or offset ones.
     */
    public static KafkaProducer createProducer(KafkaClient client, CallSSLData callSSLData) {
        return new KafkaProducer.Builder()
                .setProperties(createProperties(client, callSSLData))
                .setBrokerAddress(client.getBrokerAddress())
                .setTopic(client.getTopic())
                .setKey(client.getKey())
                .build();
    }

    public static KafkaConsumer createConsumer(KafkaClient client, CallSSLData callSSLData) {
        Properties properties = createProperties(client, callSSLData);
        // A group of its own, so that every consumer of a topic receives all of its frames, from
        // the newest on: the video is live.
        properties.setProperty("group.id", "podcall-" + UUID.randomUUID());
        properties.setProperty("auto.offset.reset", "latest");
        // Lets subscribing to a topic that does not exist yet create it, where the broker allows
        // that.
        properties.setProperty("allow.auto.create.topics", "true");
        return new KafkaConsumer.Builder()
                .setProperties(properties)
                .setBrokerAddress(client.getBrokerAddress())
                .setTopic(client.getTopic())
                .setKey(client.getKey())
                .build();
    }

    private static Properties createProperties(KafkaClient client, CallSSLData callSSLData) {
        Properties properties = new Properties();
        properties.setProperty("bootstrap.servers", client.getBrokerAddress());
        // With no SSL data the connection is plaintext. ssl.ca.location takes a file path, which
        // is why the certificate is first written to a file.
        if (callSSLData != null) {
            properties.setProperty("security.protocol", "ssl");
            properties.setProperty("ssl.ca.location", callSSLData.getCaCertificatePath());
        }
        return properties;
    }
}
