package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;

/**
 * Binding for R.layout.part_cover_item: a shop item row of the cover and plate lists: preview, seller avatar, name and tag, description, price over the struck-out original price, date and the buy or use button.
 */
public final class PartCoverItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View tagView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final Button statusBtn;

  @NonNull
  public final TextView tvDate;

  private PartCoverItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull View tagView, @NonNull TextView tvDesc, @NonNull TextView tvPrice, @NonNull TextView tvOriginalPrice, @NonNull ImageView ivAvatar, @NonNull ImageView ivPreview, @NonNull Button statusBtn, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tagView = tagView;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.ivAvatar = ivAvatar;
    this.ivPreview = ivPreview;
    this.statusBtn = statusBtn;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.part_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartCoverItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tag_view;
      View tagView = binding.ViewFinder.findChildViewById(rootView, R.id.tag_view);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.tv_original_price);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) binding.ViewFinder.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = (ImageView) binding.ViewFinder.findChildViewById(rootView, R.id.iv_preview);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.status_btn;
      Button statusBtn = (Button) binding.ViewFinder.findChildViewById(rootView, R.id.status_btn);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) binding.ViewFinder.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      return new PartCoverItemBinding((LinearLayout) rootView, tvName, tagView, tvDesc, tvPrice, tvOriginalPrice, ivAvatar, ivPreview, statusBtn, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
