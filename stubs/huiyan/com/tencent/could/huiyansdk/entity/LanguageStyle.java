// Stand-in for com.tencent.could.huiyansdk.entity.LanguageStyle of Tencent's HuiYan face check
// SDK (vendor only): how the check's language is chosen.
package com.tencent.could.huiyansdk.entity;

public enum LanguageStyle {
    AUTO,
    CUSTOMIZE_LANGUAGE
}
