/*
 * Holds filter_regex, replace_words and white_words as nullable Strings, each defaulting to empty.
 */
package yx.glo.pala.data.bean.http.init0

data class Filter(
    var filter_regex: String? = "",
    var replace_words: String? = "",
    var white_words: String? = "",
)
