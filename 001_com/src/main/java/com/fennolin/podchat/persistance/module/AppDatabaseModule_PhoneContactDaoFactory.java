/*
 * Dagger factory that gets the PhoneContactDao from AppDatabaseModule.phoneContactDao, giving it
 * the AppDatabase from its provider. get() and the static provideInstance both end in
 * proxyPhoneContactDao. That proxy calls the module again on each request and throws if the result
 * is null.
 */
package com.fennolin.podchat.persistance.module;

import com.fennolin.podchat.persistance.AppDatabase;
import com.fennolin.podchat.persistance.dao.PhoneContactDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseModule_PhoneContactDaoFactory implements Factory<PhoneContactDao> {
  private final AppDatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public AppDatabaseModule_PhoneContactDaoFactory(AppDatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PhoneContactDao get() {
    return provideInstance(module, appDatabaseProvider);
  }

  public static PhoneContactDao provideInstance(AppDatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The AppDatabase provider is consulted on every call; this factory keeps no DAO.
    return proxyPhoneContactDao(module, appDatabaseProvider.get());
  }

  public static AppDatabaseModule_PhoneContactDaoFactory create(AppDatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppDatabaseModule_PhoneContactDaoFactory(module, appDatabaseProvider);
  }

  public static PhoneContactDao proxyPhoneContactDao(AppDatabaseModule instance,
      AppDatabase appDatabase) {
    // Turns a null module result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.phoneContactDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
