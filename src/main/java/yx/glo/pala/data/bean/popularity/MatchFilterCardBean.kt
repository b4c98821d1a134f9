/*
 * Groups a list of card items with one rule block and a coin string; each field is nullable but
 * defaults to a non-null value.
 */
package yx.glo.pala.data.bean.popularity

data class MatchFilterCardBean(
    var card_list: List<MatchFilterCardItemBean>?=  emptyList(),
    var card_rule: CardRule?= CardRule(),
    var coin: String?=""
)
