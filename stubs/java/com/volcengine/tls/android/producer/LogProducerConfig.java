/*
 * Stand-in for the Volcengine TLS Android log producer's configuration (a vendor SDK that no
 * registry serves): only the setters that RalneRex2 calls. LogProducerClient reads the values.
 */
package com.volcengine.tls.android.producer;

public class LogProducerConfig {
    String endpoint;
    String region;
    String accessKeyId;
    String accessKeySecret;
    String securityToken;
    String topicId;
    String compressType;
    int sendThreadCount = 1;
    int retryCount;
    int packetLogBytes;
    int packetLogCount;
    int packetTimeout;

    public LogProducerConfig setEndpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public LogProducerConfig setRegion(String region) {
        this.region = region;
        return this;
    }

    public LogProducerConfig setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
        return this;
    }

    public LogProducerConfig setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
        return this;
    }

    public LogProducerConfig setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    public LogProducerConfig setTopicId(String topicId) {
        this.topicId = topicId;
        return this;
    }

    public LogProducerConfig setCompressType(String compressType) {
        this.compressType = compressType;
        return this;
    }

    public LogProducerConfig setSendThreadCount(int sendThreadCount) {
        this.sendThreadCount = sendThreadCount;
        return this;
    }

    public LogProducerConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public LogProducerConfig setPacketLogBytes(int packetLogBytes) {
        this.packetLogBytes = packetLogBytes;
        return this;
    }

    public LogProducerConfig setPacketLogCount(int packetLogCount) {
        this.packetLogCount = packetLogCount;
        return this;
    }

    public LogProducerConfig setPacketTimeout(int packetTimeout) {
        this.packetTimeout = packetTimeout;
        return this;
    }
}
