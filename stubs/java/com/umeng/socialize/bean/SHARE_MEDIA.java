// A stand-in replacing Umeng Share (U-Share) for this project: sign-in and share are a host service, so the platform reads as not installed and nothing is shared.
package com.umeng.socialize.bean;

/**
 * Only two of U-Share's platforms, which also lists QQ and Sina.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
