package asn1;

import oids.LoggerImpl;

import org.spongycastle.asn1.m_2;

/**
 * Interface fields are implicitly public static final, so each identifier is built once, when the
 * interface is first initialized.
 */
public interface OidConstants {

    m_2 oidRoot = new m_2("1.3.132.0");

    m_2 arc1 = oidRoot.s("1");
    m_2 arc2 = oidRoot.s("2");
    m_2 arc3 = oidRoot.s("3");
    m_2 arc4 = oidRoot.s("4");
    m_2 arc5 = oidRoot.s("5");
    m_2 arc6 = oidRoot.s("6");
    m_2 arc7 = oidRoot.s("7");
    m_2 arc8 = oidRoot.s("8");
    m_2 arc9 = oidRoot.s("9");
    m_2 arc10 = oidRoot.s("10");
    m_2 arc15 = oidRoot.s("15");
    m_2 arc16 = oidRoot.s("16");
    m_2 arc17 = oidRoot.s("17");
    m_2 arc22 = oidRoot.s("22");
    m_2 arc23 = oidRoot.s("23");
    m_2 arc24 = oidRoot.s("24");
    m_2 arc25 = oidRoot.s("25");
    m_2 arc26 = oidRoot.s("26");
    m_2 arc27 = oidRoot.s("27");
    m_2 arc28 = oidRoot.s("28");
    m_2 arc29 = oidRoot.s("29");
    m_2 arc30 = oidRoot.s("30");
    m_2 arc31 = oidRoot.s("31");
    m_2 arc32 = oidRoot.s("32");
    m_2 arc33 = oidRoot.s("33");
    m_2 arc34 = oidRoot.s("34");
    m_2 arc35 = oidRoot.s("35");
    m_2 arc36 = oidRoot.s("36");
    m_2 arc37 = oidRoot.s("37");
    m_2 arc38 = oidRoot.s("38");
    m_2 arc39 = oidRoot.s("39");

    /**
     * Both values come from LoggerImpl, so they depend on that class being initialized first.
     */
    m_2 primaryOid = LoggerImpl.primaryOid;

    m_2 secondaryOid = LoggerImpl.secondaryOid;

    m_2 oidBase1 = new m_2("1.3.132.1");

    m_2 arc11_0 = oidBase1.s("11.0");
    m_2 arc11_1 = oidBase1.s("11.1");
    m_2 arc11_2 = oidBase1.s("11.2");
    m_2 arc11_3 = oidBase1.s("11.3");

    m_2 arc14_0 = oidBase1.s("14.0");
    m_2 arc14_1 = oidBase1.s("14.1");
    m_2 arc14_2 = oidBase1.s("14.2");
    m_2 arc14_3 = oidBase1.s("14.3");

    m_2 arc15_0 = oidBase1.s("15.0");
    m_2 arc15_1 = oidBase1.s("15.1");
    m_2 arc15_2 = oidBase1.s("15.2");
    m_2 arc15_3 = oidBase1.s("15.3");

    m_2 arc16_0 = oidBase1.s("16.0");
    m_2 arc16_1 = oidBase1.s("16.1");
    m_2 arc16_2 = oidBase1.s("16.2");
    m_2 arc16_3 = oidBase1.s("16.3");
}
