/*
 * Holds typed references to the views of fragment_height_boys_layout: an ImageView, a
 * RecyclerView, a RelativeLayout, a SmartRefreshLayout and three text views. Both inflate
 * overloads reach bind, which looks up the seven children in declaration order and stops at the
 * first one absent, throwing a NullPointerException that carries that child's resource name. The
 * root is cast to RelativeLayout and returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.MediumTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class HeightBoysBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSrc;

  @NonNull
  public final RecyclerView rlBoys;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final SmartRefreshLayout sfLayout;

  @NonNull
  public final MediumTextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvChat;

  private HeightBoysBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSrc,
      @NonNull RecyclerView rlBoys, @NonNull RelativeLayout rlEmpty,
      @NonNull SmartRefreshLayout sfLayout, @NonNull MediumTextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvChat) {
    this.rootView = rootView;
    this.ivSrc = ivSrc;
    this.rlBoys = rlBoys;
    this.rlEmpty = rlEmpty;
    this.sfLayout = sfLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeightBoysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeightBoysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach set to false; attaching, when asked, is a separate addView
    // on parent, which then must be non-null.
    View root = inflater.inflate(R.layout.fragment_height_boys_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeightBoysBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id first, then searches for it; a null result jumps out of the labeled
    // block with id still naming the failed child, e.g. if tv_2 is absent after tv_1 was found,
    // the message names tv_2 and tv_chat is never searched.
    missingId: {
      id = R.id.iv_src;
      ImageView ivSrc = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivSrc == null) {
        break missingId;
      }

      id = R.id.rl_boys;
      RecyclerView rlBoys = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rlBoys == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty =
          (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.sf_layout;
      SmartRefreshLayout sfLayout =
          (SmartRefreshLayout) ViewFinder.findChildViewById(rootView, id);
      if (sfLayout == null) {
        break missingId;
      }

      id = R.id.tv_1;
      // The cast to MediumTextView throws ClassCastException if the layout declares an unrelated
      // view class under tv_1.
      MediumTextView tv1 = (MediumTextView) ViewFinder.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      return new HeightBoysBinding((RelativeLayout) rootView, ivSrc, rlBoys, rlEmpty, sfLayout, tv1,
          tv2, tvChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
