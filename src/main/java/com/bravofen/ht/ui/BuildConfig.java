package com.bravofen.ht.ui;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
