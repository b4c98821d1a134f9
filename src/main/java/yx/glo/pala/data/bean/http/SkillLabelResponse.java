package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.Skill;

/**
 * Answer of the skill labels request: the list of skills a user can pick.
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
