package com.evnomex.core;

import com.b.a.cd;
import com.b.a.cn;
import com.b.a.dl;

public final class BaseRegistryHolder {
    static cd descriptor1;
    static cd descriptor3;
    static cd descriptor5;
    static cd descriptor7;
    static cd descriptor9;
    static cd descriptor11;
    static cd descriptor13;
    static cd descriptor15;
    static cd descriptor17;
    static cd descriptor19;
    static cd descriptor21;
    static cd descriptor23;
    static cd descriptor25;
    static cd descriptor27;
    static cd descriptor28;
    static cd descriptor30;
    static cd descriptor32;
    static cd descriptor34;
    static cd descriptor36;
    static cd descriptor38;
    static cd descriptor40;
    static cd descriptor42;
    static cd descriptor44;
    static cd descriptor46;
    static cd descriptor48;
    static cd descriptor50;
    static cd descriptor52;
    static cd descriptor54;
    static cd descriptor56;
    static cd descriptor58;
    static cd descriptor60;
    static cd descriptor62;
    static cd descriptor64;
    static cd descriptor66;
    static cd descriptor68;
    static cd descriptor70;
    static cd descriptor72;
    static cd descriptor74;
    static cd descriptor76;
    static cd descriptor78;
    static cd descriptor81;
    static cd descriptor83;
    static cd descriptor85;
    static cd descriptor87;
    static cd descriptor89;
    static cd descriptor91;
    static cd descriptor93;
    static cd descriptor95;
    static cd descriptor97;
    static cd descriptor99;
    static cd descriptor101;
    static cd descriptor103;
    static cd descriptor105;
    static cd descriptor107;
    static cd descriptor109;
    static cd descriptor111;
    static cd descriptor113;
    static cd descriptor115;
    static cd descriptor117;
    static cd descriptor119;
    static cd descriptor121;
    static cd descriptor123;
    static cd descriptor125;
    static cd descriptor127;
    static cd descriptor129;
    static cd descriptor131;
    static cd descriptor133;
    static cd descriptor134;
    static cd descriptor136;
    static cd descriptor138;
    static cd descriptor140;
    static cd descriptor142;
    static cd descriptor144;
    static cd descriptor146;
    static cd descriptor148;
    static cd descriptor150;
    static cd descriptor152;
    static cd descriptor154;
    static cd descriptor156;
    static cd descriptor158;
    static cd descriptor160;
    static cd descriptor162;
    static cd descriptor164;
    static cd descriptor166;
    static cd descriptor168;
    static cd descriptor170;
    static cd descriptor172;
    static cd descriptor174;
    static cd descriptor176;
    static cd descriptor178;
    static cd descriptor180;
    static cd descriptor182;
    static cd descriptor184;
    static cd descriptor187;
    static cd descriptor189;
    static cd descriptor191;
    static cd descriptor193;
    static cd descriptor195;
    static cd descriptor197;
    static cd descriptor199;
    static cd descriptor201;
    static cd descriptor203;
    static cd descriptor205;
    static cd descriptor207;
    static cd descriptor209;
    static cd descriptor211;
    static cd descriptor213;
    static cd descriptor215;
    static cd descriptor217;
    static cd descriptor219;
    static cd descriptor221;
    static cd descriptor223;
    static cd descriptor225;
    static cd descriptor227;
    static cd descriptor229;
    static cd descriptor231;
    static cd descriptor233;
    static cd descriptor235;
    static cd descriptor237;
    static cd descriptor239;
    static cd descriptor240;
    static cd descriptor242;
    static cd descriptor244;
    static cd descriptor246;
    static cd descriptor248;
    static cd descriptor250;
    static cd descriptor252;
    static cd descriptor254;
    static cn registry;
    static cd descriptor257;
    static cd descriptor259;
    static cd descriptor261;
    static cd descriptor263;
    static cd descriptor265;
    static cd descriptor267;
    static cd descriptor269;
    static cd descriptor271;
    static cd descriptor273;
    static cd descriptor275;
    static cd descriptor277;
    static cd descriptor279;
    static cd descriptor281;
    static cd descriptor284;
    static cd descriptor286;
    static cd descriptor288;
    static cd descriptor290;
    static cd descriptor292;
    static cd descriptor294;
    static cd descriptor296;
    static cd descriptor298;
    static cd descriptor300;
    static cd descriptor302;
    static dl handle2;
    static dl handle4;
    static dl handle6;
    static dl handle8;
    static dl handle10;
    static dl handle12;
    static dl handle14;
    static dl handle16;
    static dl handle18;
    static dl handle20;
    static dl handle22;
    static dl handle24;
    static dl handle26;
    static dl handle29;
    static dl handle31;
    static dl handle33;
    static dl handle35;
    static dl handle37;
    static dl handle39;
    static dl handle41;
    static dl handle43;
    static dl handle45;
    static dl handle47;
    static dl handle49;
    static dl handle51;
    static dl handle53;
    static dl handle55;
    static dl handle57;
    static dl handle59;
    static dl handle61;
    static dl handle63;
    static dl handle65;
    static dl handle67;
    static dl handle69;
    static dl handle71;
    static dl handle73;
    static dl handle75;
    static dl handle77;
    static dl handle79;
    static dl handle80;
    static dl handle82;
    static dl handle84;
    static dl handle86;
    static dl handle88;
    static dl handle90;
    static dl handle92;
    static dl handle94;
    static dl handle96;
    static dl handle98;
    static dl handle100;
    static dl handle102;
    static dl handle104;
    static dl handle106;
    static dl handle108;
    static dl handle110;
    static dl handle112;
    static dl handle114;
    static dl handle116;
    static dl handle118;
    static dl handle120;
    static dl handle122;
    static dl handle124;
    static dl handle126;
    static dl handle128;
    static dl handle130;
    static dl handle132;
    static dl handle135;
    static dl handle137;
    static dl handle139;
    static dl handle141;
    static dl handle143;
    static dl handle145;
    static dl handle147;
    static dl handle149;
    static dl handle151;
    static dl handle153;
    static dl handle155;
    static dl handle157;
    static dl handle159;
    static dl handle161;
    static dl handle163;
    static dl handle165;
    static dl handle167;
    static dl handle169;
    static dl handle171;
    static dl handle173;
    static dl handle175;
    static dl handle177;
    static dl handle179;
    static dl handle181;
    static dl handle183;
    static dl handle185;
    static dl handle186;
    static dl handle188;
    static dl handle190;
    static dl handle192;
    static dl handle194;
    static dl handle196;
    static dl handle198;
    static dl handle200;
    static dl handle202;
    static dl handle204;
    static dl handle206;
    static dl handle208;
    static dl handle210;
    static dl handle212;
    static dl handle214;
    static dl handle216;
    static dl handle218;
    static dl handle220;
    static dl handle222;
    static dl handle224;
    static dl handle226;
    static dl handle228;
    static dl handle230;
    static dl handle232;
    static dl handle234;
    static dl handle236;
    static dl handle238;
    static dl handle241;
    static dl handle243;
    static dl handle245;
    static dl handle247;
    static dl handle249;
    static dl handle251;
    static dl handle253;
    static dl handle255;
    static dl handle258;
    static dl handle260;
    static dl handle262;
    static dl handle264;
    static dl handle266;
    static dl handle268;
    static dl handle270;
    static dl handle272;
    static dl handle274;
    static dl handle276;
    static dl handle278;
    static dl handle280;
    static dl handle282;
    static dl handle283;
    static dl handle285;
    static dl handle287;
    static dl handle289;
    static dl handle291;
    static dl handle293;
    static dl handle295;
    static dl handle297;
    static dl handle299;
    static dl handle301;
    static dl handle303;

    static {
        String[] descriptorData = {"",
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
        RegistryAssigner assigner = new RegistryAssigner();
        // Builds this registry from the serialized data, depending on the string table's registry
        cn.a(descriptorData, new cn[]{StringTable.instance()}, assigner);
    }

    public static cn getRegistry() {
        return registry;
    }
}
