package yx.glo.pala.data.bean.vip

//VIP 对话框
data class VipDialogBean(
    var dialog_title: String? = "",  //弹窗大标题
    var dialog_subtitle: String? = "", //弹窗子标题
    var limit_privilege_list: List<PrivilegeItemBean>? = arrayListOf(),//专属特权列表
    var select_privilege_type: String? = "",//选择的特权类型
    var tab_list: List<VipTabBean>? = arrayListOf()
)
