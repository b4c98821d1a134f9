/*
 * Defines one predicate over Ranked items; extending Serializable lets filter objects, and their
 * fields, be serialized.
 */
package yx.glo.pala.thirds.nim.business.contact.core.item;

import java.io.Serializable;

import util.rank.Ranked;

public interface ContactItemFilter extends Serializable {
    /**
     * 过滤器，作用于{@link Ranked}项
     */
    public boolean filter(Ranked item);
}
