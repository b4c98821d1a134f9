package settings;

/**
 * Keys of request parameters and extras. A key whose use the code shows carries that name (the
 * followed user's "uid", the paging "page"); the others carry their own constant's name.
 */
public class SettingKeyConstants {

    public static final String PAGE = "page";

    public static final String settingKeyA = "settingKeyA";
    public static final String settingKeyB = "settingKeyB";
    public static final String settingKeyC = "settingKeyC";
    public static final String settingKeyD = "settingKeyD";
    public static final String settingKeyE = "settingKeyE";
    public static final String settingKeyF = "settingKeyF";
    public static final String settingKeyG = "settingKeyG";
    public static final String settingKeyH = "settingKeyH";
    public static final String settingKeyI = "settingKeyI";
    public static final String settingKeyJ = "settingKeyJ";
    public static final String settingKeyK = "settingKeyK";
    public static final String settingKeyL = "settingKeyL";
    public static final String settingKeyM = "settingKeyM";
    public static final String settingKeyN = "settingKeyN";
    public static final String settingKeyO = "settingKeyO";
    public static final String settingKeyP = "settingKeyP";
    public static final String settingKeyQ = "settingKeyQ";
    public static final String settingKeyR = "settingKeyR";
    public static final String settingKeyS = "settingKeyS";
    public static final String settingKeyT = "settingKeyT";
    public static final String settingKeyU = "settingKeyU";
    public static final String settingKeyV = "settingKeyV";
    public static final String settingKeyW = "settingKeyW";
    public static final String settingKeyX = "settingKeyX";
    public static final String settingKeyY = "uid";
    public static final String settingKeyZ = "settingKeyZ";
    public static final String settingKeyUpperA = "settingKeyUpperA";
    public static final String settingKeyUpperB = "settingKeyUpperB";
    public static final String settingKeyUpperC = "settingKeyUpperC";
    public static final String settingKeyUpperD = "settingKeyUpperD";
    public static final String settingKeyUpperE = "settingKeyUpperE";
    public static final String settingKeyUpperF = "settingKeyUpperF";
    public static final String settingKeyUpperG = "settingKeyUpperG";
    public static final String settingKeyUpperH = "settingKeyUpperH";
    public static final String settingKeyUpperI = "settingKeyUpperI";
    public static final String settingKeyUpperJ = "settingKeyUpperJ";
    public static final String settingKeyUpperK = "settingKeyUpperK";
    public static final String settingKeyUpperL = "settingKeyUpperL";
    public static final String settingKeyUpperM = "settingKeyUpperM";
    public static final String settingKeyUpperN = "settingKeyUpperN";
    public static final String settingKeyUpperO = "settingKeyUpperO";
    public static final String settingKeyUpperP = "settingKeyUpperP";
    public static final String settingKeyUpperQ = "settingKeyUpperQ";
    public static final String settingKeyUpperR = "settingKeyUpperR";
    public static final String settingKeyUpperS = "settingKeyUpperS";
    public static final String settingKeyUpperT = "settingKeyUpperT";
    public static final String settingKeyUpperU = "settingKeyUpperU";
    public static final String settingKeyUpperV = "settingKeyUpperV";
    public static final String settingKeyUpperW = "settingKeyUpperW";
    public static final String settingKeyUpperX = "settingKeyUpperX";
    public static final String settingKeyUpperY = "settingKeyUpperY";
    public static final String settingKeyUpperZ = "settingKeyUpperZ";
    public static final String settingKeyA0 = "settingKeyA0";
    public static final String settingKeyB0 = "settingKeyB0";
    public static final String settingKeyC0 = "settingKeyC0";
    public static final String settingKeyD0 = "settingKeyD0";
    public static final String settingKeyE0 = "settingKeyE0";
    public static final String settingKeyF0 = "settingKeyF0";
    public static final String settingKeyG0 = "settingKeyG0";
    public static final String settingKeyH0 = "settingKeyH0";
    public static final String settingKeyI0 = "settingKeyI0";
    public static final String settingKeyJ0 = "settingKeyJ0";
    public static final String settingKeyK0 = "settingKeyK0";
    public static final String settingKeyL0 = "settingKeyL0";
    public static final String settingKeyM0 = "settingKeyM0";
    public static final String settingKeyN0 = "settingKeyN0";
    public static final String settingKeyO0 = "settingKeyO0";
    public static final String settingKeyP0 = "settingKeyP0";
    public static final String settingKeyQ0 = "settingKeyQ0";
    public static final String settingKeyR0 = "settingKeyR0";
    public static final String settingKeyS0 = "settingKeyS0";
    public static final String settingKeyT0 = "settingKeyT0";
    public static final String settingKeyU0 = "settingKeyU0";
    public static final String settingKeyV0 = "settingKeyV0";
    public static final String settingKeyW0 = "settingKeyW0";
}
