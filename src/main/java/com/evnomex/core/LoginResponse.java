/*
 * Carries the login or register answer to its caller: world id, server time and the account's
 * roles, with the role list kept exactly as passed in.
 */
package com.evnomex.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Answer to login (1) and register (2): the world id, the server time and the account's roles. */
public class LoginResponse implements Serializable {
    private final int worldId;
    private final long serverTime;
    private final List<RoleData> roleList;

    public LoginResponse(int worldId, long serverTime, List<RoleData> roleList) {
        this.worldId = worldId;
        this.serverTime = serverTime;
        this.roleList = roleList;
    }

    public int getWorldId() {
        return worldId;
    }

    public long getServerTime() {
        return serverTime;
    }

    public List<RoleData> getRoleList() {
        return roleList;
    }

    /**
     * Counts the roles held; a null role list makes this throw NullPointerException.
     */
    public int getRoleCount() {
        return roleList.size();
    }
}
