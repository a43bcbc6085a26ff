/*
 * Stand-in for "native-lib", the native Kafka client that com.example.kafkassl's ProducerClient
 * and ConsumerClient load and that the project does not hold. Written from those callers; the
 * Kafka work itself is done by librdkafka.
 *
 * Each create call hands out a new id, never reused, so that a delete of an id that is deleted
 * already finds nothing and does no harm. Every call on an id
 * holds that client's lock, so a delete waits for a consume under way.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <librdkafka/rdkafka.h>

#define MAX_CLIENTS 8192
#define CONNECT_TIMEOUT_MS 10000
#define FLUSH_TIMEOUT_MS 2000

typedef struct {
    pthread_mutex_t lock;
    int consumer;
    int assigned;
    rd_kafka_t *rk;
    rd_kafka_message_t *pending; /* a message that came while the consumer connected */
} client_t;

static client_t clients[MAX_CLIENTS];
static int next_id = 0;
static pthread_mutex_t ids_lock = PTHREAD_MUTEX_INITIALIZER;

static int create_client(int consumer) {
    int id = -1;
    pthread_mutex_lock(&ids_lock);
    if (next_id < MAX_CLIENTS) {
        id = next_id++;
        pthread_mutex_init(&clients[id].lock, NULL);
        clients[id].consumer = consumer;
    }
    pthread_mutex_unlock(&ids_lock);
    return id;
}

/* The client of id, locked, or NULL when no such id was handed out. */
static client_t *lock_client(int id) {
    int known;
    pthread_mutex_lock(&ids_lock);
    known = id >= 0 && id < next_id;
    pthread_mutex_unlock(&ids_lock);
    if (!known)
        return NULL;
    pthread_mutex_lock(&clients[id].lock);
    return &clients[id];
}

static long long now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (long long) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

/* A consumer starts at the end of each partition it is given: what is sent after it connected. */
static void rebalance(rd_kafka_t *rk, rd_kafka_resp_err_t err, rd_kafka_topic_partition_list_t *parts, void *opaque) {
    client_t *c = opaque;
    if (err == RD_KAFKA_RESP_ERR__ASSIGN_PARTITIONS) {
        for (int i = 0; i < parts->cnt; i++) {
            int64_t low, high;
            if (!rd_kafka_query_watermark_offsets(rk, parts->elems[i].topic, parts->elems[i].partition, &low, &high, 5000))
                parts->elems[i].offset = high;
        }
        rd_kafka_assign(rk, parts);
        c->assigned = parts->cnt > 0;
    } else {
        rd_kafka_assign(rk, NULL);
        c->assigned = 0;
    }
}

