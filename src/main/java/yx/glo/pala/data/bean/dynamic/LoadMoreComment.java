/*
 * Holds the paging state of a load-more row in a comment list: the item it belongs to, the total
 * comment count, the page reached so far and the page size, plus display counters. Both
 * constructors leave pagesize at 10, showNum at 0 and show at false. The five-argument constructor
 * delegates to the four-argument one and then also sets data. All fields stay mutable through
 * setters after construction.
 */
package yx.glo.pala.data.bean.dynamic;

import java.io.Serializable;

import yx.glo.pala.component.dynamic.comment.model.BaseComment;

public class LoadMoreComment extends BaseComment implements Serializable {
    private int allNum; // 总的单条下的所有评论
    private int id; // 动态 id
    private int nowPage; // 当前查询到第几页
    /**
     * Neither constructor takes a page size, so every instance starts at 10 and only setPagesize
     * changes it.
     */
    private int pagesize = 10; // 分页大小
    private int showType;

    /**
     * Leaves data, showNum and show at their Java defaults of 0, 0 and false.
     */
    public LoadMoreComment(int showType, int id, int allNum, int nowPage) {
        this.showType = showType;
        this.id = id;
        this.allNum = allNum;
        this.nowPage = nowPage;
    }

    public int getAllNum() {
        return allNum;
    }

    public int getId() {
        return id;
    }

    public int getNowPage() {
        return nowPage;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getShowType() {
        return showType;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /** Replies shown so far under the comment. */
    private int showNum;
    /** True while more replies can be fetched or shown. */
    private boolean show;
    /** 1 while the row offers to load replies, 2 once a page of them is shown. */
    private int data;

    public LoadMoreComment(int showType, int id, int allNum, int nowPage, int data) {
        // Delegating first makes both constructors set the four base fields the same way, so data
        // is the only field this one adds.
        this(showType, id, allNum, nowPage);
        this.data = data;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
