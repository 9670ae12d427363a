package com.evnomex.core;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;

/** Receives the base registry once it is built and keeps it in BaseRegistryHolder. */
final class RegistryAssigner implements FileDescriptor.InternalDescriptorAssigner {
    public ExtensionRegistry assignDescriptors(FileDescriptor file) {
        BaseRegistryHolder.registry = file;
        return null;
    }
}
