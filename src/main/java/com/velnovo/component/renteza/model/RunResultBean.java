/*
 * Serializable model that groups coin_num, an is_win flag, a prize_id, a total prize value, a
 * prize list, tips and critical-hit progress. It reuses the nested types of GetLuckTurntableCfg
 * and only stores what is set.
 */
package com.velnovo.component.renteza.model;

import java.io.Serializable;
import java.util.List;

public class RunResultBean implements Serializable {

    private String coin_num;
    /**
     * Same static CriticalHitInfo type as the configuration model, so progress read from here can
     * be passed straight to GetLuckTurntableCfg.setCritical_hit_info.
     */
    private GetLuckTurntableCfg.CriticalHitInfo critical_hit_info;
    /**
     * is_win is an int, not a boolean, and reads 0 when never set.
     */
    private int is_win;
    private int prize_id;
    private String prize_total_value;
    private List<GetLuckTurntableCfg.PrizesBean> prizes;
    private String tips;

    public String getCoin_num() {
        return coin_num;
    }

    public GetLuckTurntableCfg.CriticalHitInfo getCritical_hit_info() {
        return critical_hit_info;
    }

    public int getIs_win() {
        return is_win;
    }

    public int getPrize_id() {
        return prize_id;
    }

    public String getPrize_total_value() {
        return prize_total_value;
    }

    public List<GetLuckTurntableCfg.PrizesBean> getPrizes() {
        return prizes;
    }

    public String getTips() {
        return tips;
    }

    public void setCoin_num(String coin_num) {
        this.coin_num = coin_num;
    }

    public void setCritical_hit_info(GetLuckTurntableCfg.CriticalHitInfo critical_hit_info) {
        this.critical_hit_info = critical_hit_info;
    }

    public void setIs_win(int is_win) {
        this.is_win = is_win;
    }

    public void setPrize_id(int prize_id) {
        this.prize_id = prize_id;
    }

    public void setPrize_total_value(String prize_total_value) {
        this.prize_total_value = prize_total_value;
    }

    public void setPrizes(List<GetLuckTurntableCfg.PrizesBean> prizes) {
        this.prizes = prizes;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
