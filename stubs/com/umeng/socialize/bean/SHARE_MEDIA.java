// Stand-in for Umeng share (a share service, not rebuilt here): the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {WEIXIN, WEIXIN_CIRCLE}
