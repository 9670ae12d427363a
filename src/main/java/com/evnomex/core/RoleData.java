package com.evnomex.core;

import java.io.Serializable;

/** A role of the account on one server, as the login answer lists it. */
public class RoleData implements Serializable {
    private final String roleName;
    private final int serverId;
    private final int state;

    public RoleData(String roleName, int serverId, int state) {
        this.roleName = roleName;
        this.serverId = serverId;
        this.state = state;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getServerId() {
        return serverId;
    }

    public int getState() {
        return state;
    }
}
