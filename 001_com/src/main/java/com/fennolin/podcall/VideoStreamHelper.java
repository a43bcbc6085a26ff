/*
 * Moves video between the codec and Kafka on a pool of worker threads. Camera frames enter through
 * addFrame and wait in a shared list guarded by its own monitor. A producer task encodes and sends
 * them or, when no producer exists, a fallback task hands one frame to the codec. One consumer
 * task per topic pulls bytes and decodes them for that topic. The volatile isStreaming flag ends
 * every loop, while pauseVideoStream only stops frame intake and production.
 */
package com.fennolin.podcall;

import com.fennolin.podcall.codec.video.CodecManger;
import com.fennolin.podcall.codec.video.RemoteRenderer;
import com.fennolin.podcall.kafka.KafkaClientManager;
import com.fennolin.podcall.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Create Thread for Producing and Consuming Video Frames and
 * forward frames to there destination
 * frames from local camera forward to its encoder and encoded frames forward to kafka
 * frames from remote forward to correspond decoder
 */

public class VideoStreamHelper {
    /**
     * Counts consecutive empty reads after a consumer has received data. Passing this threshold
     * only logs a warning.
     */
    public static final int EMPTY_FRAME_THRESHOLD = 10;
    public static final int EXECUTOR_POOL_SIZE = 5;
    private volatile boolean isStreaming = false;
    private final KafkaClientManager kafka;
    private final CodecManger codec;
    private final ArrayList<byte[]> frames = new ArrayList<>();
    private ExecutorService executor;
    /**
     * The helper starts paused. setStreaming(true) or switchVideoStreamState(true) clears the
     * flag.
     */
    private volatile boolean pauseVideoStream = true;

    public VideoStreamHelper(KafkaClientManager kafka, CodecManger codec) {
        this.kafka = kafka;
        this.codec = codec;
        prepareExecutor();
    }

    private void prepareExecutor() {
        // The pool has 5 * 2 = 10 threads. Each consumer topic and the producer or fallback task
        // holds one thread for as long as its loop runs, so tasks beyond ten wait in the pool's
        // queue.
        executor = Executors.newFixedThreadPool(EXECUTOR_POOL_SIZE * 2);
    }

    public void setStreaming(boolean streaming) {
        isStreaming = streaming;
        // Turning streaming on also unpauses, and turning it off also pauses, so a stopped helper
        // queues no frames.
        pauseVideoStream = !isStreaming;
    }

    public boolean isStreaming() {
        return isStreaming;
    }


    /**
     * frames that come from camera are all forwarded here.
     * if VideoStreamHelper isStreaming and not paused, frames collect until forward to encoder in producing
     * then they forward to codec if it wasn't null
     *
     * @param data raw camera frame
     */
    public void addFrame(byte[] data) {
        // Raw frames are queued only while streaming and not paused, and with no producer to take
        // them only the one that the fallback task reads. codec.keep receives every frame either
        // way.
        if (isStreaming && !pauseVideoStream)
            synchronized (frames) {
                // With no producer, the list holds at most one frame. The first frame is added and
                // later ones are skipped while it is there, because generateKeyFrame reads it but
                // never removes it.
                if (kafka.hasProducer() || frames.isEmpty())
                    frames.add(data);
            }
        if (codec != null) {
            codec.keep(data);

        }
    }

    private void testDecoder(byte[] data) {
        byte[] encData = codec.encode(data);
        if (encData.length > 0)
            codec.testDecoding(encData);

    }


    //-------------------------------------PRODUCING-------------------------------------------------------------


    public void startVideoProducing() {
        if (kafka.hasProducer()) {
            Logger.showLog("Start producing...");
            Runnable produceTask = startProducer();
            getExecutor().execute(produceTask);
        } else {
            Logger.showWarning("Kafka has not any producer!");
            Logger.showLog("Generating fallback frame started...");
            Runnable generateFallbackFrameTask = generateKeyFrame();
            getExecutor().execute(generateFallbackFrameTask);
        }
    }


    private ExecutorService getExecutor() {
        if (executor == null) {
            prepareExecutor();
        }
        return executor;
    }

    private Runnable startProducer() {
        return () -> {
            // Set after the first frame is sent, so the first-frame log appears only once.
            boolean firstTime = false;
            kafka.connectProducer();
            while (isStreaming && kafka.isProducerActive()) {
                // While paused, the loop spins without waiting and resumes as soon as the flag
                // clears.
                if (pauseVideoStream)
                    continue;
                boolean empty = false;
                byte[] encData = null;
                // Encoding happens while holding the list's monitor, so addFrame blocks until each
                // encode returns. Frames leave in arrival order, index 0 first.
                synchronized (frames) {
                    if (frames.size() == 0) {
                        empty = true;
                    } else {
                        byte[] rawData = frames.remove(0);
                        encData = codec.encode(rawData);
                        if (encData.length == 0)
                            empty = true;
                    }
                }
                if (empty)
                    continue;

                kafka.produce(encData);
                if (!firstTime) {
                    Logger.showLog("Producing Started!");
                    Logger.showLog("First frame: " + Arrays.toString(encData));
                    firstTime = true;
                }

            }
        };
    }

