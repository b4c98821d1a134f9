/*
 * Holds one nested ImAndCondition with three numeric values: sweet_level, coin and energy. Callers
 * reach those values through getAnd() and the nested getters, and both classes are Serializable so
 * the pair can be serialized together.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class ImConditions implements Serializable {
    /**
     * There is no setter, so this stays null unless same-package code or reflection fills it;
     * callers of getAnd() must expect null.
     */
    ImAndCondition and;

    public ImAndCondition getAnd() {
        return and;
    }

    public static class ImAndCondition implements Serializable{

        /**
         * These initializers equal Java's defaults, so a new ImAndCondition reports 0 for all
         * three values until a setter runs.
         */
        int sweet_level = 0;
        long coin = 0;
        long energy = 0;

        public long getCoin() {
            return coin;
        }

        public void setCoin(long coin) {
            this.coin = coin;
        }

        public long getEnergy() {
            return energy;
        }

        public void setEnergy(long energy) {
            this.energy = energy;
        }

        public int getSweet_level() {
            return sweet_level;
        }

        public void setSweet_level(int sweet_level) {
            this.sweet_level = sweet_level;
        }
    }
}
