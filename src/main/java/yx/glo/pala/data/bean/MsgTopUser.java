package yx.glo.pala.data.bean;

/**
 * One user of the list that MyRelevantMsgResponse carries.
 */
public class MsgTopUser {
}
