/*
 * Dagger factory that builds a PhoneContactDbHelper through
 * AppDatabaseModule.phoneContactDbHelper, as opposed to PhoneContactDbHelper_Factory, which calls
 * the constructor. It takes the DAO from a provider. get() delegates to the static
 * provideInstance, which then calls proxyPhoneContactDbHelper to invoke the module and reject a
 * null helper.
 */
package com.fennolin.podchat.persistance.module;

import com.fennolin.podchat.persistance.PhoneContactDbHelper;
import com.fennolin.podchat.persistance.dao.PhoneContactDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseModule_PhoneContactDbHelperFactory implements Factory<PhoneContactDbHelper> {
  private final AppDatabaseModule module;

  private final Provider<PhoneContactDao> phoneContactDaoProvider;

  public AppDatabaseModule_PhoneContactDbHelperFactory(AppDatabaseModule module,
      Provider<PhoneContactDao> phoneContactDaoProvider) {
    this.module = module;
    this.phoneContactDaoProvider = phoneContactDaoProvider;
  }

  @Override
  public PhoneContactDbHelper get() {
    return provideInstance(module, phoneContactDaoProvider);
  }

  public static PhoneContactDbHelper provideInstance(AppDatabaseModule module,
      Provider<PhoneContactDao> phoneContactDaoProvider) {
    // The DAO provider is read anew each time a helper is requested.
    return proxyPhoneContactDbHelper(module, phoneContactDaoProvider.get());
  }

  public static AppDatabaseModule_PhoneContactDbHelperFactory create(AppDatabaseModule module,
      Provider<PhoneContactDao> phoneContactDaoProvider) {
    // No dependency is resolved until get() is called.
    return new AppDatabaseModule_PhoneContactDbHelperFactory(module, phoneContactDaoProvider);
  }

  public static PhoneContactDbHelper proxyPhoneContactDbHelper(AppDatabaseModule instance,
      PhoneContactDao phoneContactDao) {
    // The provider method is not @Nullable, so a null helper throws NullPointerException here.
    return Preconditions.checkNotNull(instance.phoneContactDbHelper(phoneContactDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
