/*
 * Has no fields; SDKUtils returns a new instance per call.
 */
package com.dralevex.sdk.utils;

public class ChannelConfigInfo {
}
