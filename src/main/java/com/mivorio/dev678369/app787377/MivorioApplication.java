package com.mivorio.dev678369.app787377;

import android.app.Application;

/**
 * The app's Application: gives code without a Context of its own the running instance, and holds
 * the app-wide image cache.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    ImageCache imageCache;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity is created; until then, getInstance returns null.
        instance = this;
    }
}
