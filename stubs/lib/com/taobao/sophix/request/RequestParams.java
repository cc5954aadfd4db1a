/*
 * Stand-in for Sophix's patch query parameters (see com.taobao.sophix.SophixManager).
 */
package com.taobao.sophix.request;

public class RequestParams {

    public String idSecret;

    public String utdid;

    public String deviceId;

    public String appVersion;

    public int queryType;
}
