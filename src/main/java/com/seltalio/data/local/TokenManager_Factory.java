/*
 * Supplies TokenManager instances to the Dagger graph by pulling a Context and a Preferences
 * DataStore from their providers and passing them to the TokenManager constructor. create() wraps
 * the two providers in a factory, and newInstance() builds a TokenManager directly from values
 * that are already resolved.
 */
package com.seltalio.data.local;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenManager_Factory implements Factory<TokenManager> {

    private final Provider<Context> contextProvider;
    private final Provider<DataStore<Preferences>> dataStoreProvider;

    public TokenManager_Factory(Provider<Context> contextProvider, Provider<DataStore<Preferences>> dataStoreProvider) {
        this.contextProvider = contextProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override // javax.inject.Provider
    public TokenManager get() {
        // Each call resolves both providers again and constructs a new TokenManager, so this
        // factory itself caches nothing.
        return newInstance(this.contextProvider.get(), this.dataStoreProvider.get());
    }

    public static TokenManager_Factory create(Provider<Context> contextProvider, Provider<DataStore<Preferences>> dataStoreProvider) {
        return new TokenManager_Factory(contextProvider, dataStoreProvider);
    }

    public static TokenManager newInstance(Context context, DataStore<Preferences> dataStore) {
        return new TokenManager(context, dataStore);
    }
}
