/*
 * Holds fixed integer identifiers as public static constants, one per attribute name, covering
 * ttcIndex, alpha, font, font provider settings, font style, weight and variation settings, a
 * drawer layout style and elevation; it has no logic.
 */
package attr;

public final class AttrIds {
    public static final int ttcIndex = 0x7f0407e7;
    public static final int alpha = 0x7f040062;
    public static final int font = 0x7f040384;
    public static final int fontProviderAuthority = 0x7f040387;
    public static final int fontProviderCerts = 0x7f040388;
    public static final int fontProviderFetchStrategy = 0x7f04038a;
    public static final int fontProviderFetchTimeout = 0x7f04038b;
    public static final int fontProviderPackage = 0x7f04038c;
    public static final int fontProviderQuery = 0x7f04038d;
    public static final int fontStyle = 0x7f04038f;
    public static final int fontVariationSettings = 0x7f040390;
    public static final int fontWeight = 0x7f040391;
    public static final int drawerLayoutStyle = 0x7f0402cd;
    public static final int elevation = 0x7f0402d7;
}
