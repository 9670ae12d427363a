// Stand-in for com.b.a.cn of the com.b.a runtime (an outside library): a built registry file.
// cn.a hands the parts on to protobuf-java's FileDescriptor.internalBuildGeneratedFileFrom.
package com.b.a;

import com.google.protobuf.Descriptors;

public final class cn {
    public final Descriptors.FileDescriptor file;

    cn(Descriptors.FileDescriptor file) {
        this.file = file;
    }

    /** Builds the file from its data parts and its dependencies and gives it to the assigner. */
    public static void a(String[] parts, cn[] dependencies, co assigner) {
        Descriptors.FileDescriptor[] files = new Descriptors.FileDescriptor[dependencies.length];
        for (int i = 0; i < files.length; i++) {
            files[i] = dependencies[i].file;
        }
        assigner.a(new cn(Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(parts, files)));
    }
}
