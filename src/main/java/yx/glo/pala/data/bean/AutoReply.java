package yx.glo.pala.data.bean;

/**
 * One automatic reply of the lists that AutoReplyResponse and AutoReplyGetResponse carry.
 */
public class AutoReply {
}
