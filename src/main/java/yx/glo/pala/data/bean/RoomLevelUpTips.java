package yx.glo.pala.data.bean;

import java.io.Serializable;

/**
 * A room level-up notice carried by a system tips message. The message parser never fills it; it is
 * only set and read through SystemTipsAttachment's accessors.
 */
public class RoomLevelUpTips implements Serializable {
}
