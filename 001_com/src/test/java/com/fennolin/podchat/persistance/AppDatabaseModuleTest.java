/*
 * Wires the cache the way a generated Dagger component would: factory providers fed into each
 * other, with one shared AppDatabase. It then exercises the phone contact DAO, the sending, wait
 * and uploading queues of MessageQueueDao, and clearAllTables. Every test gets a new graph in the
 * @Before method and closes the database afterwards. Queue listings are expected newest first:
 * queue ids are assigned 1, 2, 3 in insertion order, and the last inserted row comes back at index
 * 0.
 */
package com.fennolin.podchat.persistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.fennolin.podchat.cachemodel.PhoneContact;
import com.fennolin.podchat.cachemodel.queue.SendingQueueCache;
import com.fennolin.podchat.cachemodel.queue.UploadingQueueCache;
import com.fennolin.podchat.cachemodel.queue.WaitQueueCache;
import com.fennolin.podchat.persistance.dao.MessageDao;
import com.fennolin.podchat.persistance.dao.MessageQueueDao;
import com.fennolin.podchat.persistance.dao.PhoneContactDao;
import com.fennolin.podchat.persistance.module.AppDatabaseModule;
import com.fennolin.podchat.persistance.module.AppDatabaseModule_MessageDatabaseHelperFactory;
import com.fennolin.podchat.persistance.module.AppDatabaseModule_MessageQueueDaoFactory;
import com.fennolin.podchat.persistance.module.AppDatabaseModule_PhoneContactDaoFactory;
import com.fennolin.podchat.persistance.module.AppDatabaseModule_PhoneContactDbHelperFactory;
import com.fennolin.podchat.persistance.module.AppDatabaseModule_ProvideAppDatabaseFactory;
import com.fennolin.podchat.persistance.module.AppDatabaseModule_ProvideMessageDaoFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

