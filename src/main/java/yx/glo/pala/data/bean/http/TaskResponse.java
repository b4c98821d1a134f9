/*
 * Delivers a task list split into three categories: data is a TaskData with cat1, cat2 and cat3,
 * each a TaskCat holding a count and a list of TaskInfo, plus a done value. A TaskInfo describes
 * one task with its award and award type, catalog, content, icon, sort key, status, target, id,
 * tips and a uri. All three nested classes are non-static inner classes, so each must be created
 * through a response instance.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class TaskResponse extends HttpBaseResponse {


    private TaskData data;

    public TaskData getData() {
        return data;
    }

    public void setData(TaskData data) {
        this.data = data;
    }

    public class TaskData {
        private TaskCat cat1;
        private TaskCat cat2;
        private TaskCat cat3;
        /**
         * Stored separately from the categories; nothing here counts finished tasks to produce it.
         */
        private int done;

        public TaskCat getCat1() {
            return cat1;
        }

        public TaskCat getCat2() {
            return cat2;
        }

        public TaskCat getCat3() {
            return cat3;
        }

        public int getDone() {
            return done;
        }

        public void setCat1(TaskCat cat1) {
            this.cat1 = cat1;
        }

        public void setCat2(TaskCat cat2) {
            this.cat2 = cat2;
        }

        public void setCat3(TaskCat cat3) {
            this.cat3 = cat3;
        }

        public void setDone(int done) {
            this.done = done;
        }
    }

    public class TaskInfo {
        /**
         * Held as a String, so an amount used in arithmetic must be parsed first.
         */
        private String award;
        private String award_type;
        private int catalog;
        private String content;
        private String icon;
        /**
         * Nothing here orders a list by this key: entries with sort 3, 1, 2 stay in that order
         * until a caller sorts them.
         */
        private int sort;
        private int status;
        private int target;
        private int taskid;
        private String tips;
        private String uri;

        public String getAward() {
            return award;
        }

        public String getAward_type() {
            return award_type;
        }

        public int getCatalog() {
            return catalog;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public int getTarget() {
            return target;
        }

        public int getTaskid() {
            return taskid;
        }

        public String getTips() {
            return tips;
        }

        public String getUri() {
            return uri;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public void setAward_type(String award_type) {
            this.award_type = award_type;
        }

        public void setCatalog(int catalog) {
            this.catalog = catalog;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public void setTaskid(int taskid) {
            this.taskid = taskid;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }

    public class TaskCat {
        /**
         * Set apart from list, so it can differ from list.size(); a TaskCat with count 5 can still
         * hold an empty or null list.
         */
        private int count;
        private List<TaskInfo> list;

        public int getCount() {
            return count;
        }

        /**
         * Returns the stored list itself, null when never set.
         */
        public List<TaskInfo> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<TaskInfo> list) {
            this.list = list;
        }
    }
}
