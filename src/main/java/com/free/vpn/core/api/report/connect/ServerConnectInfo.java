/*
 * Describes one server connection: the server, its type, region, group, port and ping, an action
 * code and a network code, the duration and an error message. It extends BaseResponse, so it also
 * carries every field that class declares, and Gson maps each field here to its snake_case key.
 */
package com.free.vpn.core.api.report.connect;

import com.free.vpn.core.api.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ServerConnectInfo extends BaseResponse {
    @SerializedName("server")
    public String server;
    @SerializedName("server_type")
    public int serverType;
    @SerializedName("server_region")
    public String serverRegion;
    @SerializedName("server_group")
    public String serverGroup;
    @SerializedName("server_port")
    public int serverPort;
    /**
     * The ping, and the duration below, are held as strings rather than numbers, so they travel
     * exactly as the sender formatted them.
     */
    @SerializedName("server_ping")
    public String serverPing;
    @SerializedName("connect_action")
    public int connectAction;
    @SerializedName("connect_net")
    public int connectNet;
    @SerializedName("connect_duration")
    public String connectDuration;
    @SerializedName("error_msg")
    public String errorMsg;
}
