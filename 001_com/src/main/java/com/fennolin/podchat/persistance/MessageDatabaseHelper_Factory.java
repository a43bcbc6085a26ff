/*
 * Dagger factory that builds a MessageDatabaseHelper by calling its constructor with values from
 * four providers: message DAO, message queue DAO, Android Context and AppDatabase. get() delegates
 * to the static provideInstance, which pulls one value from each provider at call time and passes
 * them in constructor order. create wraps ready providers in a new factory, while
 * newMessageDatabaseHelper skips providers and builds straight from values the caller already
 * holds.
 */
package com.fennolin.podchat.persistance;

import android.content.Context;

import com.fennolin.podchat.persistance.dao.MessageDao;
import com.fennolin.podchat.persistance.dao.MessageQueueDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageDatabaseHelper_Factory implements Factory<MessageDatabaseHelper> {
  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<MessageQueueDao> messageQueueDaoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public MessageDatabaseHelper_Factory(
      Provider<MessageDao> messageDaoProvider,
      Provider<MessageQueueDao> messageQueueDaoProvider,
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.messageDaoProvider = messageDaoProvider;
    this.messageQueueDaoProvider = messageQueueDaoProvider;
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MessageDatabaseHelper get() {
    // Nothing is cached in this factory, so every get() call queries all four providers again and
    // constructs a fresh helper.
    return provideInstance(messageDaoProvider, messageQueueDaoProvider, contextProvider, appDatabaseProvider);
  }

  public static MessageDatabaseHelper provideInstance(Provider<MessageDao> messageDaoProvider, Provider<MessageQueueDao> messageQueueDaoProvider, Provider<Context> contextProvider, Provider<AppDatabase> appDatabaseProvider) {
    // Providers are read in argument order: message DAO, queue DAO, Context, then AppDatabase.
    return new MessageDatabaseHelper(messageDaoProvider.get(), messageQueueDaoProvider.get(), contextProvider.get(), appDatabaseProvider.get());
  }

  public static MessageDatabaseHelper_Factory create(Provider<MessageDao> messageDaoProvider, Provider<MessageQueueDao> messageQueueDaoProvider, Provider<Context> contextProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new MessageDatabaseHelper_Factory(messageDaoProvider, messageQueueDaoProvider, contextProvider, appDatabaseProvider);
  }

  /**
   * For callers that already hold all four dependencies; no provider is involved.
   */
  public static MessageDatabaseHelper newMessageDatabaseHelper(MessageDao messageDao, MessageQueueDao messageQueueDao, Context context, AppDatabase appDatabase) {
    return new MessageDatabaseHelper(messageDao, messageQueueDao, context, appDatabase);
  }
}
