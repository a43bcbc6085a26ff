/*
 * Dagger factory that obtains the MessageDao from AppDatabaseModule.provideMessageDao, handing it
 * an AppDatabase from its provider. get() routes through the static provideInstance into
 * proxyProvideMessageDao. That proxy makes the module call and rejects a null DAO.
 */
package com.fennolin.podchat.persistance.module;

import com.fennolin.podchat.persistance.AppDatabase;
import com.fennolin.podchat.persistance.dao.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseModule_ProvideMessageDaoFactory implements Factory<MessageDao> {
  private final AppDatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public AppDatabaseModule_ProvideMessageDaoFactory(AppDatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MessageDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static MessageDao provideInstance(AppDatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The database provider is queried on every DAO request, not at factory creation.
    return proxyProvideMessageDao(module, appDatabaseProvider.get());
  }

  public static AppDatabaseModule_ProvideMessageDaoFactory create(AppDatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppDatabaseModule_ProvideMessageDaoFactory(module, appDatabaseProvider);
  }

  public static MessageDao proxyProvideMessageDao(AppDatabaseModule instance,
      AppDatabase appDatabase) {
    // Because provideMessageDao is not marked @Nullable, a null return raises NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideMessageDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
