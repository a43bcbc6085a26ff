/*
 * Sets up the Kafka clients for a call. The constructor reads the broker address, writes the SSL
 * data through SSLHelper, creates a KafkaClientManager, and registers one producer on the local
 * partner's video topic plus one consumer per remote partner. Each client's key is the partner's
 * name. Nothing is connected here; callers connect through getKafka(). releaseSSL removes the CA
 * certificate file written during construction.
 */
package com.fennolin.podcall.kafka;

import android.content.Context;

import com.fennolin.podcall.model.CallPartner;
import com.fennolin.podcall.model.CallPartnerCoordinator;
import com.fennolin.podcall.model.CallSSLData;
import com.fennolin.podcall.util.SSLHelper;

import java.io.File;
import java.util.ArrayList;

public class KafkaCreator {
    String brokerAddress;
    KafkaClientManager kafka;
    CallPartnerCoordinator callPartnerCoordinator;
    private CallSSLData callSSLData;


    public KafkaCreator(KafkaConfig kafkaConfig, Context context, CallPartnerCoordinator coordinator) {
        brokerAddress = kafkaConfig.getBrokerAddress();
        this.callPartnerCoordinator = coordinator;
        callSSLData = createSSlFile(kafkaConfig, context);
        kafka = new KafkaClientManager(callSSLData);

        // A null local partner leaves the manager without a producer, so produce calls become
        // no-ops.
        prepareProducer(coordinator.getLocalCallPartner());
        prepareConsumers(coordinator.getRemoteCallPartners());
    }

    private CallSSLData createSSlFile(KafkaConfig kafkaConfig, Context context) {
        try {
            // If generation throws, the exception is printed and null is returned, so the manager
            // receives null SSL data.
            return new SSLHelper().generateFile(kafkaConfig.getSsl(), context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void prepareProducer(CallPartner cp) {
        if (cp != null) {
            KafkaClient producerClient = new KafkaClient.Builder()
                    .setBrokerAddress(brokerAddress)
                    .setTopic(cp.getVideoTopic())
                    .setKey(cp.getName())
                    .build();
            kafka.createProducer(producerClient);
        }

    }


    /**
     * Adding a partner whose video topic already has a consumer replaces that consumer in the
     * manager's map.
     */
    public void addConsumer(CallPartner cp) {
        KafkaClient consumerClient = new KafkaClient.Builder()
                .setBrokerAddress(brokerAddress)
                .setTopic(cp.getVideoTopic())
                .setKey(cp.getName())
                .build();
        kafka.addConsumerClient(consumerClient);
    }

    public void prepareConsumers(ArrayList<CallPartner> remotesCp) {
        for (CallPartner callPartner : remotesCp) {
            KafkaClient consumerClient = new KafkaClient.Builder()
                    .setBrokerAddress(brokerAddress)
                    .setTopic(callPartner.getVideoTopic())
                    .setKey(callPartner.getName())
                    .build();
            kafka.addConsumerClient(consumerClient);
        }
    }

    public void releaseSSL() {
        // Deletes only the CA certificate file, and only when SSL data was created.
        if (callSSLData != null)
            new File(callSSLData.getCaCertificatePath()).delete();
    }

    public KafkaClientManager getKafka() {

        return kafka;
    }
}