static jstring connect_client(JNIEnv *env, jint id, jobjectArray keys, jobjectArray values, jint count, jstring topicName) {
    char text[600], errstr[512];
    client_t *c = lock_client(id);
    if (c == NULL)
        return (*env)->NewStringUTF(env, "not connected: no client of this id");
    if (c->rk != NULL) {
        pthread_mutex_unlock(&c->lock);
        return (*env)->NewStringUTF(env, "connected already");
    }
    rd_kafka_conf_t *conf = rd_kafka_conf_new();
    for (int i = 0; i < count; i++) {
        jstring key = (*env)->GetObjectArrayElement(env, keys, i);
        jstring value = (*env)->GetObjectArrayElement(env, values, i);
        if (key == NULL || value == NULL)
            continue;
        const char *k = (*env)->GetStringUTFChars(env, key, NULL);
        const char *v = (*env)->GetStringUTFChars(env, value, NULL);
        rd_kafka_conf_res_t res = rd_kafka_conf_set(conf, k, v, errstr, sizeof errstr);
        (*env)->ReleaseStringUTFChars(env, key, k);
        (*env)->ReleaseStringUTFChars(env, value, v);
        if (res != RD_KAFKA_CONF_OK) {
            rd_kafka_conf_destroy(conf);
            pthread_mutex_unlock(&c->lock);
            snprintf(text, sizeof text, "not connected: %s", errstr);
            return (*env)->NewStringUTF(env, text);
        }
    }
    if (c->consumer) {
        rd_kafka_conf_set_opaque(conf, c);
        rd_kafka_conf_set_rebalance_cb(conf, rebalance);
    }
    c->rk = rd_kafka_new(c->consumer ? RD_KAFKA_CONSUMER : RD_KAFKA_PRODUCER, conf, errstr, sizeof errstr);
    if (c->rk == NULL) {
        rd_kafka_conf_destroy(conf);
        pthread_mutex_unlock(&c->lock);
        snprintf(text, sizeof text, "not connected: %s", errstr);
        return (*env)->NewStringUTF(env, text);
    }

    snprintf(text, sizeof text, "connected");
    if (c->consumer) {
        const char *topic = (*env)->GetStringUTFChars(env, topicName, NULL);
        rd_kafka_topic_partition_list_t *topics = rd_kafka_topic_partition_list_new(1);
        rd_kafka_topic_partition_list_add(topics, topic, RD_KAFKA_PARTITION_UA);
        rd_kafka_poll_set_consumer(c->rk);
        long long end = now_ms() + CONNECT_TIMEOUT_MS;
        /* the topic is asked for first, so that the broker makes it if it is new */
        rd_kafka_topic_t *rkt = rd_kafka_topic_new(c->rk, topic, NULL);
        while (now_ms() < end) {
            const struct rd_kafka_metadata *metadata;
            int ready = 0;
            if (!rd_kafka_metadata(c->rk, 0, rkt, &metadata, 1000)) {
                ready = metadata->topic_cnt == 1 && !metadata->topics[0].err && metadata->topics[0].partition_cnt > 0;
                rd_kafka_metadata_destroy(metadata);
            }
            if (ready)
                break;
            usleep(100000);
        }
        rd_kafka_topic_destroy(rkt);
        rd_kafka_resp_err_t err = rd_kafka_subscribe(c->rk, topics);
        rd_kafka_topic_partition_list_destroy(topics);
        while (!err && !c->assigned && now_ms() < end) {
            rd_kafka_message_t *m = rd_kafka_consumer_poll(c->rk, 100);
            if (m != NULL && !m->err && c->pending == NULL)
                c->pending = m;
            else if (m != NULL)
                rd_kafka_message_destroy(m);
        }
        if (err)
            snprintf(text, sizeof text, "not connected: %s", rd_kafka_err2str(err));
        else if (!c->assigned)
            snprintf(text, sizeof text, "not connected: %s not assigned within %d ms", topic, CONNECT_TIMEOUT_MS);
        else
            snprintf(text, sizeof text, "connected to %s", topic);
        (*env)->ReleaseStringUTFChars(env, topicName, topic);
    } else {
        const struct rd_kafka_metadata *metadata;
        rd_kafka_resp_err_t err = rd_kafka_metadata(c->rk, 0, NULL, &metadata, CONNECT_TIMEOUT_MS);
        if (err)
            snprintf(text, sizeof text, "not connected: %s", rd_kafka_err2str(err));
        else
            rd_kafka_metadata_destroy(metadata);
    }
    pthread_mutex_unlock(&c->lock);
    return (*env)->NewStringUTF(env, text);
}

