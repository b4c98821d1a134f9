/*
 * One skill entry, usable as a FeaturesAdapter feature and as a ChoiceAdapter choice, with a
 * mutable selection flag.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

import yx.glo.pala.component.my.adapter.ChoiceAdapter;
import yx.glo.pala.component.my.adapter.FeaturesAdapter;

public class Skill implements Serializable, FeaturesAdapter.FeatureItem, ChoiceAdapter.ChoiceItem {

    private String name;
    private int sid;
    private String girl_name;
    private boolean isSelect;

    public String getGirl_name() {
        return girl_name;
    }

    public void setGirl_name(String girl_name) {
        this.girl_name = girl_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    @Override
    public String getContent() {
        return name;
    }

    @Override
    public String getKey() {
        // Key is sid as decimal text, e.g. sid 7 gives "7"; getContent and getValue both return
        // name.
        return sid + "";
    }

    @Override
    public String getValue() {
        return name;
    }

    @Override
    public boolean isCanChange() {
        // Returns true for every skill, with no per-instance state behind it.
        return true;
    }


    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
