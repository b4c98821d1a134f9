package yx.glo.pala.data.bean.http.sign

import com.mt.http.bean.HttpBaseResponse

/**
 * @purpose:接口签到总数据
 */
data class SignBeans(var data: SignListBean? = null) : HttpBaseResponse()
