/*
 * Bundles two lists of MyIcon named boy and girl with two single entries named invite and task.
 * The lists are stored and returned as given, not copied, so edits made through a getter change
 * this bean. Each field is null until set.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;
import java.util.List;

public class MyIcons implements Serializable {
    private List<MyIcon> boy;
    private List<MyIcon> girl;
    private MyIcon invite;
    private MyIcon task;

    public List<MyIcon> getBoy() {
        return this.boy;
    }

    public List<MyIcon> getGirl() {
        return this.girl;
    }

    public MyIcon getInvite() {
        return this.invite;
    }

    public MyIcon getTask() {
        return this.task;
    }

    public void setBoy(List<MyIcon> boy) {
        this.boy = boy;
    }

    public void setGirl(List<MyIcon> girl) {
        this.girl = girl;
    }

    public void setInvite(MyIcon invite) {
        this.invite = invite;
    }

    public void setTask(MyIcon task) {
        this.task = task;
    }
}
