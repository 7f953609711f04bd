package com.vellalia.girl.wallpaper;

/**
 * Holds an AppConfig together with a timestamp; both fields are public and mutable.
 */
public class ConfigHolder {
    public long timestamp;
    public AppConfig config;
}
