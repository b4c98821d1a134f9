/*
 * Lists three round states, in declared order BETING, OPENING and PREPARE.
 */
package com.velnovo.brameren;

public enum Test$LuckRoundSate {
    /**
     * 选号
     */
    BETING,

    OPENING,

    PREPARE,
}
