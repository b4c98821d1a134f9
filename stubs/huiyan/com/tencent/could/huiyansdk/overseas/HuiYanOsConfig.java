// Stand-in for com.tencent.could.huiyansdk.overseas.HuiYanOsConfig of Tencent's HuiYan face check
// SDK (vendor only): the licence file, language and guide page of a check.
package com.tencent.could.huiyansdk.overseas;

import com.tencent.could.huiyansdk.entity.LanguageStyle;

public class HuiYanOsConfig {
    private String authLicense;
    private LanguageStyle languageStyle = LanguageStyle.AUTO;
    private String languageCode;
    private boolean showGuidePage = true;

    public String getAuthLicense() {
        return authLicense;
    }

    public void setAuthLicense(String authLicense) {
        this.authLicense = authLicense;
    }

    public LanguageStyle getLanguageStyle() {
        return languageStyle;
    }

    public void setLanguageStyle(LanguageStyle languageStyle) {
        this.languageStyle = languageStyle;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public boolean isShowGuidePage() {
        return showGuidePage;
    }

    public void setShowGuidePage(boolean showGuidePage) {
        this.showGuidePage = showGuidePage;
    }
}
