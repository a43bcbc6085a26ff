package com.example.kafkassl.kafkaclient;

import java.util.Properties;

/**
 * Common state for the native clients: the connection properties and the id handed out by the
 * native create call.
 */
public abstract class KafkaClient {

    protected Properties properties = new Properties();
    protected int clientId;
    /** set once the native client of clientId is deleted, so that it is deleted only once */
    protected boolean deleted;

    abstract String connect();
}
