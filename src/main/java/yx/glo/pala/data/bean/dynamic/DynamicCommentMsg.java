/*
 * Subclass of DynamicComment that adds no fields or methods.
 */
package yx.glo.pala.data.bean.dynamic;

public class DynamicCommentMsg extends DynamicComment {
}
