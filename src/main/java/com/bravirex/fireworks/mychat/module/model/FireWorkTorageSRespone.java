/*
 * Gson model of temporary storage credentials: tmpSecretId, tmpSecretKey and sessionToken, with
 * long startTime and expiredTime bounds, and the bucket and region to use. FireWorkBianjiView,
 * FireWorkManCompleteInfoView and FireWorkDynamicPutView receive it through their success
 * callbacks.
 */
package com.bravirex.fireworks.mychat.module.model;

public class FireWorkTorageSRespone {
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    private long startTime;
    private long expiredTime;
    private String requestId;
    private String bucket;
    private String region;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getBucket() {
        return bucket;
    }

    public String getRegion() {
        return region;
    }
}
