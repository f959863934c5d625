/*
 * Stand-in for Umeng's share SDK (com.umeng.socialize), which can't be had here: the platforms a
 * share goes to. ShareAction sends the share out as Android's ACTION_SEND.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
