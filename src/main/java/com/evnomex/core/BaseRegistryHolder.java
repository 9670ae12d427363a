/*
 * Builds a protobuf file descriptor when the class loads and keeps static fields for the rest of
 * com.evnomex.core: the file descriptor, message descriptors and field accessor tables. The static
 * initializer passes the runtime three things: the serialized descriptor parts, the string table's
 * descriptor as the only dependency, and a RegistryAssigner. The runtime parses the parts, links
 * them against the dependency, and then calls the assigner back with the built descriptor.
 * getRegistry reads the shared registry field. Calling it loads the class, so the build has
 * already run before the field is read. Nothing in this class writes the registry, descriptor or
 * accessor fields.
 */
package com.evnomex.core;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * The class is final and has only static members. The whole build happens in the static
 * initializer, so any failure there, such as unparsable parts or a dependency that does not match,
 * shows up as ExceptionInInitializerError on first use. After that, every later use of the class
 * fails with NoClassDefFoundError.
 */
public final class BaseRegistryHolder {
    /**
     * Message descriptors. They are package-private and non-final, so code in com.evnomex.core can
     * assign them, and each one holds null until it is assigned. The numbers in their names
     * interleave with those of the accessor tables below, and no number is used twice across the
     * two groups.
     */
    static Descriptor descriptor1;
    static Descriptor descriptor3;
    static Descriptor descriptor5;
    static Descriptor descriptor7;
    static Descriptor descriptor9;
    static Descriptor descriptor11;
    static Descriptor descriptor13;
    static Descriptor descriptor15;
    static Descriptor descriptor17;
    static Descriptor descriptor19;
    static Descriptor descriptor21;
    static Descriptor descriptor23;
    static Descriptor descriptor25;
    static Descriptor descriptor27;
    static Descriptor descriptor28;
    static Descriptor descriptor30;
    static Descriptor descriptor32;
    static Descriptor descriptor34;
    static Descriptor descriptor36;
    static Descriptor descriptor38;
    static Descriptor descriptor40;
    static Descriptor descriptor42;
    static Descriptor descriptor44;
    static Descriptor descriptor46;
    static Descriptor descriptor48;
    static Descriptor descriptor50;
    static Descriptor descriptor52;
    static Descriptor descriptor54;
    static Descriptor descriptor56;
    static Descriptor descriptor58;
    static Descriptor descriptor60;
    static Descriptor descriptor62;
    static Descriptor descriptor64;
    static Descriptor descriptor66;
    static Descriptor descriptor68;
    static Descriptor descriptor70;
    static Descriptor descriptor72;
    static Descriptor descriptor74;
    static Descriptor descriptor76;
    static Descriptor descriptor78;
    static Descriptor descriptor81;
    static Descriptor descriptor83;
    static Descriptor descriptor85;
    static Descriptor descriptor87;
    static Descriptor descriptor89;
    static Descriptor descriptor91;
    static Descriptor descriptor93;
    static Descriptor descriptor95;
    static Descriptor descriptor97;
    static Descriptor descriptor99;
    static Descriptor descriptor101;
    static Descriptor descriptor103;
    static Descriptor descriptor105;
    static Descriptor descriptor107;
    static Descriptor descriptor109;
    static Descriptor descriptor111;
    static Descriptor descriptor113;
    static Descriptor descriptor115;
    static Descriptor descriptor117;
    static Descriptor descriptor119;
    static Descriptor descriptor121;
    static Descriptor descriptor123;
    static Descriptor descriptor125;
    static Descriptor descriptor127;
    static Descriptor descriptor129;
    static Descriptor descriptor131;
    static Descriptor descriptor133;
    static Descriptor descriptor134;
    static Descriptor descriptor136;
    static Descriptor descriptor138;
    static Descriptor descriptor140;
    static Descriptor descriptor142;
    static Descriptor descriptor144;
    static Descriptor descriptor146;
    static Descriptor descriptor148;
    static Descriptor descriptor150;
    static Descriptor descriptor152;
    static Descriptor descriptor154;
    static Descriptor descriptor156;
    static Descriptor descriptor158;
    static Descriptor descriptor160;
    static Descriptor descriptor162;
    static Descriptor descriptor164;
    static Descriptor descriptor166;
    static Descriptor descriptor168;
    static Descriptor descriptor170;
    static Descriptor descriptor172;
    static Descriptor descriptor174;
    static Descriptor descriptor176;
    static Descriptor descriptor178;
    static Descriptor descriptor180;
    static Descriptor descriptor182;
    static Descriptor descriptor184;
    static Descriptor descriptor187;
    static Descriptor descriptor189;
    static Descriptor descriptor191;
    static Descriptor descriptor193;
    static Descriptor descriptor195;
    static Descriptor descriptor197;
    static Descriptor descriptor199;
    static Descriptor descriptor201;
    static Descriptor descriptor203;
    static Descriptor descriptor205;
    static Descriptor descriptor207;
    static Descriptor descriptor209;
    static Descriptor descriptor211;
    static Descriptor descriptor213;
    static Descriptor descriptor215;
    static Descriptor descriptor217;
    static Descriptor descriptor219;
    static Descriptor descriptor221;
    static Descriptor descriptor223;
    static Descriptor descriptor225;
    static Descriptor descriptor227;
    static Descriptor descriptor229;
    static Descriptor descriptor231;
    static Descriptor descriptor233;
    static Descriptor descriptor235;
    static Descriptor descriptor237;
    static Descriptor descriptor239;
    static Descriptor descriptor240;
    static Descriptor descriptor242;
    static Descriptor descriptor244;
    static Descriptor descriptor246;
    static Descriptor descriptor248;
    static Descriptor descriptor250;
    static Descriptor descriptor252;
    static Descriptor descriptor254;
    /**
     * The file descriptor that getRegistry returns. It sits among the message descriptors, and
     * like them nothing in this class assigns it, so it holds null until code in the package sets
     * it.
     */
    static FileDescriptor registry;
    static Descriptor descriptor257;
    static Descriptor descriptor259;
    static Descriptor descriptor261;
    static Descriptor descriptor263;
    static Descriptor descriptor265;
    static Descriptor descriptor267;
    static Descriptor descriptor269;
    static Descriptor descriptor271;
    static Descriptor descriptor273;
    static Descriptor descriptor275;
    static Descriptor descriptor277;
    static Descriptor descriptor279;
    static Descriptor descriptor281;
    static Descriptor descriptor284;
    static Descriptor descriptor286;
    static Descriptor descriptor288;
    static Descriptor descriptor290;
    static Descriptor descriptor292;
    static Descriptor descriptor294;
    static Descriptor descriptor296;
    static Descriptor descriptor298;
    static Descriptor descriptor300;
    static Descriptor descriptor302;
    /**
     * Field accessor tables, which the reflection API of GeneratedMessage uses to reach a
     * message's fields through its getters and setters. Like the descriptors, they are
     * package-private, non-final and start out null.
     */
    static FieldAccessorTable accessorTable2;
    static FieldAccessorTable accessorTable4;
    static FieldAccessorTable accessorTable6;
    static FieldAccessorTable accessorTable8;
    static FieldAccessorTable accessorTable10;
    static FieldAccessorTable accessorTable12;
    static FieldAccessorTable accessorTable14;
    static FieldAccessorTable accessorTable16;
    static FieldAccessorTable accessorTable18;
    static FieldAccessorTable accessorTable20;
    static FieldAccessorTable accessorTable22;
    static FieldAccessorTable accessorTable24;
    static FieldAccessorTable accessorTable26;
    static FieldAccessorTable accessorTable29;
    static FieldAccessorTable accessorTable31;
    static FieldAccessorTable accessorTable33;
    static FieldAccessorTable accessorTable35;
    static FieldAccessorTable accessorTable37;
    static FieldAccessorTable accessorTable39;
    static FieldAccessorTable accessorTable41;
    static FieldAccessorTable accessorTable43;
    static FieldAccessorTable accessorTable45;
    static FieldAccessorTable accessorTable47;
    static FieldAccessorTable accessorTable49;
    static FieldAccessorTable accessorTable51;
    static FieldAccessorTable accessorTable53;
    static FieldAccessorTable accessorTable55;
    static FieldAccessorTable accessorTable57;
    static FieldAccessorTable accessorTable59;
    static FieldAccessorTable accessorTable61;
    static FieldAccessorTable accessorTable63;
    static FieldAccessorTable accessorTable65;
    static FieldAccessorTable accessorTable67;
    static FieldAccessorTable accessorTable69;
    static FieldAccessorTable accessorTable71;
    static FieldAccessorTable accessorTable73;
    static FieldAccessorTable accessorTable75;
    static FieldAccessorTable accessorTable77;
    static FieldAccessorTable accessorTable79;
    static FieldAccessorTable accessorTable80;
    static FieldAccessorTable accessorTable82;
    static FieldAccessorTable accessorTable84;
    static FieldAccessorTable accessorTable86;
    static FieldAccessorTable accessorTable88;
    static FieldAccessorTable accessorTable90;
    static FieldAccessorTable accessorTable92;
    static FieldAccessorTable accessorTable94;
    static FieldAccessorTable accessorTable96;
    static FieldAccessorTable accessorTable98;
    static FieldAccessorTable accessorTable100;
    static FieldAccessorTable accessorTable102;
    static FieldAccessorTable accessorTable104;
    static FieldAccessorTable accessorTable106;
    static FieldAccessorTable accessorTable108;
    static FieldAccessorTable accessorTable110;
    static FieldAccessorTable accessorTable112;
    static FieldAccessorTable accessorTable114;
    static FieldAccessorTable accessorTable116;
    static FieldAccessorTable accessorTable118;
    static FieldAccessorTable accessorTable120;
    static FieldAccessorTable accessorTable122;
    static FieldAccessorTable accessorTable124;
    static FieldAccessorTable accessorTable126;
    static FieldAccessorTable accessorTable128;
    static FieldAccessorTable accessorTable130;
    static FieldAccessorTable accessorTable132;
    static FieldAccessorTable accessorTable135;
    static FieldAccessorTable accessorTable137;
    static FieldAccessorTable accessorTable139;
    static FieldAccessorTable accessorTable141;
    static FieldAccessorTable accessorTable143;
    static FieldAccessorTable accessorTable145;
    static FieldAccessorTable accessorTable147;
    static FieldAccessorTable accessorTable149;
    static FieldAccessorTable accessorTable151;
    static FieldAccessorTable accessorTable153;
    static FieldAccessorTable accessorTable155;
    static FieldAccessorTable accessorTable157;
    static FieldAccessorTable accessorTable159;
    static FieldAccessorTable accessorTable161;
    static FieldAccessorTable accessorTable163;
    static FieldAccessorTable accessorTable165;
    static FieldAccessorTable accessorTable167;
    static FieldAccessorTable accessorTable169;
    static FieldAccessorTable accessorTable171;
    static FieldAccessorTable accessorTable173;
    static FieldAccessorTable accessorTable175;
    static FieldAccessorTable accessorTable177;
    static FieldAccessorTable accessorTable179;
    static FieldAccessorTable accessorTable181;
    static FieldAccessorTable accessorTable183;
    static FieldAccessorTable accessorTable185;
    static FieldAccessorTable accessorTable186;
    static FieldAccessorTable accessorTable188;
    static FieldAccessorTable accessorTable190;
    static FieldAccessorTable accessorTable192;
    static FieldAccessorTable accessorTable194;
    static FieldAccessorTable accessorTable196;
    static FieldAccessorTable accessorTable198;
    static FieldAccessorTable accessorTable200;
    static FieldAccessorTable accessorTable202;
    static FieldAccessorTable accessorTable204;
    static FieldAccessorTable accessorTable206;
    static FieldAccessorTable accessorTable208;
    static FieldAccessorTable accessorTable210;
    static FieldAccessorTable accessorTable212;
    static FieldAccessorTable accessorTable214;
    static FieldAccessorTable accessorTable216;
    static FieldAccessorTable accessorTable218;
    static FieldAccessorTable accessorTable220;
    static FieldAccessorTable accessorTable222;
    static FieldAccessorTable accessorTable224;
    static FieldAccessorTable accessorTable226;
    static FieldAccessorTable accessorTable228;
    static FieldAccessorTable accessorTable230;
    static FieldAccessorTable accessorTable232;
    static FieldAccessorTable accessorTable234;
    static FieldAccessorTable accessorTable236;
    static FieldAccessorTable accessorTable238;
    static FieldAccessorTable accessorTable241;
    static FieldAccessorTable accessorTable243;
    static FieldAccessorTable accessorTable245;
    static FieldAccessorTable accessorTable247;
    static FieldAccessorTable accessorTable249;
    static FieldAccessorTable accessorTable251;
    static FieldAccessorTable accessorTable253;
    static FieldAccessorTable accessorTable255;
    static FieldAccessorTable accessorTable258;
    static FieldAccessorTable accessorTable260;
    static FieldAccessorTable accessorTable262;
    static FieldAccessorTable accessorTable264;
    static FieldAccessorTable accessorTable266;
    static FieldAccessorTable accessorTable268;
    static FieldAccessorTable accessorTable270;
    static FieldAccessorTable accessorTable272;
    static FieldAccessorTable accessorTable274;
    static FieldAccessorTable accessorTable276;
    static FieldAccessorTable accessorTable278;
    static FieldAccessorTable accessorTable280;
    static FieldAccessorTable accessorTable282;
    static FieldAccessorTable accessorTable283;
    static FieldAccessorTable accessorTable285;
    static FieldAccessorTable accessorTable287;
    static FieldAccessorTable accessorTable289;
    static FieldAccessorTable accessorTable291;
    static FieldAccessorTable accessorTable293;
    static FieldAccessorTable accessorTable295;
    static FieldAccessorTable accessorTable297;
    static FieldAccessorTable accessorTable299;
    static FieldAccessorTable accessorTable301;
    static FieldAccessorTable accessorTable303;

    static {
        // The serialized descriptor, split into parts. The runtime joins the parts in order before
        // parsing, so adding, removing or reordering a part changes what gets parsed.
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
        // The dependency array is built first, and calling StringTable.instance() initializes that
        // class, so its descriptor exists before this one is linked. The array must match the
        // dependencies named in the serialized data, or the runtime rejects the build. The runtime
        // calls the assigner only after parsing and linking succeed; on failure it throws and the
        // assigner is never called.
        RegistryAssigner assigner = new RegistryAssigner();
        // Builds this registry from the serialized data, depending on the string table's registry
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[]{StringTable.instance()}, assigner);
    }

    /**
     * Returns the field as it stands. The call forces class initialization, so the static build
     * has finished or thrown before the field is read. Callers get the same object each time as
     * long as the field is not reassigned.
     */
    public static FileDescriptor getRegistry() {
        return registry;
    }
}
