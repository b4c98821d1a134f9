/*
 * Holds the views of the fragment_msg_friend layout as final fields so a fragment can reach them
 * without its own lookups. inflate builds the layout, adds it to a parent only when asked, and
 * passes the root to bind. bind fetches twenty-two child views by id in a fixed order, stops at
 * the first null result and throws naming it, and otherwise calls the private constructor with the
 * root cast to LinearLayout. Only the three-argument inflate is offered, so callers pass a parent,
 * which may be null when attachToParent is false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.other.smartrefresh.AppRecyclerView;
import com.common.other.view.FontTextView;
import com.common.other.view.MediumTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import yx.glo.pala.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentMsgFriendBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts rootView to LinearLayout only after all lookups pass, so a
   * layout with another root type gets through every lookup and then fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Bound to R.id.fragment_msg_search_cancel. This field and the next three drop the fragment_msg_
   * prefix of their ids, so match them to the layout by the ids used in bind, not by field name.
   */
  @NonNull
  public final MediumTextView searchCancel;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final RelativeLayout searchEmptyLayout;

  @NonNull
  public final EditText searchEt;

  /**
   * Bound to R.id.fy_homepage_top_layout, whose prefix differs from the msg_friend_ ids around it.
   */
  @NonNull
  public final LinearLayout fyHomepageTopLayout;

  @NonNull
  public final ImageView msgFriendBanner;

  @NonNull
  public final LinearLayout msgFriendFansLayout;

  /**
   * The fans and follow counts are FontTextViews while msgFriendFriendNum is a MediumTextView;
   * bind casts to these exact classes, so the layout must declare them or subclasses.
   */
  @NonNull
  public final FontTextView msgFriendFansNum;

  @NonNull
  public final LinearLayout msgFriendFollowLayout;

  @NonNull
  public final FontTextView msgFriendFollowNum;

  @NonNull
  public final MediumTextView msgFriendFriendNum;

  @NonNull
  public final LinearLayout msgFriendLayout;

  @NonNull
  public final FrameLayout msgFriendLayoutSearch;

  @NonNull
  public final RecyclerView msgFriendRv;

  @NonNull
  public final TextView msgFriendSortDefault;

  @NonNull
  public final TextView msgFriendSortLevel;

  @NonNull
  public final RelativeLayout msgSearchLayout;

  @NonNull
  public final TextView msgSearchResultTips;

  /**
   * Found under the camel-case id R.id.refreshLayout, unlike the snake-case ids of the other
   * views.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout searchResultLayout;

  /**
   * Typed as AppRecyclerView, while msgFriendRv is a plain RecyclerView; the cast in bind fails if
   * R.id.search_result_rv names a view of another class.
   */
  @NonNull
  public final AppRecyclerView searchResultRv;

  /**
   * Bound to R.id.searchima_null; the field keeps that id's spelling.
   */
  @NonNull
  public final ImageView searchimaNull;

  /**
   * Private, so instances come only from bind after all twenty-two views have been found. Many
   * parameters share a type, such as the several LinearLayouts and TextViews, so two same-typed
   * arguments passed in the wrong order would compile and bind the wrong views.
   */
  private FragmentMsgFriendBinding(@NonNull LinearLayout root, @NonNull MediumTextView searchCancel,
      @NonNull ImageView searchClear, @NonNull RelativeLayout searchEmptyLayout,
      @NonNull EditText searchEt, @NonNull LinearLayout fyHomepageTopLayout,
      @NonNull ImageView msgFriendBanner, @NonNull LinearLayout msgFriendFansLayout,
      @NonNull FontTextView msgFriendFansNum, @NonNull LinearLayout msgFriendFollowLayout,
      @NonNull FontTextView msgFriendFollowNum, @NonNull MediumTextView msgFriendFriendNum,
      @NonNull LinearLayout msgFriendLayout, @NonNull FrameLayout msgFriendLayoutSearch,
      @NonNull RecyclerView msgFriendRv, @NonNull TextView msgFriendSortDefault,
      @NonNull TextView msgFriendSortLevel, @NonNull RelativeLayout msgSearchLayout,
      @NonNull TextView msgSearchResultTips, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FrameLayout searchResultLayout, @NonNull AppRecyclerView searchResultRv,
      @NonNull ImageView searchimaNull) {
    this.root = root;
    this.searchCancel = searchCancel;
    this.searchClear = searchClear;
    this.searchEmptyLayout = searchEmptyLayout;
    this.searchEt = searchEt;
    this.fyHomepageTopLayout = fyHomepageTopLayout;
    this.msgFriendBanner = msgFriendBanner;
    this.msgFriendFansLayout = msgFriendFansLayout;
    this.msgFriendFansNum = msgFriendFansNum;
    this.msgFriendFollowLayout = msgFriendFollowLayout;
    this.msgFriendFollowNum = msgFriendFollowNum;
    this.msgFriendFriendNum = msgFriendFriendNum;
    this.msgFriendLayout = msgFriendLayout;
    this.msgFriendLayoutSearch = msgFriendLayoutSearch;
    this.msgFriendRv = msgFriendRv;
    this.msgFriendSortDefault = msgFriendSortDefault;
    this.msgFriendSortLevel = msgFriendSortLevel;
    this.msgSearchLayout = msgSearchLayout;
    this.msgSearchResultTips = msgSearchResultTips;
    this.refreshLayout = refreshLayout;
    this.searchResultLayout = searchResultLayout;
    this.searchResultRv = searchResultRv;
    this.searchimaNull = searchimaNull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMsgFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params here; it is attached below so that root stays
    // the layout root. With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_msg_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Labeled block: any null lookup breaks out past the constructor call to the throw below, so
    // only the first absent view in this lookup order is reported.
    missingId: {
      id = R.id.fragment_msg_search_cancel;
      MediumTextView searchCancel = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.fragment_msg_search_clear;
      ImageView searchClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.fragment_msg_search_empty_layout;
      RelativeLayout searchEmptyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyLayout == null) {
        break missingId;
      }

      id = R.id.fragment_msg_search_et;
      EditText searchEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.fy_homepage_top_layout;
      LinearLayout fyHomepageTopLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fyHomepageTopLayout == null) {
        break missingId;
      }

      id = R.id.msg_friend_banner;
      ImageView msgFriendBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (msgFriendBanner == null) {
        break missingId;
      }

      id = R.id.msg_friend_fans_layout;
      LinearLayout msgFriendFansLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgFriendFansLayout == null) {
        break missingId;
      }

      id = R.id.msg_friend_fans_num;
      FontTextView msgFriendFansNum = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (msgFriendFansNum == null) {
        break missingId;
      }

      id = R.id.msg_friend_follow_layout;
      LinearLayout msgFriendFollowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgFriendFollowLayout == null) {
        break missingId;
      }

      id = R.id.msg_friend_follow_num;
      FontTextView msgFriendFollowNum = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (msgFriendFollowNum == null) {
        break missingId;
      }

      id = R.id.msg_friend_friend_num;
      MediumTextView msgFriendFriendNum = (MediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (msgFriendFriendNum == null) {
        break missingId;
      }

      id = R.id.msg_friend_layout;
      LinearLayout msgFriendLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgFriendLayout == null) {
        break missingId;
      }

      id = R.id.msg_friend_layout_search;
      FrameLayout msgFriendLayoutSearch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgFriendLayoutSearch == null) {
        break missingId;
      }

      id = R.id.msg_friend_rv;
      RecyclerView msgFriendRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (msgFriendRv == null) {
        break missingId;
      }

      id = R.id.msg_friend_sort_default;
      TextView msgFriendSortDefault = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgFriendSortDefault == null) {
        break missingId;
      }

      id = R.id.msg_friend_sort_level;
      TextView msgFriendSortLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgFriendSortLevel == null) {
        break missingId;
      }

      id = R.id.msg_search_layout;
      RelativeLayout msgSearchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgSearchLayout == null) {
        break missingId;
      }

      id = R.id.msg_search_result_tips;
      TextView msgSearchResultTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgSearchResultTips == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_result_layout;
      FrameLayout searchResultLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.search_result_rv;
      AppRecyclerView searchResultRv = (AppRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultRv == null) {
        break missingId;
      }

      id = R.id.searchima_null;
      ImageView searchimaNull = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchimaNull == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which here matches the lookup order
      // above; keep the two aligned when adding a view.
      return new FragmentMsgFriendBinding((LinearLayout) rootView, searchCancel, searchClear,
          searchEmptyLayout, searchEt, fyHomepageTopLayout, msgFriendBanner, msgFriendFansLayout,
          msgFriendFansNum, msgFriendFollowLayout, msgFriendFollowNum, msgFriendFriendNum,
          msgFriendLayout, msgFriendLayoutSearch, msgFriendRv, msgFriendSortDefault,
          msgFriendSortLevel, msgSearchLayout, msgSearchResultTips, refreshLayout,
          searchResultLayout, searchResultRv, searchimaNull);
    }
    // Reached only through a break. id still holds the failed lookup, and getResourceName turns it
    // into a package:type/entry string, e.g. one ending in id/msg_friend_rv if that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
