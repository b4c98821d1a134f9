// Stand-in for com.tencent.could.huiyansdk.entity.HuiYanOsAuthResult of Tencent's HuiYan face
// check SDK (vendor only): the result of a passed check.
package com.tencent.could.huiyansdk.entity;

public class HuiYanOsAuthResult {
    private String token;

    public String getToken() {
        return token;
    }
}
