/*
 * Delays building a fragment's content and loading its data until the page is shown. onCreateView
 * returns only an empty full-size FrameLayout. tryLoadData, run from onViewCreated and from every
 * user-visible hint, builds the subclass's content into that container once per view.
 * dispatchLazyLoad then calls lazyLoad once, but only while that content exists and the fragment
 * counts as visible. Hints and onHiddenChanged update visibility, so content built while hidden
 * loads on the next show.
 */
package live.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import agora.GlobalHolder;

import yx.glo.pala.utils.systembar.SystemBarHelper;

public abstract class LazyFragment extends Fragment {

  // Visible until a hint or a hide says otherwise, as with Fragment's own user-visible hint: a
  // fragment added by a transaction and shown or hidden never gets a hint.
  private boolean fragmentVisible = true;
  private boolean viewCreated = false;
  /**
   * Holds the last user-visible hint. It is true until a hint arrives, so a fragment that is given
   * no hint builds its content in onViewCreated.
   */
  private boolean userVisible = true;
  private Bundle savedBundle;
  /**
   * Kept from onCreateView for a later tryLoadData; while it is null no view exists, so a hint
   * alone builds nothing.
   */
  private LayoutInflater layoutInflater;
  public int statusBarHeight;

  private boolean needLoad = true;

  protected FrameLayout contentContainer;

  /**
   * Subclasses return the view to push below the status bar; the default null skips the margin
   * change.
   */
  public View getContentView(){
    return null;
  }

  public void onArgumentsParsed(Bundle bundle) {
  }

  public boolean isLazyLoadPending() {
    return needLoad;
  }

  /**
   * Both flags are cleared before lazyLoad, so a second call does not load again, such as the
   * onVisible that runs right after tryLoadData.
   */
  protected void dispatchLazyLoad() {
    if (isViewCreated() && isFragmentVisible()) {
      if (forceLoad || isLazyLoadPending()) {
        forceLoad = false;
        needLoad = false;
        lazyLoad();
      }
    }
  }

  public boolean isFragmentVisible() {
    return fragmentVisible;
  }

  public boolean isViewCreated() {
    return viewCreated;
  }

  protected void onInvisible() {
    fragmentVisible = false;
  }

  protected void onVisible() {
    fragmentVisible = true;
    dispatchLazyLoad();
  }

  public abstract void lazyLoad();

  /**
   * tryLoadData runs before the visibility flag changes. Example: a true hint on a fragment still
   * counted visible builds and loads at once; the onVisible that follows finds needLoad false and
   * does nothing.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.userVisible = isVisibleToUser;
    tryLoadData();
    if (getUserVisibleHint()) {
      onVisible();
    } else {
      onInvisible();
    }
  }

  /**
   * Returning false builds content in onViewCreated even when the page is not visible to the user.
   */
  public boolean isLazyLoadEnabled() {
    return true;
  }

  private boolean forceLoad = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle bundle = getArguments();
    statusBarHeight = SystemBarHelper.INSTANCE.getStatusBarHeight(getActivity());
    if (bundle != null && bundle.size() > 0) {
      onArgumentsParsed(bundle);
    }
  }

  @Nullable
  @Override
  public View onCreateView(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    layoutInflater = inflater;
    savedBundle = savedInstanceState;

    contentContainer = new FrameLayout(GlobalHolder.getContext());
    contentContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return contentContainer;
  }

  protected abstract View createContentView(LayoutInflater inflater, ViewGroup container,
      @Nullable Bundle savedInstanceState);

  protected abstract void initContentView(View view, @Nullable Bundle savedInstanceState);

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing these lets the next view creation rebuild content into the new container.
    this.viewCreated = false;
    this.layoutInflater = null;
  }

  /**
   * 尝试加载数据
   */
  private void tryLoadData() {
    // Example: a pager page made off-screen gets a false hint, so onViewCreated skips it; the
    // later true hint builds it.
    if ((userVisible || !isLazyLoadEnabled()) && !viewCreated && layoutInflater != null) {
      needLoad = true;
      View contentView = createContentView(layoutInflater, contentContainer, savedBundle);
      contentContainer.addView(contentView);
      viewCreated = true;
      // initContentView receives the wrapping container, not the view createContentView returned.
      initContentView(contentContainer, savedBundle);
      applyTopMargin();
      dispatchLazyLoad();
    }
  }

  /**
   * Each call adds to the margin again, which is why it runs once per content build; a top margin
   * of 0 with statusBarHeight 72 becomes 72.
   */
  private void applyTopMargin() {
    View view = getContentView();
    if(view == null){
      return;
    }
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    if(layoutParams instanceof RelativeLayout.LayoutParams){
      layoutParams = view.getLayoutParams();
      ((RelativeLayout.LayoutParams)layoutParams).topMargin += statusBarHeight;
    }
    if(layoutParams instanceof LinearLayout.LayoutParams){
      layoutParams = view.getLayoutParams();
      ((LinearLayout.LayoutParams)layoutParams).topMargin += statusBarHeight;
    }
    if(layoutParams instanceof FrameLayout.LayoutParams){
      layoutParams = view.getLayoutParams();
      ((FrameLayout.LayoutParams)layoutParams).topMargin += statusBarHeight;
    }
    if(layoutParams instanceof ConstraintLayout.LayoutParams){
      layoutParams = view.getLayoutParams();
      ((ConstraintLayout.LayoutParams)layoutParams).topMargin += statusBarHeight;
    }
    view.setLayoutParams(layoutParams);
  }

  /**
   * Covers fragments shown or hidden by transactions, which get no user-visible hint.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      onVisible();
    } else {
      onInvisible();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    tryLoadData();
  }
}
