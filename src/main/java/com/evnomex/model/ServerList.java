package com.evnomex.model;

import com.evnomex.core.RoleData;

import java.util.ArrayList;
import java.util.List;

/** All game servers, and the recent ones (last picked first). */
public class ServerList {
    private final ArrayList<ServerEntry> all = new ArrayList<ServerEntry>();
    private final ArrayList<ServerEntry> history = new ArrayList<ServerEntry>();
    private final ArrayList<Integer> historyIds = new ArrayList<Integer>();
    private final ArrayList<Integer> roleServerIds = new ArrayList<Integer>();

    public void add(ServerEntry entry) {
        all.add(entry);
    }

    /** Ids of the recent servers, as saved. */
    public ArrayList<Integer> getHistoryIds() {
        return historyIds;
    }

    public void setHistoryIds(ArrayList<Integer> ids) {
        historyIds.clear();
        if (ids != null) {
            historyIds.addAll(ids);
        }
        refresh();
    }

    public int getAllCount() {
        return all.size();
    }

    public ArrayList getAllServers() {
        return all;
    }

    public int getHistoryCount() {
        return history.size();
    }

    public ArrayList getHistoryServers() {
        return history;
    }

    /** The server picked last, or null. */
    public ServerEntry getLastServer() {
        return history.isEmpty() ? null : history.get(0);
    }

    /** The server of that name, looked up among all servers. */
    public ServerEntry getServer(String name) {
        for (ServerEntry e : all) {
            if (e.name.equals(name)) {
                return e;
            }
        }
        return null;
    }

    /** The server of that name, looked up among the recent servers first. */
    public ServerEntry getRecentServer(String name) {
        for (ServerEntry e : history) {
            if (e.name.equals(name)) {
                return e;
            }
        }
        return getServer(name);
    }

    /** Puts the picked server first among the recent servers. */
    public void addHistory(ServerEntry entry) {
        historyIds.remove(Integer.valueOf(entry.id));
        historyIds.add(0, entry.id);
        refresh();
    }

    /** Notes the servers on which the account has roles (RoleData). */
    public void updateRoles(List roles) {
        roleServerIds.clear();
        for (Object role : roles) {
            roleServerIds.add(((RoleData) role).getServerId());
        }
    }

    /** Rebuilds the recent servers: the saved ones, then those with a role of the account. */
    public void refresh() {
        history.clear();
        ArrayList<Integer> ids = new ArrayList<Integer>(historyIds);
        for (Integer id : roleServerIds) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        for (Integer id : ids) {
            for (ServerEntry e : all) {
                if (e.id == id) {
                    history.add(e);
                }
            }
        }
    }
}
