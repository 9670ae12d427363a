package com.evnomex.core;

/** Builds a game data list request (answered by 37 with the card tables): list type and page. */
public class ListRequestBuilder {
    private int type;
    private int page;

    public void setType(int type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Request build() {
        return new Request(MessageType.GAME_INIT.getNumber()).put("listType", type).put("page", page);
    }
}
