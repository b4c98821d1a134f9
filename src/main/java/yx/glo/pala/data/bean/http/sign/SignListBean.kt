package yx.glo.pala.data.bean.http.sign

/**
 * 签到列表数据
 */
data class SignListBean(
    var merged_reward_list: List<SignMergedReward>? = emptyList(),
    var reward_list: List<SignRewardOld>? = emptyList(),
    var state: Boolean? = false,               //true 全部已完成
    var state_desc: String? = "",
    var title: String? = "",                    //标题
    var today: Int? = 0,                        //第一个未领取奖励天数
    var upgrade_btn: Boolean? = false,
    var vip_btn_type: Int? = 0,                 //Vip按钮类型
    var vip_type: Int? = 0,                     //非Vip，Vip，超级Vip 01 2
)
