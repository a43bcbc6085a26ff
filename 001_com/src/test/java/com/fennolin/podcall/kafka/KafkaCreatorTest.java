/*
 * Drives the client manager that KafkaCreator builds from a KafkaConfig and a partner coordinator,
 * with two such managers acting as the two sides. One side produces byte frames and the other
 * reads them by topic, first by polling and then through a callback. Afterwards both sides close
 * their clients and release, and the test checks the active flags and topic list. The plain and
 * SSL broker addresses come from the kafka.broker and kafka.broker.ssl system properties, and the
 * CA text comes from kafka.ca. The remaining tests check the failure paths: an unknown topic, an
 * empty read that must return in time, and an address where nothing listens.
 */
package com.fennolin.podcall.kafka;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.fennolin.podcall.PartnerType;
import com.fennolin.podcall.model.CallPartner;
import com.fennolin.podcall.model.CallPartnerCoordinator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Two sides of a call on the broker that broker/broker.sh runs: side A with local partner A and
 * remote partner B, side B the other way round.
 */
@RunWith(RobolectricTestRunner.class)
public class KafkaCreatorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so every test gets fresh topic names and cannot
     * receive frames left on the broker by earlier runs.
     */
    private final String topicA = "video-A-" + UUID.randomUUID();
    private final String topicB = "video-B-" + UUID.randomUUID();

    /**
     * The coordinator holds one LOCAL partner and one REMOTE partner, each with its video topic.
     * Calling this again with the names and topics swapped builds the other side of the same call.
     */
    private KafkaCreator side(KafkaConfig config, String local, String localTopic, String remote, String remoteTopic) {
        CallPartnerCoordinator coordinator = new CallPartnerCoordinator();
        coordinator.add(new CallPartner.Builder().setName(local).setPartnerType(PartnerType.LOCAL).setVideoTopic(localTopic).build());
        coordinator.add(new CallPartner.Builder().setName(remote).setPartnerType(PartnerType.REMOTE).setVideoTopic(remoteTopic).build());
        return new KafkaCreator(config, context, coordinator);
    }

    /**
     * A single consume can come back empty when no record arrives within its wait, so this retries
     * up to 20 times. If all 20 reads are empty it returns an empty array, which then fails the
     * array comparison.
     */
    private static byte[] consumeSome(KafkaClientManager manager, String topic) {
        for (int i = 0; i < 20; i++) {
            byte[] data = manager.consume(topic);
            if (data.length > 0)
                return data;
        }
        return new byte[0];
    }

    private void framesGoFromAToB(KafkaConfig config) throws Exception {
        KafkaClientManager a = side(config, "A", topicA, "B", topicB).getKafka();
        KafkaClientManager b = side(config, "B", topicB, "A", topicA).getKafka();
        // Side B reads topicA, which is its remote partner's topic, and side A produces without
        // naming a topic.
        b.connectConsumer(topicA);
        a.connectProducer();
        assertTrue(b.isConsumerActive(topicA));
        assertTrue(a.isProducerActive());

        byte[] frame = "frame one".getBytes(StandardCharsets.UTF_8);
        a.produce(frame);
        assertArrayEquals(frame, consumeSome(b, topicA));

        LinkedBlockingQueue<String> consumed = new LinkedBlockingQueue<>();
        // consumeAll hands each read to this callback as (data, topic). Empty reads are dropped,
        // so only a real frame reaches the queue.
        b.setConsumeCallback((data, topic) -> {
            if (data.length > 0)
                consumed.add(topic + ":" + new String(data, StandardCharsets.UTF_8));
        });
        a.produce("frame two".getBytes(StandardCharsets.UTF_8));
        String got = null;
        // Each round triggers one consumeAll and then waits CONSUME_TIMEOUT plus 500 ms for the
        // callback. There are at most 10 rounds before the assertion sees null.
        for (int i = 0; i < 10 && got == null; i++) {
            b.consumeAll();
            got = consumed.poll(KafkaClientManager.CONSUME_TIMEOUT + 500, TimeUnit.MILLISECONDS);
        }
        assertEquals(topicA + ":frame two", got);

        b.closeConsumer(topicA);
        assertFalse(b.isConsumerActive(topicA));
        a.closeProducing();
        assertFalse(a.isProducerActive());
        // After release, side A reports no consumer on its remote topic and side B has no topics
        // listed at all.
        a.release();
        b.release();
        assertFalse(a.isConsumerActive(topicB));
        assertTrue(b.getTopicsList().isEmpty());
    }

    @Test
    public void framesInTheClear() throws Exception {
        framesGoFromAToB(new KafkaConfig.Builder(System.getProperty("kafka.broker")).build());
    }

    @Test
    public void framesOverSslAndReleaseSslRemovesTheFile() throws Exception {
        String ca = new String(Files.readAllBytes(Paths.get(System.getProperty("kafka.ca"))), StandardCharsets.UTF_8);
        KafkaConfig config = new KafkaConfig.Builder(System.getProperty("kafka.broker.ssl")).setSsl(ca).build();
        framesGoFromAToB(config);

        // A fresh creator on the SSL config is built so that releaseSSL can be checked on its own.
        // The test expects at least one .pem file in the app files directory at this point.
        KafkaCreator creator = side(config, "A", topicA, "B", topicB);
        File[] written = context.getFilesDir().listFiles((dir, name) -> name.endsWith(".pem"));
        assertTrue(written.length > 0);
        creator.releaseSSL();
        // releaseSSL must remove exactly one .pem file from the directory.
        assertEquals(written.length - 1, context.getFilesDir().listFiles((dir, name) -> name.endsWith(".pem")).length);
        creator.getKafka().release();
    }

    @Test
    public void errorPaths() {
        KafkaConfig config = new KafkaConfig.Builder(System.getProperty("kafka.broker")).build();
        KafkaClientManager b = side(config, "B", topicB, "A", topicA).getKafka();
        // Side B only has a consumer for its remote partner's topic. Consuming or connecting any
        // other topic must throw IllegalStateException instead of creating a consumer.
        try {
            b.consume("no-such-topic");
            fail("consumed a topic with no consumer");
        } catch (IllegalStateException expected) {
        }
        try {
            b.connectConsumer("no-such-topic");
            fail("connected a topic with no consumer");
        } catch (IllegalStateException expected) {
        }
        b.connectConsumer(topicA);
        // With nothing produced, consume must return an empty array and not block. It is allowed
        // CONSUME_TIMEOUT plus 1500 ms.
        long start = System.currentTimeMillis();
        assertEquals(0, b.consume(topicA).length);
        assertTrue(System.currentTimeMillis() - start < KafkaClientManager.CONSUME_TIMEOUT + 1500);
        b.release();
    }

    @Test
    public void aBrokerWhereNothingListensGivesUpInTime() {
        // Nothing listens on this port. Both connects together must give up within 25 s, and
        // produce, consume and release must finish within CONSUME_TIMEOUT plus 5000 ms. Afterwards
        // the producer must not be active.
        KafkaConfig config = new KafkaConfig.Builder("localhost:29099").build();
        KafkaClientManager a = side(config, "A", topicA, "B", topicB).getKafka();
        long start = System.currentTimeMillis();
        a.connectProducer();
        a.connectConsumer(topicB);
        assertTrue(System.currentTimeMillis() - start < 25000);
        start = System.currentTimeMillis();
        a.produce(new byte[]{1, 2, 3});
        assertEquals(0, a.consume(topicB).length);
        a.release();
        assertTrue(System.currentTimeMillis() - start < KafkaClientManager.CONSUME_TIMEOUT + 5000);
        assertFalse(a.isProducerActive());
    }
}
