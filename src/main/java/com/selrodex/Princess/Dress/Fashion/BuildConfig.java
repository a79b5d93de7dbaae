package com.selrodex.Princess.Dress.Fashion;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
