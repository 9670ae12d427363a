package com.evnomex.core;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;

/** Receives the string table's registry once it is built and keeps it in StringTable. */
final class StringArrayInitializer implements FileDescriptor.InternalDescriptorAssigner {
    public ExtensionRegistry assignDescriptors(FileDescriptor file) {
        StringTable.registry = file;
        return null;
    }
}
