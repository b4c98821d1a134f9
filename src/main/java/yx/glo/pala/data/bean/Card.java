/*
 * Declares a single contract: implementers report whether they are empty.
 */
package yx.glo.pala.data.bean;

public interface Card {
    boolean isEmpty();
}
