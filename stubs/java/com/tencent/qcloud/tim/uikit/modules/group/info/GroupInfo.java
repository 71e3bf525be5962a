// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): a group chat's info.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class GroupInfo extends ChatInfo {
}
