/*
 * Builds a protobuf FileDescriptor once, when the class is first initialized, from an array of
 * serialized descriptor pieces, and hands it out through instance(); the static descriptor and
 * accessor-table fields are package-visible slots set during that build.
 */
package com.evnomex.core;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class StringTable {
    /**
     * Descriptor and FieldAccessorTable fields come in pairs and stay null until the static block
     * assigns them.
     */
    static Descriptor firstEntry;
    static FieldAccessorTable firstEntryAccess;
    static Descriptor secondEntry;
    static FieldAccessorTable secondEntryAccess;
    static Descriptor thirdEntry;
    static FieldAccessorTable thirdEntryAccess;
    static Descriptor fourthEntry;
    static FieldAccessorTable fourthEntryAccess;
    static FileDescriptor registry;

    static {
        // internalBuildGeneratedFileFrom joins these pieces in array order before parsing, so
        // their order matters.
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
        // With an empty dependency array, references to types from other proto files cannot
        // resolve.
        StringArrayInitializer initializer = new StringArrayInitializer();
        // The initializer receives the built result and fills in the static fields.
        FileDescriptor.internalBuildGeneratedFileFrom(parts, new FileDescriptor[0], initializer);
    }

    /**
     * The first call triggers class initialization, so the build runs at most once per class
     * loader.
     */
    public static FileDescriptor instance() {
        return registry;
    }
}
