package jp.vellabex.bunnage;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
