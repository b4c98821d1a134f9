/*
 * Serializable data model for one lucky-wheel configuration: top-level counts, prices and ids,
 * plus nested objects for config, gear settings, rules, prize lists and critical-hit progress.
 * Every class here only stores values through getters and setters, with no validation, defaults or
 * derived fields, so reference fields stay null and numbers stay zero until set. Many
 * numeric-looking values such as coin_num, num and price are held as strings while total_price is
 * an int, so arithmetic on them needs parsing. CriticalHitInfo is a static nested class, but
 * ConfigBean, GearsBean with its TipsBean, RuleBean and PrizesBean are inner classes tied to an
 * enclosing instance.
 */
package com.velnovo.component.renteza.model;

import java.io.Serializable;
import java.util.List;

public class GetLuckTurntableCfg implements Serializable{

    private String coin_num;
    /**
     * ConfigBean is an inner class, so a ConfigBean assigned here was created from some
     * GetLuckTurntableCfg instance, and that instance need not be this one.
     */
    private ConfigBean config;
    /**
     * Shares its CriticalHitInfo type with RunResultBean, so a value read from one can be set on
     * the other without conversion.
     */
    private CriticalHitInfo critical_hit_info;
    /**
     * Holds a single GearsBean object, not a list, despite the plural type name.
     */
    private GearsBean gear_set;
    private String group_id;
    private String id;
    private String name;
    private String num;
    private String num_format;
    private String price;
    /**
     * PrizesBean is also used for the lists in RunResultBean and
     * GetLuckTurntableRank.RankListBean, so changes to its fields reach those models too.
     */
    private List<PrizesBean> prizes;
    private RuleBean rule;
    /**
     * The only primitive price value here; it reads 0 when never set, which cannot be told apart
     * from a real zero.
     */
    private int total_price;

    public String getCoin_num() {
        return coin_num;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public CriticalHitInfo getCritical_hit_info() {
        return critical_hit_info;
    }

    public GearsBean getGear_set() {
        return gear_set;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getNum_format() {
        return num_format;
    }

    public String getPrice() {
        return price;
    }

    public List<PrizesBean> getPrizes() {
        return prizes;
    }

    public RuleBean getRule() {
        return rule;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setCoin_num(String coin_num) {
        this.coin_num = coin_num;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setCritical_hit_info(CriticalHitInfo critical_hit_info) {
        this.critical_hit_info = critical_hit_info;
    }

    public void setGear_set(GearsBean gear_set) {
        this.gear_set = gear_set;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setNum_format(String num_format) {
        this.num_format = num_format;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrizes(List<PrizesBean> prizes) {
        this.prizes = prizes;
    }

    public void setRule(RuleBean rule) {
        this.rule = rule;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    /**
     * Static, so it can be created on its own, for example as RunResultBean's critical_hit_info,
     * without any GetLuckTurntableCfg instance.
     */
    public static class CriticalHitInfo implements Serializable{

        private String base_progress;
        /**
         * current_progress is a float while target is an int and base_progress is a string, so
         * comparing progress against target needs a conversion on at least one side.
         */
        private float current_progress;
        private String hit_info_title;
        private String progress_rule;
        private int target;
        private String time;

        public String getBase_progress() {
            return base_progress;
        }

        public float getCurrent_progress() {
            return current_progress;
        }

        public String getHit_info_title() {
            return hit_info_title;
        }

        public String getProgress_rule() {
            return progress_rule;
        }

        public int getTarget() {
            return target;
        }

        public String getTime() {
            return time;
        }

        public void setBase_progress(String base_progress) {
            this.base_progress = base_progress;
        }

        public void setCurrent_progress(float current_progress) {
            this.current_progress = current_progress;
        }

        public void setHit_info_title(String hit_info_title) {
            this.hit_info_title = hit_info_title;
        }

        public void setProgress_rule(String progress_rule) {
            this.progress_rule = progress_rule;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Inner, not static: creating one needs an enclosing instance, as in cfg.new ConfigBean(), and
     * Java serialization writes that enclosing GetLuckTurntableCfg along with it because the outer
     * class is Serializable.
     */
    public class ConfigBean implements Serializable{

        private int id;
        private String tips;

        public int getId() {
            return id;
        }

        public String getTips() {
            return tips;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    /**
     * Also an inner class of GetLuckTurntableCfg; its own inner TipsBean therefore needs a
     * GearsBean instance before it can be created.
     */
    public class GearsBean implements Serializable{

        private String icon;
        private int id;
        /**
         * is_show_tips is an int flag rather than a boolean; this model stores whatever value it
         * is given.
         */
        private int is_show_tips;
        private String num;
        private TipsBean tips;
        private String txt;

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public int getIs_show_tips() {
            return is_show_tips;
        }

        public String getNum() {
            return num;
        }

        public TipsBean getTips() {
            return tips;
        }

        public String getTxt() {
            return txt;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_show_tips(int is_show_tips) {
            this.is_show_tips = is_show_tips;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setTips(TipsBean tips) {
            this.tips = tips;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        /**
         * Inner to GearsBean, so each TipsBean holds a reference to the GearsBean it was created
         * from, which in turn refers to its GetLuckTurntableCfg.
         */
        public class TipsBean implements Serializable{

            /**
             * Colors are kept as raw strings; no parsing or format check happens here.
             */
            private String background_color;
            private String color;
            private String txt;

            public String getBackground_color() {
                return background_color;
            }

            public String getColor() {
                return color;
            }

            public String getTxt() {
                return txt;
            }

            public void setBackground_color(String background_color) {
                this.background_color = background_color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }
        }
    }

    /**
     * Holds a title and a uri_type and uri_param pair as strings; nothing here requires the two
     * uri values to be set together.
     */
    public class RuleBean implements Serializable{

        private String title;
        private String uri_param;
        private String uri_type;

        public String getTitle() {
            return title;
        }

        public String getUri_param() {
            return uri_param;
        }

        public String getUri_type() {
            return uri_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }
    }

    /**
     * Inner class, yet GetLuckTurntableRank and RunResultBean store lists of it, so each element
     * built directly in code also needs a GetLuckTurntableCfg as its enclosing instance.
     */
    public class PrizesBean implements Serializable {

        private String background_color;
        private String prize_icon;
        /**
         * prize_id is an int, the same type as RunResultBean.prize_id, so the two can be compared
         * directly.
         */
        private int prize_id;
        private String prize_name;
        private int prize_num;
        private String prize_value;
        /**
         * show_name is an int flag, not a boolean; prize_value stays a string while prize_num is
         * an int.
         */
        private int show_name;

        public String getBackground_color() {
            return background_color;
        }

        public String getPrize_icon() {
            return prize_icon;
        }

        public int getPrize_id() {
            return prize_id;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public int getPrize_num() {
            return prize_num;
        }

        public String getPrize_value() {
            return prize_value;
        }

        public int getShow_name() {
            return show_name;
        }

        public void setBackground_color(String background_color) {
            this.background_color = background_color;
        }

        public void setPrize_icon(String prize_icon) {
            this.prize_icon = prize_icon;
        }

        public void setPrize_id(int prize_id) {
            this.prize_id = prize_id;
        }

        public void setPrize_name(String prize_name) {
            this.prize_name = prize_name;
        }

        public void setPrize_num(int prize_num) {
            this.prize_num = prize_num;
        }

        public void setPrize_value(String prize_value) {
            this.prize_value = prize_value;
        }

        public void setShow_name(int show_name) {
            this.show_name = show_name;
        }
    }
}
