/*
 * Wraps the invite entries in a mutable list, empty by default but nullable.
 */
package yx.glo.pala.data.bean.pk

import java.util.ArrayList

data class PkInviteListParentBean(var list: MutableList<PkInviteListBean>? = ArrayList())
