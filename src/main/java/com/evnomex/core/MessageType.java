/*
 * Maps each message kind to its wire number; builders pass getNumber() into Request, as
 * ListRequestBuilder does with GAME_INIT, so changing a number changes what is sent.
 */
package com.evnomex.core;

/** Message type numbers; an answer carries the number of its request. */
public enum MessageType {
    LOGIN(1),
    REGISTER(2),
    ROLE_DATA(4),
    SCENE(7),
    SCENE_DETAIL(17),
    QUEUE_LIST(31),
    GAME_INIT(37),
    WORLD_ENTRY(39),
    PLAYER_DATA(41),
    CITY_INFO(44),
    ENTER_GAME(45),
    TASK_LIST(63),
    CHECK(67),
    ALLIANCE_QUERY(87),
    GET_VERSION_INFO(90),
    MODIFY_PASSWORD(122),
    AL_GET_ALLIANCE_INFO(2021),
    AL_QUEUE(2042),
    AL_QUERY(2045);

    private final int number;

    MessageType(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
