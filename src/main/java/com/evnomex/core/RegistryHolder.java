/*
 * Builds one protobuf FileDescriptor when the class is first initialized, and publishes it
 * together with 63 slots for message descriptors and field accessor tables. The static block
 * passes the serialized definition chunks and two already-built dependency descriptors to the
 * protobuf runtime, along with a RegistryInitializer. Callers read the built descriptor through
 * getRegistry. Loading this class forces StringTable and BaseRegistryHolder to initialize first,
 * because their descriptors are needed as dependencies.
 */
package com.evnomex.core;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class RegistryHolder {
    /**
     * Holds the built file descriptor. It is not final and is not assigned in this class, so it
     * stays null until code elsewhere in the package sets it. The natural place for that is the
     * initializer that the library calls during the static block.
     */
    static FileDescriptor registry;

    /**
     * Descriptors and accessor tables come in 63 pairs, matched by position: descriptor1 goes with
     * accessorTable2, and so on up to descriptor125 with accessorTable126. They are
     * package-private and non-final, so they stay null until code in com.evnomex.core fills them.
     * A renumbering must keep each pair adjacent.
     */
    static Descriptor descriptor1;
    static FieldAccessorTable accessorTable2;

    static Descriptor descriptor3;
    static FieldAccessorTable accessorTable4;

    static Descriptor descriptor5;
    static FieldAccessorTable accessorTable6;

    static Descriptor descriptor7;
    static FieldAccessorTable accessorTable8;

    static Descriptor descriptor9;
    static FieldAccessorTable accessorTable10;

    static Descriptor descriptor11;
    static FieldAccessorTable accessorTable12;

    static Descriptor descriptor13;
    static FieldAccessorTable accessorTable14;

    static Descriptor descriptor15;
    static FieldAccessorTable accessorTable16;

    static Descriptor descriptor17;
    static FieldAccessorTable accessorTable18;

    static Descriptor descriptor19;
    static FieldAccessorTable accessorTable20;

    static Descriptor descriptor21;
    static FieldAccessorTable accessorTable22;

    static Descriptor descriptor23;
    static FieldAccessorTable accessorTable24;

    static Descriptor descriptor25;
    static FieldAccessorTable accessorTable26;

    static Descriptor descriptor27;
    static FieldAccessorTable accessorTable28;

    static Descriptor descriptor29;
    static FieldAccessorTable accessorTable30;

    static Descriptor descriptor31;
    static FieldAccessorTable accessorTable32;

    static Descriptor descriptor33;
    static FieldAccessorTable accessorTable34;

    static Descriptor descriptor35;
    static FieldAccessorTable accessorTable36;

    static Descriptor descriptor37;
    static FieldAccessorTable accessorTable38;

    static Descriptor descriptor39;
    static FieldAccessorTable accessorTable40;

    static Descriptor descriptor41;
    static FieldAccessorTable accessorTable42;

    static Descriptor descriptor43;
    static FieldAccessorTable accessorTable44;

    static Descriptor descriptor45;
    static FieldAccessorTable accessorTable46;

    static Descriptor descriptor47;
    static FieldAccessorTable accessorTable48;

    static Descriptor descriptor49;
    static FieldAccessorTable accessorTable50;

    static Descriptor descriptor51;
    static FieldAccessorTable accessorTable52;

    static Descriptor descriptor53;
    static FieldAccessorTable accessorTable54;

    static Descriptor descriptor55;
    static FieldAccessorTable accessorTable56;

    static Descriptor descriptor57;
    static FieldAccessorTable accessorTable58;

    static Descriptor descriptor59;
    static FieldAccessorTable accessorTable60;

    static Descriptor descriptor61;
    static FieldAccessorTable accessorTable62;

    static Descriptor descriptor63;
    static FieldAccessorTable accessorTable64;

    static Descriptor descriptor65;
    static FieldAccessorTable accessorTable66;

    static Descriptor descriptor67;
    static FieldAccessorTable accessorTable68;

    static Descriptor descriptor69;
    static FieldAccessorTable accessorTable70;

    static Descriptor descriptor71;
    static FieldAccessorTable accessorTable72;

    static Descriptor descriptor73;
    static FieldAccessorTable accessorTable74;

    static Descriptor descriptor75;
    static FieldAccessorTable accessorTable76;

    static Descriptor descriptor77;
    static FieldAccessorTable accessorTable78;

    static Descriptor descriptor79;
    static FieldAccessorTable accessorTable80;

    static Descriptor descriptor81;
    static FieldAccessorTable accessorTable82;

    static Descriptor descriptor83;
    static FieldAccessorTable accessorTable84;

    static Descriptor descriptor85;
    static FieldAccessorTable accessorTable86;

    static Descriptor descriptor87;
    static FieldAccessorTable accessorTable88;

    static Descriptor descriptor89;
    static FieldAccessorTable accessorTable90;

    static Descriptor descriptor91;
    static FieldAccessorTable accessorTable92;

    static Descriptor descriptor93;
    static FieldAccessorTable accessorTable94;

    static Descriptor descriptor95;
    static FieldAccessorTable accessorTable96;

    static Descriptor descriptor97;
    static FieldAccessorTable accessorTable98;

    static Descriptor descriptor99;
    static FieldAccessorTable accessorTable100;

    static Descriptor descriptor101;
    static FieldAccessorTable accessorTable102;

    static Descriptor descriptor103;
    static FieldAccessorTable accessorTable104;

    static Descriptor descriptor105;
    static FieldAccessorTable accessorTable106;

    static Descriptor descriptor107;
    static FieldAccessorTable accessorTable108;

    static Descriptor descriptor109;
    static FieldAccessorTable accessorTable110;

    static Descriptor descriptor111;
    static FieldAccessorTable accessorTable112;

    static Descriptor descriptor113;
    static FieldAccessorTable accessorTable114;

    static Descriptor descriptor115;
    static FieldAccessorTable accessorTable116;

    static Descriptor descriptor117;
    static FieldAccessorTable accessorTable118;

    static Descriptor descriptor119;
    static FieldAccessorTable accessorTable120;

    static Descriptor descriptor121;
    static FieldAccessorTable accessorTable122;

    static Descriptor descriptor123;
    static FieldAccessorTable accessorTable124;

    static Descriptor descriptor125;
    static FieldAccessorTable accessorTable126;

    // Builds the registry from the serialized definitions and its dependencies.
    static {
        // These are the parts of the serialized file definition. The protobuf runtime joins them
        // in array order before parsing, so reordering, splitting or merging entries changes the
        // bytes it reads.
        String[] strings = {
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "",
        };
        // Receives the built FileDescriptor from the library once parsing and linking succeed.
        // This is where registry and the descriptor fields can be filled in.
        RegistryInitializer initializer = new RegistryInitializer();
        // The dependency array must list every file that the serialized definition imports.
        // Evaluating StringTable.instance() and BaseRegistryHolder.getRegistry() here triggers
        // initialization of those classes before this build runs. If parsing or linking fails, the
        // exception escapes the static block and this class fails to initialize.
        FileDescriptor.internalBuildGeneratedFileFrom(strings, new FileDescriptor[]{StringTable.instance(), BaseRegistryHolder.getRegistry()}, initializer);
    }

    /**
     * A call here first runs the static block if the class is not yet initialized. After that it
     * returns whatever registry holds, which is null if the initializer never assigned it.
     */
    public static FileDescriptor getRegistry() {
        return registry;
    }

}
