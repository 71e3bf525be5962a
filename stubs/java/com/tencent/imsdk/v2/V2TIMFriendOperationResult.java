// Stand-in for the IM SDK (com.tencent.imsdk.v2): result of a friend operation.
package com.tencent.imsdk.v2;

/**
 * Empty here; the SDK's result carries the user id and a result code.
 */
public class V2TIMFriendOperationResult {
}
