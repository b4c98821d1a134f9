/*
 * Gathers the state of several task-like entries in one payload. Data is a TaskLightData holding a
 * TaskLight (message plus int type) for each of autosayhi, boy_make, invite, make, signgirl, task,
 * wallet and week_top1, along with two point counters and two icon collections. TaskLight is
 * shared by all eight slots, so one renderer can handle any of them by reading msg and type. Both
 * nested classes are non-static inner classes and need a response instance to be created.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;
import java.util.Map;

public class TaskGetAllResponse extends HttpBaseResponse {
    private TaskLightData data;

    public TaskLightData getData() {
        return data;
    }

    public void setData(TaskLightData data) {
        this.data = data;
    }

    public class TaskLightData {
        private TaskLight autosayhi;
        private TaskLight boy_make;
        /**
         * Holds boxed Integers, so a null element throws NullPointerException when unboxed into an
         * int.
         */
        private List<Integer> icon;
        private TaskLight invite;
        /**
         * Spelled ivite_point in the field and its accessors; it is kept apart from task_point,
         * and neither is derived here.
         */
        private int ivite_point;
        private TaskLight make;
        /**
         * Keyed by string; get on a missing key returns null, and assigning that to an int throws
         * NullPointerException, as in int n = getNew_icon().get("x") when "x" is absent.
         */
        private Map<String, Integer> new_icon;
        private TaskLight signgirl;
        private TaskLight task;
        private int task_point;
        private TaskLight wallet;
        private TaskLight week_top1;

        public TaskLight getAutosayhi() {
            return autosayhi;
        }

        public TaskLight getBoy_make() {
            return boy_make;
        }

        public List<Integer> getIcon() {
            return icon;
        }

        public TaskLight getInvite() {
            return invite;
        }

        public int getIvite_point() {
            return ivite_point;
        }

        public TaskLight getMake() {
            return make;
        }

        public Map<String, Integer> getNew_icon() {
            return new_icon;
        }

        public TaskLight getSigngirl() {
            return signgirl;
        }

        public TaskLight getTask() {
            return task;
        }

        public int getTask_point() {
            return task_point;
        }

        public TaskLight getWallet() {
            return wallet;
        }

        public TaskLight getWeek_top1() {
            return week_top1;
        }

        public void setAutosayhi(TaskLight autosayhi) {
            this.autosayhi = autosayhi;
        }

        public void setBoy_make(TaskLight boy_make) {
            this.boy_make = boy_make;
        }

        public void setIcon(List<Integer> icon) {
            this.icon = icon;
        }

        public void setInvite(TaskLight invite) {
            this.invite = invite;
        }

        public void setIvite_point(int ivite_point) {
            this.ivite_point = ivite_point;
        }

        public void setMake(TaskLight make) {
            this.make = make;
        }

        public void setSigngirl(TaskLight signgirl) {
            this.signgirl = signgirl;
        }

        public void setTask(TaskLight task) {
            this.task = task;
        }

        public void setTask_point(int task_point) {
            this.task_point = task_point;
        }

        public void setWallet(TaskLight wallet) {
            this.wallet = wallet;
        }

        public void setWeek_top1(TaskLight week_top1) {
            this.week_top1 = week_top1;
        }
    }


    public class TaskLight {
        private String msg;
        private int type;

        public String getMsg() {
            return msg;
        }

        public int getType() {
            return type;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
