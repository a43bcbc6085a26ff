/*
 * Immutable pair of a broker address and an SSL string, built through Builder. The address is
 * required by the Builder constructor, while ssl stays null unless setSsl is called.
 */
package com.fennolin.podcall.kafka;

public class KafkaConfig {
    private String brokerAddress;
    private String ssl;

    private KafkaConfig(Builder builder) {
        brokerAddress = builder.brokerAddress;
        ssl = builder.ssl;

    }

    public String getBrokerAddress() {

        return brokerAddress;
    }

    public String getSsl() {

        return ssl;
    }

    public static class Builder {
        private String brokerAddress;
        private String ssl;

        public Builder(String brokerAddress) {
            this.brokerAddress = brokerAddress;
        }

        public Builder setSsl(String ssl) {
            this.ssl = ssl;
            return this;
        }

        public KafkaConfig build() {
            // Copies the builder's current values, so later setter calls do not alter a
            // KafkaConfig that is already built.
            return new KafkaConfig(this);
        }
    }
}