/**
 * The chat cache as a Dagger component joins it: the module's factories, fed into each other.
 * Room refuses the main thread, so the DAOs are called from a worker thread, as in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseModuleTest {
    /**
     * There is one worker thread, so DAO calls run strictly in the order the tests submit them.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Provider<AppDatabase> database;
    private PhoneContactDao phoneContactDao;
    private MessageQueueDao queueDao;

    @Before
    public void joinTheGraph() {
        Context context = RuntimeEnvironment.getApplication();
        AppDatabaseModule module = new AppDatabaseModule(context);
        // DoubleCheck caches the first AppDatabase the module returns. Every DAO factory and the
        // close in the @After method then share one instance, whereas a plain factory would call
        // the module method again on each get.
        database = DoubleCheck.provider(AppDatabaseModule_ProvideAppDatabaseFactory.create(module));
        Provider<MessageDao> messageDaos = AppDatabaseModule_ProvideMessageDaoFactory.create(module, database);
        Provider<MessageQueueDao> queueDaos = AppDatabaseModule_MessageQueueDaoFactory.create(module, database);
        Provider<PhoneContactDao> contactDaos = AppDatabaseModule_PhoneContactDaoFactory.create(module, database);
        // The context is wrapped as a provider only because the MessageDatabaseHelper factories
        // take one.
        Provider<Context> contexts = InstanceFactory.create(context);

        // Each helper is built both through the module's method and through the class's own
        // generated factory, and both must give an instance.
        assertNotNull(AppDatabaseModule_PhoneContactDbHelperFactory.create(module, contactDaos).get());
        assertNotNull(PhoneContactDbHelper_Factory.create(contactDaos).get());
        assertNotNull(AppDatabaseModule_MessageDatabaseHelperFactory.create(module, messageDaos, queueDaos, contexts, database).get());
        assertNotNull(MessageDatabaseHelper_Factory.create(messageDaos, queueDaos, contexts, database).get());
        phoneContactDao = contactDaos.get();
        queueDao = queueDaos.get();
    }

    @After
    public void close() {
        database.get().close();
        worker.shutdown();
    }

    /**
     * Runs the call on the worker and blocks until it finishes. An exception thrown inside comes
     * back wrapped by get and fails the test.
     */
    private <T> T off(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }

    /**
     * The last name is derived from the name (ali gives alison) and the version is fixed at 2, so
     * a replaced row can be checked column by column.
     */
    private static PhoneContact contact(String phoneNumber, String name) {
        PhoneContact contact = new PhoneContact();
        contact.setPhoneNumber(phoneNumber);
        contact.setName(name);
        contact.setLastName(name + "son");
        contact.setVersion(2);
        return contact;
    }

    @Test
    public void phoneContactsAreStoredAndReplacedByPhoneNumber() throws Exception {
        List<PhoneContact> contacts = off(() -> {
            phoneContactDao.insertPhoneContact(contact("0911", "ali"));
            phoneContactDao.insertPhoneContacts(Arrays.asList(contact("0912", "sara"), contact("0913", "reza")));
            // This reuses phone number 0911, so it must replace the first row. The table then
            // holds 3 rows, not 4, and the 0911 row carries ali2, ali2son and version 2.
            phoneContactDao.insertPhoneContact(contact("0911", "ali2"));
            return phoneContactDao.getPhoneContacts();
        });
        assertEquals(3, contacts.size());
        for (PhoneContact contact : contacts) {
            if (contact.getPhoneNumber().equals("0911")) {
                assertEquals("ali2", contact.getName());
                assertEquals("ali2son", contact.getLastName());
                assertEquals(2, contact.getVersion());
            }
        }
    }

    /**
     * Sets the fields the three queue types share, plus one field specific to each type that the
     * tests read back: the message text, message type 3, or previous id 9. Any entry that is
     * neither a SendingQueueCache nor a WaitQueueCache is cast to UploadingQueueCache.
     */
    private static <T> T fill(T entry, long threadId, String uniqueId) {
        if (entry instanceof SendingQueueCache) {
            SendingQueueCache e = (SendingQueueCache) entry;
            e.setThreadId(threadId);
            e.setUniqueId(uniqueId);
            e.setAsyncContent("content-" + uniqueId);
            e.setMessage("text");
        } else if (entry instanceof WaitQueueCache) {
            WaitQueueCache e = (WaitQueueCache) entry;
            e.setThreadId(threadId);
            e.setUniqueId(uniqueId);
            e.setAsyncContent("content-" + uniqueId);
            e.setMessageType(3);
        } else {
            UploadingQueueCache e = (UploadingQueueCache) entry;
            e.setThreadId(threadId);
            e.setUniqueId(uniqueId);
            e.setAsyncContent("content-" + uniqueId);
            e.setPreviousId(9);
        }
        return entry;
    }

    @Test
    public void sendingQueue() throws Exception {
        off(() -> {
            queueDao.insertSendingMessageQueue(fill(new SendingQueueCache(), 1, "s1"));
            queueDao.insertSendingMessageQueue(fill(new SendingQueueCache(), 2, "s2"));
            queueDao.insertSendingMessageQueue(fill(new SendingQueueCache(), 1, "s3"));
            return null;
        });
        List<SendingQueueCache> all = off(queueDao::getAllSendingQueue);
        assertEquals(3, all.size());
        // s3 was inserted third, so it gets queue id 3 and is listed first, while s1 has id 1 and
        // comes last.
        assertEquals("s3", all.get(0).getUniqueId());
        assertEquals(3, all.get(0).getQueueId());
        assertEquals(1, all.get(2).getQueueId());
        List<SendingQueueCache> ofThread = off(() -> queueDao.getAllSendingQueueByThreadId(1));
        assertEquals(2, ofThread.size());
        // Thread 1 holds s1 and s3. Newest first puts s3 at index 0 and s1 at index 1.
        assertEquals("s1", ofThread.get(1).getUniqueId());
        SendingQueueCache one = off(() -> queueDao.getSendingQueue("s2"));
        assertEquals(2, one.getThreadId());
        assertEquals("content-s2", one.getAsyncContent());
        assertEquals("text", one.getMessage());
        off(() -> {
            queueDao.deleteSendingMessageQueue("s2");
            return null;
        });
        // Looking up a deleted unique id gives null rather than throwing, and the other two rows
        // remain.
        assertNull(off(() -> queueDao.getSendingQueue("s2")));
        assertEquals(2, off(queueDao::getAllSendingQueue).size());
    }

    @Test
    public void waitQueue() throws Exception {
        off(() -> {
            queueDao.insertWaitMessageQueue(fill(new WaitQueueCache(), 1, "w1"));
            queueDao.insertWaitMessageQueue(fill(new WaitQueueCache(), 2, "w2"));
            queueDao.insertWaitMessageQueue(fill(new WaitQueueCache(), 1, "w3"));
            return null;
        });
        List<WaitQueueCache> all = off(queueDao::getAllWaitQueueMsg);
        assertEquals(3, all.get(0).getQueueId());
        assertEquals("w3", all.get(0).getUniqueId());
        // The query for unique ids only keeps the same newest-first order: w3, w2, w1.
        assertEquals(Arrays.asList("w3", "w2", "w1"), off(queueDao::getAllWaitQueueMsgUniqueId));
        List<WaitQueueCache> ofThread = off(() -> queueDao.getWaitQueueMsgByThreadId(1));
        assertEquals(2, ofThread.size());
        assertEquals("w1", ofThread.get(1).getUniqueId());
        WaitQueueCache one = off(() -> queueDao.getWaitQueueMsgByUniqueId("w2"));
        assertEquals(2, one.getThreadId());
        assertEquals(3, one.getMessageType());
        assertEquals("content-w2", off(() -> queueDao.getWaitQueueAsyncContent("w2")));
        off(() -> {
            queueDao.deleteWaitMessageQueue("w2");
            return null;
        });
        assertNull(off(() -> queueDao.getWaitQueueMsgByUniqueId("w2")));
        // The async content query also returns null once its row is deleted.
        assertNull(off(() -> queueDao.getWaitQueueAsyncContent("w2")));
        assertEquals(Arrays.asList("w3", "w1"), off(queueDao::getAllWaitQueueMsgUniqueId));
    }

    @Test
    public void uploadingQueue() throws Exception {
        off(() -> {
            queueDao.insertUploadingQueue(fill(new UploadingQueueCache(), 1, "u1"));
            queueDao.insertUploadingQueue(fill(new UploadingQueueCache(), 2, "u2"));
            queueDao.insertUploadingQueue(fill(new UploadingQueueCache(), 1, "u3"));
            return null;
        });
        List<UploadingQueueCache> all = off(queueDao::getAllUploadingQueue);
        assertEquals(3, all.size());
        assertEquals(3, all.get(0).getQueueId());
        assertEquals("u3", all.get(0).getUniqueId());
        List<UploadingQueueCache> ofThread = off(() -> queueDao.getAllUploadingQueueByThreadId(1));
        assertEquals(2, ofThread.size());
        assertEquals("u1", ofThread.get(1).getUniqueId());
        UploadingQueueCache one = off(() -> queueDao.getUploadingQ("u2"));
        assertEquals(2, one.getThreadId());
        // The uploading-specific previous id set by fill (9) must survive the round trip.
        assertEquals(9, one.getPreviousId());
        off(() -> {
            queueDao.deleteUploadingQueue("u2");
            return null;
        });
        assertNull(off(() -> queueDao.getUploadingQ("u2")));
        assertEquals(2, off(queueDao::getAllUploadingQueue).size());
    }

    @Test
    public void clearAllTablesEmptiesTheCacheOffTheMainThread() throws Exception {
        off(() -> {
            phoneContactDao.insertPhoneContact(contact("0911", "ali"));
            queueDao.insertWaitMessageQueue(fill(new WaitQueueCache(), 1, "w1"));
            return null;
        });
        // Called from the test thread, clearAllTables must throw IllegalStateException. The same
        // call on the worker must succeed and empty both the contact and the wait queue tables.
        try {
            database.get().clearAllTables();
            fail("clearAllTables ran on the main thread");
        } catch (IllegalStateException expected) {
        }
        off(() -> {
            database.get().clearAllTables();
            return null;
        });
        assertTrue(off(phoneContactDao::getPhoneContacts).isEmpty());
        assertTrue(off(queueDao::getAllWaitQueueMsg).isEmpty());
    }
}
