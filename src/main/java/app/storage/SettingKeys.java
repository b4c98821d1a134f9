package app.storage;

import settings.SettingKeyConstants;

/**
 * Mirrors the keys from SettingKeyConstants in this package. Each field copies its value once,
 * when this class initializes.
 */
public class SettingKeys {
    public static final String settingKeyA = SettingKeyConstants.settingKeyA;
    public static final String settingKeyB = SettingKeyConstants.settingKeyB;
    public static final String settingKeyC = SettingKeyConstants.settingKeyC;

    public static final String settingKeyD = SettingKeyConstants.settingKeyD;
    public static final String settingKeyE = SettingKeyConstants.settingKeyE;
    public static final String settingKeyF = SettingKeyConstants.settingKeyF;

    public static final String settingKeyG = SettingKeyConstants.settingKeyG;
    public static final String settingKeyH = SettingKeyConstants.settingKeyH;
    public static final String settingKeyI = SettingKeyConstants.settingKeyI;

    public static final String settingKeyJ = SettingKeyConstants.settingKeyJ;

    public static final String settingKeyK = SettingKeyConstants.settingKeyK;

    public static final String settingKeyL = SettingKeyConstants.settingKeyL;
    public static final String settingKeyM = SettingKeyConstants.settingKeyM;

    public static final String settingKeyN = SettingKeyConstants.settingKeyN;
    public static final String settingKeyO = SettingKeyConstants.settingKeyO;

    public static final String settingKeyP = SettingKeyConstants.settingKeyP;

    public static final String settingKeyQ = SettingKeyConstants.settingKeyQ;
    public static final String settingKeyR = SettingKeyConstants.settingKeyR;

    public static final String settingKeyS = SettingKeyConstants.settingKeyS;
    public static final String settingKeyT = SettingKeyConstants.settingKeyT;
    public static final String settingKeyU = SettingKeyConstants.settingKeyU;
    public static final String settingKeyV = SettingKeyConstants.settingKeyV;
    public static final String settingKeyW = SettingKeyConstants.settingKeyW;
    public static final String settingKeyX = SettingKeyConstants.settingKeyX;
    public static final String settingKeyY = SettingKeyConstants.settingKeyY;
    public static final String settingKeyZ = SettingKeyConstants.settingKeyZ;

    public static final String settingKeyUpperA = SettingKeyConstants.settingKeyUpperA;
    public static final String settingKeyUpperB = SettingKeyConstants.settingKeyUpperB;
    public static final String settingKeyUpperC = SettingKeyConstants.settingKeyUpperC;
    public static final String settingKeyUpperD = SettingKeyConstants.settingKeyUpperD;
    public static final String settingKeyUpperE = SettingKeyConstants.settingKeyUpperE;
    public static final String settingKeyUpperF = SettingKeyConstants.settingKeyUpperF;
    public static final String settingKeyUpperG = SettingKeyConstants.settingKeyUpperG;
    public static final String settingKeyUpperH = SettingKeyConstants.settingKeyUpperH;
    public static final String settingKeyUpperI = SettingKeyConstants.settingKeyUpperI;
    public static final String settingKeyUpperJ = SettingKeyConstants.settingKeyUpperJ;
    public static final String settingKeyUpperK = SettingKeyConstants.settingKeyUpperK;
    public static final String settingKeyUpperL = SettingKeyConstants.settingKeyUpperL;
    public static final String settingKeyUpperM = SettingKeyConstants.settingKeyUpperM;
    public static final String settingKeyUpperN = SettingKeyConstants.settingKeyUpperN;
    public static final String settingKeyUpperO = SettingKeyConstants.settingKeyUpperO;
    public static final String settingKeyUpperP = SettingKeyConstants.settingKeyUpperP;
    public static final String settingKeyUpperQ = SettingKeyConstants.settingKeyUpperQ;
    public static final String settingKeyUpperR = SettingKeyConstants.settingKeyUpperR;
    public static final String settingKeyUpperS = SettingKeyConstants.settingKeyUpperS;
    public static final String settingKeyUpperT = SettingKeyConstants.settingKeyUpperT;
    public static final String settingKeyUpperU = SettingKeyConstants.settingKeyUpperU;
    public static final String settingKeyUpperV = SettingKeyConstants.settingKeyUpperV;
    public static final String settingKeyUpperW = SettingKeyConstants.settingKeyUpperW;
    public static final String settingKeyUpperX = SettingKeyConstants.settingKeyUpperX;
    public static final String settingKeyUpperY = SettingKeyConstants.settingKeyUpperY;
    public static final String settingKeyUpperZ = SettingKeyConstants.settingKeyUpperZ;

    public static final String settingKeyA0 = SettingKeyConstants.settingKeyA0;
    public static final String settingKeyB0 = SettingKeyConstants.settingKeyB0;
    public static final String settingKeyC0 = SettingKeyConstants.settingKeyC0;
    public static final String settingKeyD0 = SettingKeyConstants.settingKeyD0;
    public static final String settingKeyE0 = SettingKeyConstants.settingKeyE0;
    public static final String settingKeyF0 = SettingKeyConstants.settingKeyF0;
    public static final String settingKeyG0 = SettingKeyConstants.settingKeyG0;
    public static final String settingKeyH0 = SettingKeyConstants.settingKeyH0;
    public static final String settingKeyI0 = SettingKeyConstants.settingKeyI0;
    public static final String settingKeyJ0 = SettingKeyConstants.settingKeyJ0;
    public static final String settingKeyK0 = SettingKeyConstants.settingKeyK0;
    public static final String settingKeyL0 = SettingKeyConstants.settingKeyL0;
    public static final String settingKeyM0 = SettingKeyConstants.settingKeyM0;
    public static final String settingKeyN0 = SettingKeyConstants.settingKeyO0;
    public static final String settingKeyO0 = SettingKeyConstants.settingKeyP0;
    public static final String settingKeyP0 = SettingKeyConstants.settingKeyQ0;
    public static final String settingKeyQ0 = SettingKeyConstants.settingKeyR0;
    public static final String settingKeyR0 = SettingKeyConstants.settingKeyS0;
    public static final String settingKeyS0 = SettingKeyConstants.settingKeyT0;
    public static final String settingKeyT0 = SettingKeyConstants.settingKeyU0;
    public static final String settingKeyU0 = SettingKeyConstants.settingKeyV0;
    public static final String settingKeyV0 = SettingKeyConstants.settingKeyW0;
    public static final String settingKeyW0 = SettingKeyConstants.settingKeyN0;

}
