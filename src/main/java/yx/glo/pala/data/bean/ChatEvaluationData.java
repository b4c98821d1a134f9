/*
 * Holds two string lists, level_5 and level_3, with plain accessors; each stays null until set,
 * and the setters keep the given list reference.
 */
package yx.glo.pala.data.bean;

import java.util.List;

public class ChatEvaluationData {

    private List<String> level_5;
    private List<String> level_3;

    public List<String> getLevel_5() {
        return level_5;
    }

    public void setLevel_5(List<String> level_5) {
        this.level_5 = level_5;
    }

    public List<String> getLevel_3() {
        return level_3;
    }

    public void setLevel_3(List<String> level_3) {
        this.level_3 = level_3;
    }
}
