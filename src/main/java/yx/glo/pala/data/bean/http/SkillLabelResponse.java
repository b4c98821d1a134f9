package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.Skill;

/**
 * The skill labels a user may choose from.
 */
public class SkillLabelResponse extends HttpBaseResponse {

    private List<Skill> data;

    public List<Skill> getData() {
        return data;
    }

    public void setData(List<Skill> data) {
        this.data = data;
    }
}
