/*
 * Gathers header, channel and platform and builds a Request with them.
 */
package com.evnomex.core;

/** Builds the version request (GET_VERSION_INFO): header, channel, platform. */
public class VersionVerifyReqBuilder {
    private ProtoRequest header;
    private String channel;
    private String platform;

    public void setRequest(ProtoRequest header) {
        this.header = header;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Needs a header with a type set beforehand; an unset channel or platform goes into the
     * request as null.
     */
    public Request build() {
        return new Request(header).put("channel", channel).put("platform", platform);
    }
}
