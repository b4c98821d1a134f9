package com.velnovo.brameren;

/**
 * Holds the round phases of the lucky number game.
 */
public final class GameStateDispatcher {

    /**
     * Phases of a lucky round; declaration order fixes each constant's ordinal.
     */
    public enum LuckyRoundState {
            /**
             * 选号
             */
            BETING,

            OPENING,

            SETTLE,

            ERROR,
    }
}
