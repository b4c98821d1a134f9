package yx.glo.pala.data.bean;

/**
 * The price block the server sends with a gift, a charge or a truth question next to the new
 * balances. The app keeps it on the bean and reads none of its fields.
 */
public class _Price {
}
