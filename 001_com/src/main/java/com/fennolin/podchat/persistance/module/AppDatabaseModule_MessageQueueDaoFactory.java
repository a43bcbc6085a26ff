/*
 * Dagger factory that asks AppDatabaseModule.messageQueueDao for the message queue DAO, passing it
 * an AppDatabase taken from its provider. get() delegates to the static provideInstance, which
 * calls proxyMessageQueueDao. That proxy fails fast when the module returns null.
 */
package com.fennolin.podchat.persistance.module;

import com.fennolin.podchat.persistance.AppDatabase;
import com.fennolin.podchat.persistance.dao.MessageQueueDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseModule_MessageQueueDaoFactory implements Factory<MessageQueueDao> {
  private final AppDatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public AppDatabaseModule_MessageQueueDaoFactory(AppDatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MessageQueueDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static MessageQueueDao provideInstance(AppDatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The database is fetched only when a DAO is requested, not when the factory is created.
    return proxyMessageQueueDao(module, appDatabaseProvider.get());
  }

  public static AppDatabaseModule_MessageQueueDaoFactory create(AppDatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppDatabaseModule_MessageQueueDaoFactory(module, appDatabaseProvider);
  }

  public static MessageQueueDao proxyMessageQueueDao(AppDatabaseModule instance,
      AppDatabase appDatabase) {
    // A null from the provider method, which is not @Nullable, becomes a NullPointerException
    // here.
    return Preconditions.checkNotNull(instance.messageQueueDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
