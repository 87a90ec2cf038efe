package com.free.vpn.config;

/**
 * The ad part of the remote config: only the shape that RemoteConfig refers to; nothing reads it.
 */
public class AdConfig {
}
