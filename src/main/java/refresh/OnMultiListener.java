package refresh;

/**
 * Joins the refresh, load-more and state-change callbacks so one object can receive all three.
 */
public interface OnMultiListener extends OnRefreshLoadMoreListener, OnStateListener{

}
