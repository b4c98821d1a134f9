/*
 * Extends the shared game info with a level config and a number config, each a nested serializable
 * holder without accessors.
 */
package com.velnovo.brameren.model;

public class BrameRenInfo extends IGameInfo {
    KeyGradeBean lv_cfg ;
    KeyNumBean num_cfg ;

    static class KeyGradeBean implements java.io.Serializable{
        int lv;
        int rate;
    }

    static class KeyNumBean implements java.io.Serializable{
        double award_rate;
        double cost_coin;
        int num;
    }
}
