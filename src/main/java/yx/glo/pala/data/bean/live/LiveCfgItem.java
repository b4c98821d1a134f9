/*
 * Holds one configuration entry for a live listing: a title, an integer type, three HallMasterData
 * slots, a list of audience strings and a list of Banner items. Each field has a plain getter and
 * setter with no checks, and every reference starts null, so callers must check before using a
 * list or a master entry.
 */
package yx.glo.pala.data.bean.live;

import java.util.List;

import yx.glo.pala.data.bean.Banner;
import yx.glo.pala.data.bean.HallMasterData;

public class LiveCfgItem {

    private String title;
    private HallMasterData masterData;
    /**
     * masterData, f_masterData and t_masterData are three separate HallMasterData slots with
     * identical handling; setting one never fills the others.
     */
    private HallMasterData f_masterData;
    private HallMasterData t_masterData;
    private List<String> audienceList;
    private int type;
    private List<Banner> banner;

    public List<String> getAudienceList() {
        return audienceList;
    }

    public HallMasterData getF_masterData() {
        return f_masterData;
    }

    public HallMasterData getMasterData() {
        return masterData;
    }

    public HallMasterData getT_masterData() {
        return t_masterData;
    }

    /**
     * Reads the banner field even though the accessor is named getTabs, so both names must be
     * searched when changing this list.
     */
    public List<Banner> getTabs() {
        return banner;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAudienceList(List<String> audienceList) {
        this.audienceList = audienceList;
    }

    public void setF_masterData(HallMasterData f_masterData) {
        this.f_masterData = f_masterData;
    }

    public void setMasterData(HallMasterData masterData) {
        this.masterData = masterData;
    }

    public void setT_masterData(HallMasterData t_masterData) {
        this.t_masterData = t_masterData;
    }

    /**
     * Stores the list given into banner, the same field that getTabs returns.
     */
    public void setTabs(List<Banner> banner) {
        this.banner = banner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
