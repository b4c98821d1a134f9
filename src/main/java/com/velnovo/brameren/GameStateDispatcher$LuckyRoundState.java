package com.velnovo.brameren;

/**
 * Phases of a lucky round; declaration order fixes each constant's ordinal.
 */
public enum GameStateDispatcher$LuckyRoundState {
        /**
         * 选号
         */
        BETING,

        OPENING,

        SETTLE,

        ERROR,
}
