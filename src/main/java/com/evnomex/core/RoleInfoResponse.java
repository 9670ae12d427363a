package com.evnomex.core;

import java.io.Serializable;
import java.util.List;

/** Answer with the roles of the account on this world (39, 67). */
public class RoleInfoResponse implements Serializable {
    private final List<RoleInfo> roles;

    public RoleInfoResponse(List<RoleInfo> roles) {
        this.roles = roles;
    }

    public RoleInfo getRole(int index) {
        return roles.get(index);
    }

    public int getRoleCount() {
        return roles.size();
    }
}
