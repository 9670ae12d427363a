/*
 * Holds one role's world data as public fields that callers fill directly, with plain getters over
 * them; country starts as NONE and the buildings list is created empty and filled in place.
 */
package com.evnomex.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The data of a role on a world: who it is, its city, alliance, resources, timers and buildings. */
public class RoleInfo implements Serializable {
    public long roleId;
    public String roleName;
    public long loginTime;
    public int level;
    public Country country = Country.NONE;
    public int vipLevel;
    public long allianceId;
    public long cityId;
    public long gold;
    public long food;
    public long wood;
    public int officialRank;
    public int headIcon;
    public long prestige;
    public long moveCooldown;
    public long moveCountdown;
    /**
     * The reference is final, so callers add TaskData entries to this list rather than replacing
     * it; each entry is one building.
     */
    public final List<TaskData> buildings = new ArrayList<TaskData>();

    public long getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public long getLoginTime() { return loginTime; }
    public int getLevel() { return level; }
    public Country getCountry() { return country; }
    public int getVipLevel() { return vipLevel; }
    public long getAllianceId() { return allianceId; }
    public long getCityId() { return cityId; }
    public long getGold() { return gold; }
    public long getFood() { return food; }
    public long getWood() { return wood; }
    public int getOfficialRank() { return officialRank; }
    public int getHeadIcon() { return headIcon; }
    public long getPrestige() { return prestige; }
    public long getMoveCooldown() { return moveCooldown; }
    public long getMoveCountdown() { return moveCountdown; }
    public int getBuildingCount() { return buildings.size(); }
    /**
     * Reads by position in buildings; an index outside 0 to getBuildingCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public TaskData getBuilding(int index) { return buildings.get(index); }
}
