package yx.glo.pala.data.bean;

/**
 * One interest tag of a user's profile (UserInfo.tags_cfg).
 */
public class InterestInfo {
}
