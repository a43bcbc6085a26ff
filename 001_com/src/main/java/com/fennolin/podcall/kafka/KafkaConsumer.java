/*
 * Wraps a ConsumerClient, created at construction from the builder's properties and the topic.
 * connect() connects the client and then marks this consumer active. consumeMessage passes the
 * timeout through. close deletes the underlying consumer before the base close runs. Builder
 * overrides return this subclass, so chained calls keep setProperties reachable.
 */
package com.fennolin.podcall.kafka;

import com.example.kafkassl.kafkaclient.ConsumerClient;

import java.util.Properties;

public class KafkaConsumer extends KafkaClient {
    private Properties properties;
    private ConsumerClient consumerClient;

    public KafkaConsumer(Builder builder) {
        // The base constructor runs first, so getTopic is already set when the ConsumerClient is
        // built below.
        super(builder);
        properties = builder.properties;
        consumerClient = new ConsumerClient(getProperties(), getTopic());
    }



    public Properties getProperties() {

        return properties;
    }

    public void connect() {
        consumerClient.connect();
        activate();
    }


    public byte[] consumeMessage(int timeout) {

        return consumerClient.consumingTopic(timeout);
    }

    @Override
    public void close() {
        // The underlying consumer is deleted before the base class closes.
        consumerClient.deleteConsumer();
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
        public KafkaConsumer build() {
            return new KafkaConsumer(this);
        }
    }
}
