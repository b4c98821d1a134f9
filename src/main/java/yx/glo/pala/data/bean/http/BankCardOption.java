/*
 * An immutable pair of a bank code and a bank name. getValue returns the code, while getText and
 * toString both return the name.
 */
package yx.glo.pala.data.bean.http;

public class BankCardOption {
    /**
     * Sets both fields to empty strings, so an option built this way never returns null from
     * getText, getValue or toString.
     */
    public BankCardOption() {
        bankCode = "";
        bankName = "";
    }

    private String bankCode;
    private String bankName;

    public String getText() {
        return bankName;
    }

    public String getValue() {
        return bankCode;
    }

    @Override
    public String toString() {
        return bankName;
    }

    public BankCardOption(String bankCode, String bankName) {
        this.bankCode = bankCode;
        this.bankName = bankName;
    }
};
