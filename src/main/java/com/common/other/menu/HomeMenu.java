package com.common.other.menu;

/**
 * The tabs of the home screen: the main layout's tabs and the Arabic layout's (HOME_AR_*).
 */
public enum HomeMenu {
    HOME_MTACH_PLANET,
    HOME_LIVE,
    HOME_DYNAMIC,
    HOME_IM_MSG,
    HOME_USER_CENTER,
    HOME_AUDIO_LIVE,
    HOME_AR_APRTY,
    HOME_AR_LIVE,
    HOME_AR_MSG,
    HOME_AR_DYNAMIC,
    HOME_AR_USER_CENTER
}
