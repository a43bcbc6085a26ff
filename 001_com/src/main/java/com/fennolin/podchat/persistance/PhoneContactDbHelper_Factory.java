/*
 * Dagger factory that produces a PhoneContactDbHelper by calling its constructor with a
 * PhoneContactDao from a single provider. get() routes through the static provideInstance, which
 * builds a new helper on each call. create wraps a provider in a factory, and
 * newPhoneContactDbHelper takes a DAO directly.
 */
package com.fennolin.podchat.persistance;

import com.fennolin.podchat.persistance.dao.PhoneContactDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneContactDbHelper_Factory implements Factory<PhoneContactDbHelper> {
  private final Provider<PhoneContactDao> phoneContactDaoProvider;

  public PhoneContactDbHelper_Factory(Provider<PhoneContactDao> phoneContactDaoProvider) {
    this.phoneContactDaoProvider = phoneContactDaoProvider;
  }

  @Override
  public PhoneContactDbHelper get() {
    return provideInstance(phoneContactDaoProvider);
  }

  public static PhoneContactDbHelper provideInstance(Provider<PhoneContactDao> phoneContactDaoProvider) {
    // The DAO is fetched when the helper is requested, not when the factory is created.
    return new PhoneContactDbHelper(phoneContactDaoProvider.get());
  }

  public static PhoneContactDbHelper_Factory create(Provider<PhoneContactDao> phoneContactDaoProvider) {
    return new PhoneContactDbHelper_Factory(phoneContactDaoProvider);
  }

  public static PhoneContactDbHelper newPhoneContactDbHelper(PhoneContactDao phoneContactDao) {
    return new PhoneContactDbHelper(phoneContactDao);
  }
}
