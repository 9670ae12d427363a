package com.evnomex.core;

import com.b.a.cd;
import com.b.a.cn;
import com.b.a.dl;

public final class RegistryHolder {
    static cn registry;

    static cd codecSlot1;
    static dl listSlot2;

    static cd codecSlot3;
    static dl listSlot4;

    static cd codecSlot5;
    static dl listSlot6;

    static cd codecSlot7;
    static dl listSlot8;

    static cd codecSlot9;
    static dl listSlot10;

    static cd codecSlot11;
    static dl listSlot12;

    static cd codecSlot13;
    static dl listSlot14;

    static cd codecSlot15;
    static dl listSlot16;

    static cd codecSlot17;
    static dl listSlot18;

    static cd codecSlot19;
    static dl listSlot20;

    static cd codecSlot21;
    static dl listSlot22;

    static cd codecSlot23;
    static dl listSlot24;

    static cd codecSlot25;
    static dl listSlot26;

    static cd codecSlot27;
    static dl listSlot28;

    static cd codecSlot29;
    static dl listSlot30;

    static cd codecSlot31;
    static dl listSlot32;

    static cd codecSlot33;
    static dl listSlot34;

    static cd codecSlot35;
    static dl listSlot36;

    static cd codecSlot37;
    static dl listSlot38;

    static cd codecSlot39;
    static dl listSlot40;

    static cd codecSlot41;
    static dl listSlot42;

    static cd codecSlot43;
    static dl listSlot44;

    static cd codecSlot45;
    static dl listSlot46;

    static cd codecSlot47;
    static dl listSlot48;

    static cd codecSlot49;
    static dl listSlot50;

    static cd codecSlot51;
    static dl listSlot52;

    static cd codecSlot53;
    static dl listSlot54;

    static cd codecSlot55;
    static dl listSlot56;

    static cd codecSlot57;
    static dl listSlot58;

    static cd codecSlot59;
    static dl listSlot60;

    static cd codecSlot61;
    static dl listSlot62;

    static cd codecSlot63;
    static dl listSlot64;

    static cd codecSlot65;
    static dl listSlot66;

    static cd codecSlot67;
    static dl listSlot68;

    static cd codecSlot69;
    static dl listSlot70;

    static cd codecSlot71;
    static dl listSlot72;

    static cd codecSlot73;
    static dl listSlot74;

    static cd codecSlot75;
    static dl listSlot76;

    static cd codecSlot77;
    static dl listSlot78;

    static cd codecSlot79;
    static dl listSlot80;

    static cd codecSlot81;
    static dl listSlot82;

    static cd codecSlot83;
    static dl listSlot84;

    static cd codecSlot85;
    static dl listSlot86;

    static cd codecSlot87;
    static dl listSlot88;

    static cd codecSlot89;
    static dl listSlot90;

    static cd codecSlot91;
    static dl listSlot92;

    static cd codecSlot93;
    static dl listSlot94;

    static cd codecSlot95;
    static dl listSlot96;

    static cd codecSlot97;
    static dl listSlot98;

    static cd codecSlot99;
    static dl listSlot100;

    static cd codecSlot101;
    static dl listSlot102;

    static cd codecSlot103;
    static dl listSlot104;

    static cd codecSlot105;
    static dl listSlot106;

    static cd codecSlot107;
    static dl listSlot108;

    static cd codecSlot109;
    static dl listSlot110;

    static cd codecSlot111;
    static dl listSlot112;

    static cd codecSlot113;
    static dl listSlot114;

    static cd codecSlot115;
    static dl listSlot116;

    static cd codecSlot117;
    static dl listSlot118;

    static cd codecSlot119;
    static dl listSlot120;

    static cd codecSlot121;
    static dl listSlot122;

    static cd codecSlot123;
    static dl listSlot124;

    static cd codecSlot125;
    static dl listSlot126;

    // Builds the registry from the serialized definitions and its dependencies.
    static {
        String[] strings = {
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "",
        };
        RegistryInitializer initializer = new RegistryInitializer();
        cn.a(strings, new cn[]{StringTable.instance(), BaseRegistryHolder.getRegistry()}, initializer);
    }

    public static cn getRegistry() {
        return registry;
    }

}
