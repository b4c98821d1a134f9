/*
 * Holds a two-part truth question (an id, two question texts, two answer lists and two tip texts)
 * and converts it to and from a fastjson JSONObject for CustomAttachment. packData writes all
 * seven fields under keys equal to their names, and parseData reads the same keys back, rebuilding
 * each answer list as TruthAnswer objects from answer_id and content. The setters store the given
 * lists by reference.
 */
package yx.glo.pala.component.msg.session.extension;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.util.Logger2;

import yx.glo.pala.component.msg.session.bean.TruthAnswer;

public class TruthAttachment extends CustomAttachment {

    private int question_id; // 问题 id
    private String question; // 问题
    private String question2;
    private List<TruthAnswer> answers; // 答案列表
    private List<TruthAnswer> answers2;
    private String tips;
    private String tips2;
    
    public TruthAttachment() {
        // Passes the fixed value 4 to the CustomAttachment constructor, while
        // TruthQuestionAttachment passes 5 and TruthTipsAttachment passes 999.
        super(4);
    }

    public List<TruthAnswer> getAnswers() {
        return answers;
    }

    public List<TruthAnswer> getAnswers2() {
        return answers2;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestion2() {
        return question2;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public String getTips() {
        return tips;
    }

    public String getTips2() {
        return tips2;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("question_id", question_id);
        data.put("question", question);
        data.put("answers", answers);
        data.put("tips", tips);
        data.put("question2", question2);
        data.put("answers2", answers2);
        data.put("tips2", tips2);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            // getInteger returns an Integer, so a missing question_id becomes null and unboxing it
            // into the int field throws. The catch below then logs it, and no other field is read.
            question_id = data.getInteger("question_id");
            question = data.getString("question");
            JSONArray answerArray = data.getJSONArray("answers");
            // A new list replaces answers only when the key is present, so an absent key keeps the
            // old list. Each element is cast to JSONObject, so a non-object element throws and
            // leaves the list filled up to that element.
            if (answerArray != null) {
                answers = new ArrayList<>();
                for (int i=0; i<answerArray.size(); i++) {
                    JSONObject jo = (JSONObject) answerArray.get(i);
                    TruthAnswer answer = new TruthAnswer();
                    answer.setAnswer_id(jo.getInteger("answer_id"));
                    answer.setContent(jo.getString("content"));
                    answers.add(answer);
                }
            }
            tips = data.getString("tips");

            question2 = data.getString("question2");
            JSONArray answerArray2 = data.getJSONArray("answers2");
            if (answerArray2 != null) {
                answers2 = new ArrayList<>();
                for (int i=0; i<answerArray2.size(); i++) {
                    JSONObject jo = (JSONObject) answerArray2.get(i);
                    TruthAnswer answer = new TruthAnswer();
                    answer.setAnswer_id(jo.getInteger("answer_id"));
                    answer.setContent(jo.getString("content"));
                    answers2.add(answer);
                }
            }
            tips2 = data.getString("tips2");
        } catch (Exception e) {
            // Any exception ends parsing early and is not rethrown. Fields assigned before the
            // failure keep their new values, and the rest keep their old ones.
            Logger2.getInstance().error(e);
        }
    }

    public void setAnswers(List<TruthAnswer> answers) {
        this.answers = answers;
    }

    public void setAnswers2(List<TruthAnswer> answers2) {
        this.answers2 = answers2;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestion2(String question2) {
        this.question2 = question2;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTips2(String tips2) {
        this.tips2 = tips2;
    }
}
