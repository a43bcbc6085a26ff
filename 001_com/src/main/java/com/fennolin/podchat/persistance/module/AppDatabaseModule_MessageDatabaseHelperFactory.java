/*
 * Dagger factory that gets a MessageDatabaseHelper from the messageDatabaseHelper provider method
 * on AppDatabaseModule instead of calling a constructor. It holds the module instance plus
 * providers for the message DAO, message queue DAO, Context and AppDatabase. get() goes through
 * the static provideInstance, which resolves each provider at call time. It hands the values to
 * proxyMessageDatabaseHelper, which invokes the module and rejects a null result.
 */
package com.fennolin.podchat.persistance.module;

import android.content.Context;

import com.fennolin.podchat.persistance.AppDatabase;
import com.fennolin.podchat.persistance.MessageDatabaseHelper;
import com.fennolin.podchat.persistance.dao.MessageDao;
import com.fennolin.podchat.persistance.dao.MessageQueueDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseModule_MessageDatabaseHelperFactory implements Factory<MessageDatabaseHelper> {
  /**
   * Module whose messageDatabaseHelper method performs the actual construction.
   */
  private final AppDatabaseModule module;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<MessageQueueDao> messageQueueDaoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public AppDatabaseModule_MessageDatabaseHelperFactory(
      AppDatabaseModule module,
      Provider<MessageDao> messageDaoProvider,
      Provider<MessageQueueDao> messageQueueDaoProvider,
      Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.messageDaoProvider = messageDaoProvider;
    this.messageQueueDaoProvider = messageQueueDaoProvider;
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MessageDatabaseHelper get() {
    return provideInstance(module, messageDaoProvider, messageQueueDaoProvider, contextProvider, appDatabaseProvider);
  }

  public static MessageDatabaseHelper provideInstance(AppDatabaseModule module, Provider<MessageDao> messageDaoProvider, Provider<MessageQueueDao> messageQueueDaoProvider, Provider<Context> contextProvider, Provider<AppDatabase> appDatabaseProvider) {
    // Dependencies are resolved in parameter order on every call; no result is cached.
    return proxyMessageDatabaseHelper(module, messageDaoProvider.get(), messageQueueDaoProvider.get(), contextProvider.get(), appDatabaseProvider.get());
  }

  /**
   * Stores the module and providers without resolving any of them yet.
   */
  public static AppDatabaseModule_MessageDatabaseHelperFactory create(AppDatabaseModule module, Provider<MessageDao> messageDaoProvider, Provider<MessageQueueDao> messageQueueDaoProvider, Provider<Context> contextProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new AppDatabaseModule_MessageDatabaseHelperFactory(module, messageDaoProvider, messageQueueDaoProvider, contextProvider, appDatabaseProvider);
  }

  public static MessageDatabaseHelper proxyMessageDatabaseHelper(AppDatabaseModule instance, MessageDao messageDao, MessageQueueDao messageQueueDao, Context context, AppDatabase appDatabase) {
    // checkNotNull throws NullPointerException with this message if the module returns null,
    // because the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.messageDatabaseHelper(messageDao, messageQueueDao, context, appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
