package com.evnomex.data.model;

/** A resource version from Versioncfg.csv: major.minor. */
public class ResourceVersion {
    public int major;
    public int minor;

    public ResourceVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }
}
