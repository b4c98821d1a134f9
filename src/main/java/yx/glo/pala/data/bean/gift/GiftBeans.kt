/*
 * Declares GiftBeans, an empty class with no members or state.
 */
package yx.glo.pala.data.bean.gift

class GiftBeans
