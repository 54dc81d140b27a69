package com.company.product;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
