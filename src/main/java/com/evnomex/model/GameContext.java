/*
 * Keeps one shared instance holding the logged-in role's data: the player, the buildings, the
 * timer queue of cooldown and countdown tasks, the task list, the two card tables with their
 * version numbers, the four profile stores and the timer manager. Callers reach it through
 * getInstance and read or swap parts through its getters and setters. The getters return the live
 * objects, so a change made through one shows everywhere. clear empties the role data for the next
 * role, while the timer manager and the font stay as they are.
 */
package com.evnomex.model;

import android.graphics.Typeface;

import com.evnomex.timer.TimerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's data for the logged-in role: player, buildings, timer queue, tasks, card tables,
 * the four profile stores, and the shared timer manager.
 */
public class GameContext {
    private static final GameContext instance = new GameContext();

    private final TimerManager timerManager = new TimerManager();
    private PlayerInfo player = new PlayerInfo();
    private final BuildingList buildingList = new BuildingList();
    private final ArrayList timerQueue = new ArrayList();
    private final TaskList taskList = new TaskList();
    /**
     * The four stores last as long as the instance; clear empties their items rather than
     * replacing them, so a store taken from a get...Cache method stays current.
     */
    private final ProfileCache[] caches = {new ProfileCache(), new ProfileCache(), new ProfileCache(), new ProfileCache()};
    private Typeface font;
    public int cardRecordVersion;
    public List cardRecords = new ArrayList();
    public int cardRankVersion;
    public List cardRanks = new ArrayList();

    public static GameContext getInstance() {
        return instance;
    }

    public TimerManager getTimerManager() {
        return timerManager;
    }

    public PlayerInfo getPlayer() {
        return player;
    }

    public BuildingList getBuildingList() {
        return buildingList;
    }

    /** Running cooldown and countdown tasks (CooldownTask, CountdownTask). */
    public ArrayList getTimerQueue() {
        return timerQueue;
    }

    public TaskList getTaskList() {
        return taskList;
    }

    public void setFont(Typeface font) {
        this.font = font;
    }

    /**
     * The version number and the list are set together, so a version always matches the list it
     * came with.
     */
    public void setCardRecords(int version, List items) {
        cardRecordVersion = version;
        cardRecords = items;
    }

    public void setCardRanks(int version, List items) {
        cardRankVersion = version;
        cardRanks = items;
    }

    public ProfileCache getFirstCache() {
        return caches[0];
    }

    public ProfileCache getSecondCache() {
        return caches[1];
    }

    public ProfileCache getThirdCache() {
        return caches[2];
    }

    public ProfileCache getFourthCache() {
        return caches[3];
    }

    /** Forgets the role: player, buildings, timers, tasks, cards and stores start empty. */
    public void clear() {
        // The player is replaced rather than emptied, so a PlayerInfo fetched before clear no
        // longer belongs to the context.
        player = new PlayerInfo();
        buildingList.clear();
        timerQueue.clear();
        taskList.setTasks(new ArrayList());
        cardRecords = new ArrayList();
        cardRanks = new ArrayList();
        for (ProfileCache cache : caches) {
            cache.items.clear();
        }
    }
}
