/*
 * Holds the played role's figures as plain public fields; the two name strings start empty rather
 * than null, and every number and flag starts at zero or false.
 */
package com.evnomex.model;

/** The role being played, filled from the role data answer (39). */
public class PlayerInfo {
    public long roleId;
    public String roleName = "";
    public String displayName = "";
    public long loginTime;
    public int level;
    public int country;
    public int vipLevel;
    public long allianceId;
    public long cityId;
    public long gold;
    public long food;
    public long wood;
    public int officialRank;
    public int headIcon;
    public long prestige;
    public boolean hasMoveCooldown;
    public boolean hasMoveCountdown;
}
