/*
 * Dagger factory that builds a new ReviewPrompter on every get call, using the UserPreferences
 * from the provider; it caches no instance.
 */
package com.briberel.goalalert.support;

import dagger.internal.Factory;

import com.briberel.goalalert.UserPreferences;

import javax.inject.Provider;

public final class ReviewPrompterFactory implements Factory {

    private final Provider<UserPreferences> settingsProvider;

    public ReviewPrompterFactory(Provider<UserPreferences> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        UserPreferences settings = settingsProvider.get();

        return new ReviewPrompter(settings);
    }


}
