package com.evnomex.core;

import java.io.Serializable;

/** The battle the login screen opens the main screen with: battle id and target. */
public class LoginInfo implements Serializable {
    private final int battleId;
    private final Target target;

    public LoginInfo(int battleId, Target target) {
        this.battleId = battleId;
        this.target = target;
    }

    public int getBattleId() {
        return battleId;
    }

    public Target getTarget() {
        return target;
    }

    /** The target of a battle. */
    public static class Target implements Serializable {
        private final int id;

        public Target(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
