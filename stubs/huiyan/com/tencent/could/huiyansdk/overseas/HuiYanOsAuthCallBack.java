// Stand-in for com.tencent.could.huiyansdk.overseas.HuiYanOsAuthCallBack of Tencent's HuiYan face
// check SDK (vendor only): the end of a check.
package com.tencent.could.huiyansdk.overseas;

import com.tencent.could.huiyansdk.entity.HuiYanOsAuthResult;

public interface HuiYanOsAuthCallBack {
    void onSuccess(HuiYanOsAuthResult result);

    void onFail(int errorCode, String errorMsg, String errorDesc);
}
