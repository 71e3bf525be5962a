// Stand-in for the IM SDK (com.tencent.imsdk.v2): offline push info, only passed around (as null).
package com.tencent.imsdk.v2;

/**
 * Empty here; the SDK's class carries the push title, description and extension data.
 */
public class V2TIMOfflinePushInfo {
}
