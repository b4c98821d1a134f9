/*
 * Carries a question id, two question texts and two answer lists, without the tip texts of
 * TruthAttachment, and maps them to and from a fastjson JSONObject for CustomAttachment. packData
 * writes the five fields under their own names. parseData reads them back, rebuilding each answer
 * list as TruthAnswer objects from answer_id and content.
 */
package yx.glo.pala.component.msg.session.extension;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.util.Logger2;

import yx.glo.pala.component.msg.session.bean.TruthAnswer;

public class TruthQuestionAttachment extends CustomAttachment {

    private int question_id; // 问题 id
    private String question; // 问题
    private String question2;
    private List<TruthAnswer> answers; // 答案列表
    private List<TruthAnswer> answers2;

    public TruthQuestionAttachment() {
        // Passes 5 to the CustomAttachment constructor, where TruthAttachment passes 4.
        super(5);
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

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("question_id", question_id);
        data.put("question", question);
        data.put("answers", answers);
        data.put("question2", question2);
        data.put("answers2", answers2);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            // A missing question_id gives a null Integer whose unboxing throws, so the catch logs
            // it and no later field is read.
            question_id = data.getInteger("question_id");
            question = data.getString("question");
            JSONArray answerArray = data.getJSONArray("answers");
            // The answers field is replaced only when the key exists, so an absent key keeps the
            // previous list. A non-object element makes the cast throw and leaves the new list
            // filled only up to that element.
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
        } catch (Exception e) {
            // Failures are logged and swallowed, which can leave the fields partly updated.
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
}
