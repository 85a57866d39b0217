package com.calveria.destinycontroller;

/** The build config. */
public final class BuildConfig {

    public static final boolean DEBUG = false;
}
