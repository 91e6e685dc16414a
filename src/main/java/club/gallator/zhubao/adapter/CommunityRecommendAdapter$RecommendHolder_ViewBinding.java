/*
 * Binds a RecommendHolder to its article card. It fills the edit checkbox, image, title, avatar,
 * username and count fields, and sends every checked change of the checkbox to editItem with the
 * button and its new state. unbind clears the fields and the checked listener, and throws if
 * called twice.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class CommunityRecommendAdapter$RecommendHolder_ViewBinding implements Unbinder {
  private CommunityRecommendAdapter.RecommendHolder target;

  private View editBtnView;

  @UiThread
  public CommunityRecommendAdapter$RecommendHolder_ViewBinding(
      final CommunityRecommendAdapter.RecommendHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_community_edit, "field 'mEditBtn' and method 'editItem'");
    target.mEditBtn = Utils.castView(view, R.id.cb_community_edit, "field 'mEditBtn'", CheckBox.class);
    // Kept so unbind can remove the checked listener after mEditBtn has been nulled.
    editBtnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Runs on every checked change, including ones made by setChecked in code, not only on
        // user taps.
        target.editItem(button, checked);
      }
    });
    target.mCommunityImg = Utils.findRequiredViewAsType(source, R.id.iv_community, "field 'mCommunityImg'", ImageView.class);
    target.mCommunityTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mCommunityTitleTv'", TextView.class);
    // The avatar must be a RoundedImageView, so the cast check fails if the layout uses a plain
    // ImageView.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.single_item_name_image, "field 'mUserAvatar'", RoundedImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_community_count, "field 'mCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityRecommendAdapter.RecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditBtn = null;
    target.mCommunityImg = null;
    target.mCommunityTitleTv = null;
    target.mUserAvatar = null;
    target.mUsernameTv = null;
    target.mCountTv = null;

    ((CompoundButton) editBtnView).setOnCheckedChangeListener(null);
    editBtnView = null;
  }
}
