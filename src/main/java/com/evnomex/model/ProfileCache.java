package com.evnomex.model;

import com.evnomex.newfunction.ObjectFileUtil;

import java.util.ArrayList;

/** One of the role's four profile stores (friends, mail, blacklist, records), saved as a file. */
public class ProfileCache {
    public final ArrayList items = new ArrayList();

    public boolean save(String path) {
        return ObjectFileUtil.saveObject(path, items);
    }
}
