package asn1;

import oids.LoggerImpl;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {

    /**
     * Parent of every arcN constant; branch returns a new identifier with the arc appended and
     * leaves this one as it is.
     */
    ASN1ObjectIdentifier oidRoot = new ASN1ObjectIdentifier("1.3.132.0");

    ASN1ObjectIdentifier arc1 = oidRoot.branch("1");
    ASN1ObjectIdentifier arc2 = oidRoot.branch("2");
    ASN1ObjectIdentifier arc3 = oidRoot.branch("3");
    ASN1ObjectIdentifier arc4 = oidRoot.branch("4");
    ASN1ObjectIdentifier arc5 = oidRoot.branch("5");
    ASN1ObjectIdentifier arc6 = oidRoot.branch("6");
    ASN1ObjectIdentifier arc7 = oidRoot.branch("7");
    ASN1ObjectIdentifier arc8 = oidRoot.branch("8");
    ASN1ObjectIdentifier arc9 = oidRoot.branch("9");
    ASN1ObjectIdentifier arc10 = oidRoot.branch("10");
    ASN1ObjectIdentifier arc15 = oidRoot.branch("15");
    ASN1ObjectIdentifier arc16 = oidRoot.branch("16");
    ASN1ObjectIdentifier arc17 = oidRoot.branch("17");
    ASN1ObjectIdentifier arc22 = oidRoot.branch("22");
    ASN1ObjectIdentifier arc23 = oidRoot.branch("23");
    ASN1ObjectIdentifier arc24 = oidRoot.branch("24");
    ASN1ObjectIdentifier arc25 = oidRoot.branch("25");
    ASN1ObjectIdentifier arc26 = oidRoot.branch("26");
    ASN1ObjectIdentifier arc27 = oidRoot.branch("27");
    ASN1ObjectIdentifier arc28 = oidRoot.branch("28");
    ASN1ObjectIdentifier arc29 = oidRoot.branch("29");
    ASN1ObjectIdentifier arc30 = oidRoot.branch("30");
    ASN1ObjectIdentifier arc31 = oidRoot.branch("31");
    ASN1ObjectIdentifier arc32 = oidRoot.branch("32");
    ASN1ObjectIdentifier arc33 = oidRoot.branch("33");
    ASN1ObjectIdentifier arc34 = oidRoot.branch("34");
    ASN1ObjectIdentifier arc35 = oidRoot.branch("35");
    ASN1ObjectIdentifier arc36 = oidRoot.branch("36");
    ASN1ObjectIdentifier arc37 = oidRoot.branch("37");
    ASN1ObjectIdentifier arc38 = oidRoot.branch("38");
    ASN1ObjectIdentifier arc39 = oidRoot.branch("39");

    /**
     * Reading any constant of this interface first initializes it, which loads LoggerImpl to copy
     * this reference; the value is whatever that field holds at that moment.
     */
    ASN1ObjectIdentifier primaryOid = LoggerImpl.primaryOid;

    /**
     * Captured once at interface initialization like primaryOid, so a later change to the
     * LoggerImpl field is not seen here.
     */
    ASN1ObjectIdentifier secondaryOid = LoggerImpl.secondaryOid;

    /**
     * Second root; its branches add two arcs at a time, given as one dotted string.
     */
    ASN1ObjectIdentifier oidBase1 = new ASN1ObjectIdentifier("1.3.132.1");

    ASN1ObjectIdentifier arc11_0 = oidBase1.branch("11.0");
    ASN1ObjectIdentifier arc11_1 = oidBase1.branch("11.1");
    ASN1ObjectIdentifier arc11_2 = oidBase1.branch("11.2");
    ASN1ObjectIdentifier arc11_3 = oidBase1.branch("11.3");

    ASN1ObjectIdentifier arc14_0 = oidBase1.branch("14.0");
    ASN1ObjectIdentifier arc14_1 = oidBase1.branch("14.1");
    ASN1ObjectIdentifier arc14_2 = oidBase1.branch("14.2");
    ASN1ObjectIdentifier arc14_3 = oidBase1.branch("14.3");

    ASN1ObjectIdentifier arc15_0 = oidBase1.branch("15.0");
    ASN1ObjectIdentifier arc15_1 = oidBase1.branch("15.1");
    ASN1ObjectIdentifier arc15_2 = oidBase1.branch("15.2");
    ASN1ObjectIdentifier arc15_3 = oidBase1.branch("15.3");

    ASN1ObjectIdentifier arc16_0 = oidBase1.branch("16.0");
    ASN1ObjectIdentifier arc16_1 = oidBase1.branch("16.1");
    ASN1ObjectIdentifier arc16_2 = oidBase1.branch("16.2");
    ASN1ObjectIdentifier arc16_3 = oidBase1.branch("16.3");
}