static jint delete_client(jint id) {
    client_t *c = lock_client(id);
    if (c == NULL)
        return -1;
    if (c->rk != NULL) {
        if (c->consumer) {
            if (c->pending != NULL)
                rd_kafka_message_destroy(c->pending);
            c->pending = NULL;
            rd_kafka_consumer_close(c->rk);
        } else if (rd_kafka_flush(c->rk, FLUSH_TIMEOUT_MS)) {
            rd_kafka_purge(c->rk, RD_KAFKA_PURGE_F_QUEUE | RD_KAFKA_PURGE_F_INFLIGHT);
        }
        rd_kafka_destroy(c->rk);
        c->rk = NULL;
    }
    pthread_mutex_unlock(&c->lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_example_kafkassl_kafkaclient_ProducerClient_createProducer(JNIEnv *env, jobject self) {
    return create_client(0);
}

JNIEXPORT jint JNICALL Java_com_example_kafkassl_kafkaclient_ConsumerClient_createConsumer(JNIEnv *env, jobject self) {
    return create_client(1);
}

JNIEXPORT jstring JNICALL Java_com_example_kafkassl_kafkaclient_ProducerClient_connectProducer(JNIEnv *env, jobject self, jint id, jobjectArray keys, jobjectArray values, jint count) {
    return connect_client(env, id, keys, values, count, NULL);
}

JNIEXPORT jstring JNICALL Java_com_example_kafkassl_kafkaclient_ConsumerClient_connectConsumer(JNIEnv *env, jobject self, jint id, jobjectArray keys, jobjectArray values, jint count, jstring topicName) {
    return connect_client(env, id, keys, values, count, topicName);
}

JNIEXPORT jstring JNICALL Java_com_example_kafkassl_kafkaclient_ProducerClient_producing(JNIEnv *env, jobject self, jint id, jbyteArray message, jint messageSize, jstring key, jint keySize, jstring topicName) {
    char text[300];
    client_t *c = lock_client(id);
    if (c == NULL || c->rk == NULL) {
        if (c != NULL)
            pthread_mutex_unlock(&c->lock);
        return (*env)->NewStringUTF(env, "not produced: not connected");
    }
    jsize size = (*env)->GetArrayLength(env, message);
    if (messageSize < size)
        size = messageSize;
    jbyte *bytes = (*env)->GetByteArrayElements(env, message, NULL);
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    const char *topic = (*env)->GetStringUTFChars(env, topicName, NULL);
    rd_kafka_resp_err_t err = rd_kafka_producev(c->rk,
            RD_KAFKA_V_TOPIC(topic),
            RD_KAFKA_V_KEY((void *) k, strlen(k)),
            RD_KAFKA_V_VALUE(bytes, (size_t) size),
            RD_KAFKA_V_MSGFLAGS(RD_KAFKA_MSG_F_COPY),
            RD_KAFKA_V_END);
    rd_kafka_poll(c->rk, 0);
    if (err)
        snprintf(text, sizeof text, "not produced: %s", rd_kafka_err2str(err));
    else
        snprintf(text, sizeof text, "produced %d bytes to %s", (int) size, topic);
    (*env)->ReleaseStringUTFChars(env, topicName, topic);
    (*env)->ReleaseStringUTFChars(env, key, k);
    (*env)->ReleaseByteArrayElements(env, message, bytes, JNI_ABORT);
    pthread_mutex_unlock(&c->lock);
    return (*env)->NewStringUTF(env, text);
}

JNIEXPORT jbyteArray JNICALL Java_com_example_kafkassl_kafkaclient_ConsumerClient_consuming(JNIEnv *env, jobject self, jint id, jint cycles) {
    jbyteArray result;
    client_t *c = lock_client(id);
    if (c == NULL || c->rk == NULL) {
        if (c != NULL)
            pthread_mutex_unlock(&c->lock);
        return (*env)->NewByteArray(env, 0);
    }
    rd_kafka_message_t *m = c->pending;
    c->pending = NULL;
    if (m == NULL)
        m = rd_kafka_consumer_poll(c->rk, cycles);
    if (m != NULL && !m->err) {
        result = (*env)->NewByteArray(env, (jsize) m->len);
        (*env)->SetByteArrayRegion(env, result, 0, (jsize) m->len, (const jbyte *) m->payload);
    } else {
        result = (*env)->NewByteArray(env, 0);
    }
    if (m != NULL)
        rd_kafka_message_destroy(m);
    pthread_mutex_unlock(&c->lock);
    return result;
}

JNIEXPORT jint JNICALL Java_com_example_kafkassl_kafkaclient_ProducerClient_deleteProducer(JNIEnv *env, jobject self, jint id) {
    return delete_client(id);
}

JNIEXPORT jint JNICALL Java_com_example_kafkassl_kafkaclient_ConsumerClient_deleteConsumer(JNIEnv *env, jobject self, jint id) {
    return delete_client(id);
}
