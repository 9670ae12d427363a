package com.evnomex.core;

import java.io.Serializable;

/** Answer to the game data list request (37): the card record and card rank tables. */
public class GameInitResponse implements Serializable {
    private final CardTable cardRecordTable;
    private final CardTable cardRankTable;

    public GameInitResponse(CardTable cardRecordTable, CardTable cardRankTable) {
        this.cardRecordTable = cardRecordTable;
        this.cardRankTable = cardRankTable;
    }

    public CardTable getCardRecordTable() {
        return cardRecordTable;
    }

    public CardTable getCardRankTable() {
        return cardRankTable;
    }
}
