/*
 * Keeps at most one producer and a map of consumers keyed by topic, all built through
 * KafkaClientFactory with the same SSL data. Producer calls do nothing while no producer exists,
 * and consume or connect for an unknown topic throws IllegalStateException. consumeAll starts one
 * thread per consumer for a single read and hands each result to the registered callback. release
 * closes the producer first, then every consumer.
 */
package com.fennolin.podcall.kafka;

import android.support.annotation.Nullable;

import com.fennolin.podcall.model.CallSSLData;
import com.fennolin.podcall.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class KafkaClientManager {
    /**
     * Add, consumeAll and closeConsumer lock on this map, while the remaining readers access it
     * without the lock. Adding a second consumer for the same topic replaces the first one without
     * closing it.
     */
    private final Map<String, KafkaConsumer> consumerByTopicMap = new HashMap<>();
    @Nullable
    private KafkaProducer producer;
    private IKafkaConsuming consumeCallback;
    private CallSSLData callSSLData;

    /**
     * Passed to consumeMessage for every single read.
     */
    public static final int CONSUME_TIMEOUT = 500;

    public KafkaClientManager(CallSSLData callSSLData) {
        this.callSSLData = callSSLData;
    }

    public void createProducer(KafkaClient producerClient) {
        producer = KafkaClientFactory.createProducer(producerClient, callSSLData);
    }


    public void addConsumerClient(KafkaClient consumerClient) {
        KafkaConsumer consumer = KafkaClientFactory.createConsumer(consumerClient, callSSLData);
        synchronized (consumerByTopicMap) {
            consumerByTopicMap.put(consumerClient.getTopic(), consumer);
        }
    }

    public void connectProducer() {
        if (producer != null)
            producer.connect();
    }

    private void connectConsumer(KafkaConsumer consumer) {
        consumer.connect();
    }

    public Set<String> getTopicsList() {
        // Returns the map's live key view, so it changes as consumers are added or closed.
        return consumerByTopicMap.keySet();
    }

    public void produce(byte[] data) {
        if (producer != null)
            producer.produceMessage(data);
    }

    public byte[] consume(String topic) throws IllegalStateException {
        validateTopic(topic);
        // Blocks for at most one read bounded by CONSUME_TIMEOUT and returns whatever the consumer
        // delivers.
        return Objects.requireNonNull(consumerByTopicMap.get(topic)).consumeMessage(CONSUME_TIMEOUT);
    }

    private void validateTopic(String topic) {
        if (!consumerByTopicMap.containsKey(topic))
            throw new IllegalStateException("No consumer exist for the given topic!");
    }

    public void connectConsumer(String topic) {
        validateTopic(topic);
        Objects.requireNonNull(consumerByTopicMap.get(topic)).connect();
    }

    public void setConsumeCallback(IKafkaConsuming consumeCallback) {
        this.consumeCallback = consumeCallback;
    }

    public void consumeAll() {
        // Does nothing without a callback. Each call performs only one read per topic, so
        // continuous consumption needs repeated calls. Each callback runs on its own spawned
        // thread.
        if (consumeCallback != null) {
            synchronized (consumerByTopicMap) {
                for (String topic : consumerByTopicMap.keySet()) {
                    // looked up under the lock, so a consumer closed meanwhile is not looked for
                    KafkaConsumer consumer = consumerByTopicMap.get(topic);
                    new Thread(() -> {
                        byte[] data = Objects.requireNonNull(consumer).consumeMessage(CONSUME_TIMEOUT);
                        consumeCallback.onMessageConsumedFrom(data, topic);
                    }).start();
                }
            }
        }
    }

    public void closeProducing() {
        try {
            if (producer != null) {
                // Deactivates before closing. If either call throws, the error is logged and
                // producer stays non-null.
                producer.deActive();
                producer.close();
                producer = null;
            }
        } catch (Exception e) {
            Logger.showError("Closing producer failed " + e.getMessage());
        }
    }

    private void closeConsuming() {
        // closeConsumer removes entries, so iterate over a copy of the keys
        for (String topic : new ArrayList<>(consumerByTopicMap.keySet())) {
            closeConsumer(topic);
        }
    }

    public void closeConsumer(String videoTopic) {
        synchronized (consumerByTopicMap) {
            // An unknown topic is a no-op. A known one is deactivated, closed and then dropped, so
            // isConsumerActive returns false for it afterwards.
            if (consumerByTopicMap.containsKey(videoTopic)) {
                KafkaConsumer consumerToRemove = consumerByTopicMap.get(videoTopic);
                if (consumerToRemove != null) {
                    consumerToRemove.deActive();
                    consumerToRemove.close();
                    consumerByTopicMap.remove(videoTopic);
                }
            }
        }
    }

    public boolean hasProducer() {
        return producer != null;
    }

    public boolean isConsumerActive(String topic) {
        if (consumerByTopicMap.containsKey(topic)) {
            KafkaConsumer consumer = consumerByTopicMap.get(topic);
            if (consumer != null)
                return consumer.isActive();
        }

        return false;
    }

    public boolean isProducerActive() {
        return producer != null && producer.isActive();
    }

    public void release() {
        // After this, produce and consume calls find no clients: produce does nothing and consume
        // throws.
        closeProducing();
        closeConsuming();
    }

    public interface IKafkaConsuming {
        void onMessageConsumedFrom(byte[] data, String topic);
    }
}
