package com.fennolin.podcall.kafka;

/**
 * What every Kafka client of a call has: the broker it talks to, its topic and the key its
 * messages carry, and whether it is active. KafkaCreator builds one to describe each client, and
 * KafkaClientFactory makes the real producer or consumer from it.
 */
public class KafkaClient {
    private String brokerAddress;
    private String topic;
    private String key;
    /**
     * volatile, so a change made on one thread is seen by readers on others.
     */
    private volatile boolean active;

    /**
     * A new client starts inactive; the builder gives no way to set active.
     */
    public KafkaClient(Builder builder) {
        brokerAddress = builder.brokerAddress;
        topic = builder.topic;
        key = builder.key;
    }

    public String getBrokerAddress() {
        return brokerAddress;
    }

    public String getTopic() {
        return topic;
    }

    public String getKey() {
        return key;
    }

    public void activate() {
        active = true;
    }

    public void deActive() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Only marks the client inactive, as deActive does.
     */
    public void close() {
        active = false;
    }

    public static class Builder {
        private String brokerAddress;
        private String topic;
        private String key;

        public Builder setBrokerAddress(String brokerAddress) {
            this.brokerAddress = brokerAddress;
            return this;
        }

        public Builder setTopic(String topic) {
            this.topic = topic;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public KafkaClient build() {
            return new KafkaClient(this);
        }
    }
}
