package com.vellalia.girl.wallpaper;

/**
 * Holds an AppConfig together with its count, stored as the "concord" child that syncConfig reads.
 */
public class ConfigHolder {
    public long concord;
    public AppConfig config;
}
