/*
 * Pairs a domain_key with a value, both nullable Strings that default to empty.
 */
package yx.glo.pala.data.bean.http.init0

data class DomainCfg(
    var domain_key: String? = "",
    var value: String? = "",
)
