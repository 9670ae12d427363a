/*
 * Reads battle.data as a Java properties stream and turns its battleId and targetId into a
 * LoginInfo; a missing key or non-numeric value throws instead.
 */
package com.evnomex.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Reads battle.data: lines "battleId=<n>" and "targetId=<n>". */
public final class BattleData {
    public static LoginInfo parse(InputStream in) throws IOException {
        Properties p = new Properties();
        p.load(in);
        return new LoginInfo(Integer.parseInt(p.getProperty("battleId").trim()),
                new LoginInfo.Target(Integer.parseInt(p.getProperty("targetId").trim())));
    }
}
