/*
 * Holds the game server list and the list of recently used server ids. On first use, getInstance
 * reads every row of serverlist.csv into the ServerList through parseRow and then restores the
 * saved history from servers.dat in the base path. save writes the history back to that same file.
 */
package com.evnomex;

import com.evnomex.data.table.CsvTableLoader;
import com.evnomex.model.PathUtil;
import com.evnomex.model.ServerEntry;
import com.evnomex.model.ServerList;
import com.evnomex.newfunction.ObjectFileUtil;

import java.util.ArrayList;

/**
 * The game servers: the server table (assets serverlist.csv: id, name, domain, ip, port, status,
 * new, mode, notice) and the recent servers saved in the app's folder (servers.dat).
 */
public class ServerManager extends CsvTableLoader {
    private static ServerManager instance;
    private final ServerList serverList = new ServerList();

    /**
     * The instance is created lazily under the class lock, so the table loads only once. The
     * history is read after the table has loaded. loadObject is given null as its fallback, so
     * setHistoryIds can receive null.
     */
    public static synchronized ServerManager getInstance() {
        if (instance == null) {
            instance = new ServerManager();
            instance.setFilePath("serverlist.csv");
            instance.load();
            instance.serverList.setHistoryIds((ArrayList<Integer>) ObjectFileUtil.loadObject(historyPath(), null));
        }
        return instance;
    }

    private static String historyPath() {
        return PathUtil.getBasePath() + "servers.dat";
    }

    public ServerList getServerList() {
        return serverList;
    }

    /** Saves the recent servers. */
    public void save() {
        ObjectFileUtil.saveObject(historyPath(), serverList.getHistoryIds());
    }

    /**
     * This does nothing, so calling load again does not empty serverList first.
     */
    @Override
    protected void clear() {
    }

    @Override
    protected void parseRow(int rowIdx, String[] f) {
        // Rows with a negative index are skipped and never reach the list.
        if (rowIdx < 0) {
            return;
        }
        // Each field is trimmed before it is used. A non-number in a numeric column throws
        // NumberFormatException, and a row with fewer than nine fields throws
        // ArrayIndexOutOfBoundsException.
        ServerEntry e = new ServerEntry();
        e.id = Integer.parseInt(f[0].trim());
        e.name = f[1].trim();
        e.domain = f[2].trim();
        e.ip = f[3].trim();
        e.port = Integer.parseInt(f[4].trim());
        e.status = Integer.parseInt(f[5].trim());
        // Only "1" after trimming counts as new: " 1 " gives true, while "2" and "yes" give false.
        e.isNew = "1".equals(f[6].trim());
        e.mode = Integer.parseInt(f[7].trim());
        e.notice = f[8].trim();
        serverList.add(e);
    }
}
