package yx.glo.pala.data.bean;

/**
 * The feed entry that an official message (OfficialBean) points at.
 */
public class Feed {
}
