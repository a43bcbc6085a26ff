/*
 * Wraps a ProducerClient built from the builder's properties. connect() connects it and marks the
 * producer active. produceMessage sends each message with this client's key and topic. close
 * deletes the underlying producer before the base close runs. Builder overrides return this
 * subclass, so chained calls keep setProperties reachable.
 */
package com.fennolin.podcall.kafka;

import com.example.kafkassl.kafkaclient.ProducerClient;

import java.util.Properties;

public class KafkaProducer extends KafkaClient {
    private Properties properties;
    private ProducerClient producerClient;

    public KafkaProducer(Builder builder) {
        super(builder);
        properties = builder.properties;
        // Only the properties are given here; the topic and key are passed with every message
        // instead.
        producerClient = new ProducerClient(getProperties());
    }

    public Properties getProperties() {

        return properties;
    }

    public void connect() {
        producerClient.connect();
        activate();
    }

    public void produceMessage(byte[] message) {
        // Every message goes to the one topic and key this producer was built with.
        producerClient.produceMessege(message, getKey(), getTopic());
    }

    @Override
    public void close() {
        producerClient.deleteProducer();
        super.close();
    }

    public static class Builder extends KafkaClient.Builder {
        private Properties properties;

        public Builder setProperties(Properties properties) {
            this.properties = properties;
            return this;
        }

        @Override
        public Builder setBrokerAddress(String brokerAddress) {
            super.setBrokerAddress(brokerAddress);
            return this;
        }

        @Override
        public Builder setTopic(String topic) {
            super.setTopic(topic);
            return this;
        }

        @Override
        public Builder setKey(String key) {
            super.setKey(key);
            return this;
        }

        @Override
        public KafkaProducer build() {
            return new KafkaProducer(this);
        }
    }


}
