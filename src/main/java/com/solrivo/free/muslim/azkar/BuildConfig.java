package com.solrivo.free.muslim.azkar;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
