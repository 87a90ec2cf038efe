/*
 * Two lists of servers, as Gson fills them from the JSON.
 */
package com.free.vpn.common.regions.server.bean;

import java.util.List;

public class ServerList {
    public List<ShowServer> servers;
    public List<ShowServer> vipServers;
}
