/*
 * Computes a table of string values when the class is first initialized. Each field passes a fixed
 * string, Thrift type code 11 (string), field id 0 and the shared SharedAesCrypter to a TField
 * constructor, and keeps whatever name() returns. No field reads another, so the only shared state
 * is the crypter singleton: the first initializer to run obtains it and every later one reuses it.
 */
package app.secure;

import org.apache.thrift.protocol.TField;

/**
 * Holds nothing but static fields. Touching any one of them triggers JVM class initialization,
 * which computes every field once, in declaration order, while other threads wait. If an
 * initializer throws an unchecked exception, initialization fails with
 * ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
 */
public class SettingKeyConstants {

    /**
     * This is the first initializer to run, so its getInstance call builds the crypter unless
     * other code already has. If the crypter constructor throws, getInstance returns null and this
     * TField receives null. Each later initializer then retries construction under the lock, so
     * null keeps being handed on until a retry succeeds.
     */
    public static final String tagName25 = new TField("013BCAF30210F26E19BD25B5AD3CC247",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    /**
     * From here on, getInstance normally returns through its volatile fast path without taking the
     * lock. Each call then costs little beyond the TField work itself.
     */
    public static final String tagName24 = new TField("707A236845AD5A5FB8AC1AF6975E0D78",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    /**
     * Because each value comes from a method call, these fields are not compile-time constants.
     * Other classes read them at run time instead of having them copied in, so editing an argument
     * here takes effect for callers without recompiling them.
     */
    public static final String tagName59 = new TField("909B899ED0ECB66F2F4217495AC35005",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName57 = new TField("A328E374C97F24CB940B821FCDFAFEE9",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName65 = new TField("13AE94939A702797AFFFB292DDF0BD0B",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName69 = new TField("1D09E5A174F813D8C61756EAA3A63793",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName71 = new TField("B21D09606E5D3CC0F62B385F9444898D",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    /**
     * The numeric suffixes do not follow declaration order. Since no field refers to another, the
     * order matters only for deciding which initializer obtains the crypter first.
     */
    public static final String tagName29 = new TField("2E3F989829585B449BEF0AC5ACBF724C",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName66 = new TField("95D26EC8F9F7C6D89EBF3606C2DEE9F1",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName53 = new TField("E0EF74408CBD9CC18169C729393A2729",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName72 = new TField("AA64DC8AB5451BE932814BA90BAAD984",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName62 = new TField("2E6322B5A2455C9D541319128CC9271B",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName44 = new TField("CF8F615480E279D1CDF8E3946157A52B",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName32 = new TField("207BE68C9740C0846EF8865AD29B8798",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName51 = new TField("16BDA1719BDD1BDA0CC02869886A1547",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    /**
     * Arguments are not all one length: this one, tagName04, tagName37 and tagName68 have 64
     * characters, while most have 32. The class checks no lengths and passes each string through
     * exactly as written.
     */
    public static final String tagName38 = new TField("49A0D950DFD32B3E7840E278F687367C292B4C22360AE2D332CAFADF9D48AD45",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    /**
     * A new field only needs the same four-argument pattern. Dropping the crypter argument, or
     * changing type 11 or id 0, would build its TField differently from every other field here.
     */
    public static final String tagName07 = new TField("F3DB7F34DDBF842522FB43FD49DD9330",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName42 = new TField("3615E9CD47309FEDB10B9E0F1EB94DE9",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName27 = new TField("7F31621E0AC134B251413360E8E5C9B6",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName55 = new TField("DF3AF961CF4906F51FA0C73D1D2B13A8",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName17 = new TField("7920AD1F8A9A8036A4858C017A8F06BA",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName54 = new TField("9170D19A5B72F4FDDC24DC7A60CB75E3",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName20 = new TField("A4A018592364E32F7AD9311728C03AEB",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName47 = new TField("12C19F7D0ABAD31C8D4D2CE31D75D4D4",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName48 = new TField("21B4B0BE0D66EFDE90F13616408CC0E4",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName58 = new TField("1AB5D9835B19FC4F5A663D1C351A1B38",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName09 = new TField("624210A30046535C4E94C1203C414DC8",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName35 = new TField("D3045382194B0043EB0238567CF0CC6C",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName02 = new TField("F8659ABC7B339172DCA432AD4ABD2C6F",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName30 = new TField("1EDD2880EBE6B218F3512D34AC0B52AE",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName41 = new TField("AF4B6CBA5DB80C9F41EB938C5DDA92EF",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName11 = new TField("517107E6681B22EB262393C94C191236",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName16 = new TField("32CEC60E7704E77952277D29B6295BE0",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName50 = new TField("93D19A19BBDDFE797146571980B7B94F",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName28 = new TField("678D32DB084374E675E50C553C7B73FF",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName06 = new TField("C447C40A37562DD1A0DD561FF3F9D483",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName46 = new TField("A041A113F0D021B85AE65DF3CFC0AB92",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName56 = new TField("435E7B24C029CBD242D85596C3CE818B",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName04 = new TField("55631BB2EFAFC0EA49B9E6445997788A4992296D746BD73DA46255E038200F67",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName63 = new TField("C8D576D499EAA89DAA6882DEB913A5B4",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName21 = new TField("849F8BD04F02EDDA40A8CAF1E1573992",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName60 = new TField("4A65507D7E14014BC8C006F970026B00",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName37 = new TField("0F54356C89787EA1BAB9DB7EBDB2B24EFCEA4887BA2427F7E9A3C9D5F981CA31",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName49 = new TField("008B9121D0CFE414CF667743E8EAE926",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    /**
     * All initializers share type code 11, id 0 and the crypter, so the fixed string is the only
     * argument that varies between them. Two fields given the same string would receive the same
     * inputs.
     */
    public static final String tagName13 = new TField("77618CF6F4375DA11835F1FE6CD5DEE4",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName12 = new TField("7D2ECEEC2EBB0F9539FD9CE207EE2D7B",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName23 = new TField("A954D6B902DE4502F5F90944BFE30EF9",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName43 = new TField("206913B27797971868A635CE211016B9",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName34 = new TField("7AF993EA68ADA944DAE1F007686EB161",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName73 = new TField("F7B1F11117639587580236345F94187C",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName10 = new TField("B3602D320A16B3C1ADE98CF053423363",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName31 = new TField("6AD872FC990E693C238615F1B149C45C",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName67 = new TField("00582DDFE21817004C82411A8790A56B",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName33 = new TField("C0F08ACC9443E6C09F17989FCB88AE43",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    /**
     * Each TField is built only to call name() and is then discarded; the field keeps just the
     * returned String.
     */
    public static final String tagName70 = new TField("5209C24834E6FF244BA71EB54CE0D2EB",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName75 = new TField("7940ED647F7F0571E25BBCF1F82E1731",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName19 = new TField("9BF143C16F97C37AFB92CC717483A077",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName14 = new TField("2F3AE47AD8D9EAF024EEFC40AD87A0F5",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName68 = new TField("15BB4BF2CC2B1B42DD67FC1F1F03158559E8C7603D60DC42E94BB584FBDEDA68",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName36 = new TField("1745A7621BF6495B99DA947E1FBB6308",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName52 = new TField("E2D0882FD742C90BE54C0A40F14AB94D",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName08 = new TField("8BBAE3A2B75446508B3247A5A4AA3BE1",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName64 = new TField("6D57BF9FAD28A0448C73BBD63608CDA4",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName22 = new TField("904A9F2A5C5AEFC666D96C9829E2E6E8",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName74 = new TField("99E99F03A9A06BFA06184D89434CE448",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName61 = new TField("610985C87125C32E50E4A86BBDC0AA98",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName03 = new TField("F1B4BB386FE09AFC1A52EE1B2231A0A1",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName45 = new TField("0B8F89EE3BF9E408A517C9C78F8A54C5",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName40 = new TField("47B3E90E913FC58379FB2543A7623EE9",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName01 = new TField("E3AD3AA5DCD0C7E492BCE663A18451EE",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName05 = new TField("1C9577DAA73BD69A948F615A78FCF50D",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName18 = new TField("10A9859D8402DE7E862B010C72519AE6",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName39 = new TField("71F3FAB4A767D8C7768B00B6030B799B",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    public static final String tagName15 = new TField("9AB8054FA8B00FF109508576B848F2F8",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
    /**
     * This is the last initializer. Once it returns, class initialization is complete, and the
     * JVM's rules for class initialization make every value visible to any thread that later reads
     * the class, with no further locking.
     */
    public static final String tagName26 = new TField("3F9F76F1756A5063BCA16672231FDA33",
            (byte) 11, (short) 0, SharedAesCrypter.getInstance()).name();
}
