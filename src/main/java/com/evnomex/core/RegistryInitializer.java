package com.evnomex.core;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;

/** Receives the registry once it is built and keeps it in RegistryHolder. */
final class RegistryInitializer implements FileDescriptor.InternalDescriptorAssigner {
    public ExtensionRegistry assignDescriptors(FileDescriptor file) {
        RegistryHolder.registry = file;
        return null;
    }
}
