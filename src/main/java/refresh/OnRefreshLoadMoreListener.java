/*
 * Combines the refresh and load-more callbacks so one listener handles both.
 */
package refresh;

public interface OnRefreshLoadMoreListener extends OnLoadMoreListener, OnRefreshListener {

}
