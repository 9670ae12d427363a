/*
 * Holds the version answer as public, mutable fields with getters, and also offers the builder for
 * the request that asks for it.
 */
package com.evnomex.core;

import java.io.Serializable;

/** The version answer (90): required versions and the URLs the app uses. */
public class VersionVerifyResp implements Serializable {
    /**
     * These fields stay null, zero or false until a caller assigns them.
     */
    public String versionKey;
    public int packageVersion;
    public int logicVersion;
    public String resourceUrl;
    public String downloadUrl;
    public String helpUrl;
    public String chargeUrl;
    public boolean forceExit;

    /** The builder of the matching request. */
    public static VersionVerifyReqBuilder newBuilder() {
        // Returns a new, empty builder on each call; it shares no state with any
        // VersionVerifyResp.
        return new VersionVerifyReqBuilder();
    }

    public String getVersionKey() {
        return versionKey;
    }

    public int getPackageVersion() {
        return packageVersion;
    }

    public int getLogicVersion() {
        return logicVersion;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getChargeUrl() {
        return chargeUrl;
    }

    public boolean getForceExit() {
        return forceExit;
    }
}
