/*
 * Wires CommunityUserActivity's annotated fields and handlers to the views of its layout, and
 * detaches them again. The constructors look up each required view under a source view, which is
 * the activity's decor view by default, cast it and assign it to the activity's field. The follow
 * checkbox and the two count layouts also get listeners that call followClicked, toFollowPage and
 * toFansPage. The views that carry listeners are kept so that unbind can remove those listeners,
 * and unbind may run only once.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommunityUserActivity_ViewBinding implements Unbinder {
    private CommunityUserActivity target;

    private View followBtnView;
    private View followLayoutView;
    private View fansLayoutView;

    @UiThread
    public CommunityUserActivity_ViewBinding(CommunityUserActivity target) {
        // Searches under the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityUserActivity_ViewBinding(final CommunityUserActivity target, View source) {
        this.target = target;

        target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.riv_community_user_avatar, "field 'mUserAvatarView'", RoundedImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_community_user_name, "field 'mUsernameTv'", TextView.class);
        target.mArticleListView = Utils.findRequiredViewAsType(source, R.id.rv_community_list, "field 'mArticleListView'", RecyclerView.class);
        target.mFollowTip = Utils.findRequiredViewAsType(source, R.id.tv_community_follow_tip, "field 'mFollowTip'", TextView.class);

        // Looked up once and used both for the mFollowBtn field and as the source of the
        // checked-change listener; the description string names both for error messages.
        View fView = Utils.findRequiredView(source, R.id.cb_community_follow_btn, "field 'mFollowBtn' and method 'followClicked'");
        target.mFollowBtn = Utils.castView(fView, R.id.cb_community_follow_btn, "field 'mFollowBtn'", CheckBox.class);
        followBtnView = fView;
        ((CompoundButton) fView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.followClicked(buttonView, isChecked);
            }
        });

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_article_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);

        target.mFollowCountTv = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mFollowCountTv'", TextView.class);
        target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mFansCountTv'", TextView.class);
        target.mPraiseCountTv = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mPraiseCountTv'", TextView.class);

        View lView = Utils.findRequiredView(source, R.id.ll_community_follow, "method 'toFollowPage'");
        followLayoutView = lView;
        // A debouncing listener forwards clicks to toFollowPage; the fans layout below is wired
        // the same way to toFansPage.
        lView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toFollowPage();
            }
        });

        View flView = Utils.findRequiredView(source, R.id.ll_community_fans, "method 'toFansPage'");
        fansLayoutView = flView;
        flView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toFansPage();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CommunityUserActivity target = this.target;
        // A cleared target means unbind already ran, so a second call throws instead of touching
        // the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mUserAvatarView = null;
        target.mUsernameTv = null;
        target.mArticleListView = null;
        target.mFollowTip = null;
        target.mFollowBtn = null;
        target.mRefreshLayout = null;

        target.mFollowCountTv = null;
        target.mFansCountTv = null;
        target.mPraiseCountTv = null;

        ((CompoundButton) followBtnView).setOnCheckedChangeListener(null);
        followBtnView = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call into the activity.
        followLayoutView.setOnClickListener(null);
        followLayoutView = null;

        fansLayoutView.setOnClickListener(null);
        fansLayoutView = null;
    }
}
