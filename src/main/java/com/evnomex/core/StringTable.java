package com.evnomex.core;

public final class StringTable {
    static com.b.a.cd firstEntry;
    static com.b.a.dl firstEntryAccess;
    static com.b.a.cd secondEntry;
    static com.b.a.dl secondEntryAccess;
    static com.b.a.cd thirdEntry;
    static com.b.a.dl thirdEntryAccess;
    static com.b.a.cd fourthEntry;
    static com.b.a.dl fourthEntryAccess;
    static com.b.a.cn registry;

    static {
        String[] parts = {"",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""};
        StringArrayInitializer initializer = new StringArrayInitializer();
        // The initializer receives the built result and fills in the static fields.
        com.b.a.cn.a(parts, new com.b.a.cn[0], initializer);
    }

    public static com.b.a.cn instance() {
        return registry;
    }
}
