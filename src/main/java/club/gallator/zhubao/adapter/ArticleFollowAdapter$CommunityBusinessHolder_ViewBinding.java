/*
 * Binds the business row's location text view on top of the shared row bindings. Unbinding clears
 * that field first, then hands off to the parent binding's cleanup.
 */
package club.gallator.zhubao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class ArticleFollowAdapter$CommunityBusinessHolder_ViewBinding extends ArticleFollowAdapter$CommunityItemHolder_ViewBinding {
  private ArticleFollowAdapter.CommunityBusinessHolder target;

  @UiThread
  public ArticleFollowAdapter$CommunityBusinessHolder_ViewBinding(
      ArticleFollowAdapter.CommunityBusinessHolder target, View source) {
    super(target, source);
    this.target = target;

    // The lookup throws if tv_location is missing or is not a TextView, so the business row layout
    // must contain it.
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleFollowAdapter.CommunityBusinessHolder target = this.target;
    // A second unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationTv = null;

    super.unbind();
  }
}
