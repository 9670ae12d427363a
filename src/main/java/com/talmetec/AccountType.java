/*
 * Fixed set of sixteen account kinds, each with a numeric value that login stores as the account
 * type and a label returned by toString. The constructor is private, so the constants are the only
 * instances, and each one puts itself into a static array at its index.
 */
package com.talmetec;

import java.io.Serializable;

public final class AccountType implements Serializable {
    /**
     * Sized 16 for indices 0 to 15. It must be declared above the constants because static
     * initializers run in textual order; a constant created first would find registry still null.
     */
    private static AccountType[] registry = new AccountType[16];
    public static final AccountType ANONYMOUS = new AccountType(0, 0, "Anonymous");
    public static final AccountType REGISTERED = new AccountType(1, 1, "Registered");
    public static final AccountType SINA_WEIBO = new AccountType(2, 2, "SinaWeibo");
    public static final AccountType QQ = new AccountType(3, 3, "QQ");
    public static final AccountType QQ_WEIBO = new AccountType(4, 4, "QQWeibo");
    public static final AccountType ND91 = new AccountType(5, 5, "ND91");
    public static final AccountType TYPE1 = new AccountType(6, 6, "Type1");
    public static final AccountType TYPE2 = new AccountType(7, 7, "Type2");
    public static final AccountType TYPE3 = new AccountType(8, 8, "Type3");
    public static final AccountType TYPE4 = new AccountType(9, 9, "Type4");
    public static final AccountType TYPE5 = new AccountType(10, 10, "Type5");
    public static final AccountType TYPE6 = new AccountType(11, 11, "Type6");
    public static final AccountType TYPE7 = new AccountType(12, 12, "Type7");
    public static final AccountType TYPE8 = new AccountType(13, 13, "Type8");
    public static final AccountType TYPE9 = new AccountType(14, 14, "Type9");
    public static final AccountType TYPE10 = new AccountType(15, 15, "Type10");
    private String label = new String();
    private int value;

    /**
     * Index and value are equal for every constant. An index of 16 or more would throw
     * ArrayIndexOutOfBoundsException during class initialization.
     */
    private AccountType(int index, int value, String label) {
        this.label = label;
        this.value = value;
        registry[index] = this;
    }

    /**
     * This number is what AccountController.login passes to setAccountIndex.
     */
    public int getValue() {
        return this.value;
    }

    public String toString() {
        return this.label;
    }
}
