/*
 * Groups the random PK config, banner list and normal data, each defaulting to a non-null empty
 * value.
 */
package yx.glo.pala.data.bean.pk

data class PkHomeTopParentBean(
    var random_pk_cfg: RandomPkCfg? = RandomPkCfg(),
    var top_pk_banner: List<TopPkBanner>? = emptyList(),
    var top_pk_normal_data: TopPkNormalData? = TopPkNormalData(),
)
