package yx.glo.pala.data.bean;

/**
 * One chat background of the list that ChatBgListResponse carries beside the selected index.
 */
public class ChatBg {
}