    private Runnable generateKeyFrame() {
        return () -> {
            boolean hasFallbackFrame = false;
            // Retries the same head frame until encodeForFallback returns true or streaming stops.
            // With an empty list, the loop spins.
            while (isStreaming && !hasFallbackFrame) {
                synchronized (frames) {

                    if (frames.size() > 0) {
                        byte[] rawData = frames.get(0);
                        hasFallbackFrame = codec.encodeForFallback(rawData);
                    }
                }
            }
        };
    }

    //---------------------------------CONSUMING----------------------------------------------------

    public void startConsuming() {
        Logger.showLog("Start Consuming...");
        // The topic list is copied, so later changes to it do not affect this loop. One task
        // starts per topic.
        for (String topic : new ArrayList<>((kafka.getTopicsList()))) {
            Runnable consumeThread = startConsumer(topic);
            getExecutor().execute(consumeThread);
        }
    }


    private Runnable startConsumer(String topicName) {
        return () -> {

            Logger.showLog("Start Consuming " + topicName);
            boolean firstTime = false;
            kafka.connectConsumer(topicName);
            // Counts the empty reads since the last non-empty one. Counting begins only after the
            // first data arrives.
            int emptyFrameCount = 0;
            while (isStreaming && kafka.isConsumerActive(topicName)) {

                byte[] consumedBytes = kafka.consume(topicName);
                if (consumedBytes.length > 0) {
                    if (!firstTime) {
                        Logger.showLog("Consume from " + topicName + " started");
                        Logger.showLog("First frame: " + Arrays.toString(consumedBytes));
                        firstTime = true;
                    }
                    if (emptyFrameCount > 0) {
                        Logger.showLog("Consume from " + topicName + " restarted after " + emptyFrameCount + " empty frame");
                        Logger.showLog("First frame: " + Arrays.toString(consumedBytes));
                        emptyFrameCount = 0;
                    }
                    codec.decodeFor(consumedBytes, topicName);

                } else {
                    if (firstTime) {
                        emptyFrameCount++;
                        Logger.showWarning("Consumer for topic " + topicName + " consumed " + emptyFrameCount + "empty frame after stream started!");
                        // For example, the eleventh empty read in a row makes the count 11 > 10
                        // and logs this warning, and so does every further empty read. The loop
                        // keeps consuming until streaming stops or the consumer becomes inactive.
                        if (emptyFrameCount > EMPTY_FRAME_THRESHOLD) {
                            Logger.showWarning("Consumer for topic " + topicName + " consumed more than " + EMPTY_FRAME_THRESHOLD + " empty frame. it should stop consuming");

                        }
                    }
                }
            }
        };
    }


//----------------------------CALL CONTROL---------------------------------------------------------------------------------------------

    public void stopStreaming() {
        Logger.showLog("Set Stream to false");
        // The flags are set first so that every loop exits on its next check, before the codec and
        // Kafka are released.
        setStreaming(false);
        if (codec != null)
            codec.release();
        if (kafka != null)
            kafka.release();
        // shutdown lets running tasks finish. They exit because isStreaming is now false. Setting
        // executor to null lets getExecutor build a new pool later, and a second stop finds none.
        if (executor != null)
            executor.shutdown();
        executor = null;
        synchronized (frames) {
            frames.clear();
        }

    }


    public void startStreaming() {
        // Producing starts before the consumers. A second call while streaming only logs a
        // warning.
        if (!isStreaming()) {
            setStreaming(true);
            startVideoProducing();
            startConsuming();
        } else
            Logger.showWarning("Stream already is started!");
    }

    public void switchVideoStreamState(boolean enableVideoStream) {
        // Only toggles the pause flag. isStreaming is untouched, so running tasks stay alive.
        pauseVideoStream = !enableVideoStream;
    }


    public void stopVideoProducing() {
        // The streaming flags are unchanged, so consumer tasks keep running.
        kafka.closeProducing();
        codec.stopEncoder();

    }

    public void stopVideoConsumingOf(String videoTopic) {
        kafka.closeConsumer(videoTopic);

    }

    public void addNewRemoteCallPartner(RemoteRenderer newPartner) {
        // The decoder is added before the consume task starts, so decodeFor has a decoder for this
        // topic. When not streaming, no task starts here.
        codec.addDecoder(newPartner);
        if (isStreaming()) {
            Runnable newPartnerConsumer = startConsumer(newPartner.getTopic());
            getExecutor().execute(newPartnerConsumer);
        }

    }

    public void startLocalCallPartnerVideo() {
        // A fresh encoder is created before production restarts, since stopVideoProducing stopped
        // the previous one.
        codec.createVideoEncoder();
        startVideoProducing();

    }

}
