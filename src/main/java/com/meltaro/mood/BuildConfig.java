package com.meltaro.mood;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
