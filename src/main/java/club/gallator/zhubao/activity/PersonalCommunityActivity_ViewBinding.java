/*
 * Binds PersonalCommunityActivity's views and click handlers by id. The title bar, pager and tab
 * group become fields, and the edit and speech buttons become fields that also call editItems and
 * newSpeech. The back icon only calls back. The clickable views are held here so that unbind can
 * remove their listeners, and unbind also nulls every field it set.
 */
package club.gallator.zhubao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import club.gallator.zhubao.R;

public class PersonalCommunityActivity_ViewBinding implements Unbinder {
    private PersonalCommunityActivity target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View viewEditBtn;
    private View viewSpeechBtn;
    private View viewBack;

    @UiThread
    public PersonalCommunityActivity_ViewBinding(PersonalCommunityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCommunityActivity_ViewBinding(final PersonalCommunityActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, which must be both cast into a field and given a
        // listener.
        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mTitleBar'", LinearLayout.class);
        target.mPageContainer = Utils.findRequiredViewAsType(source, R.id.vp_community_page, "field 'mPageContainer'", ViewPager.class);
        target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_community_tab, "field 'mTabContainer'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_edit_btn, "field 'mEditBtn' and method 'editItems'");
        target.mEditBtn = Utils.castView(view, R.id.tv_edit_btn, "field 'mEditBtn'", TextView.class);
        viewEditBtn = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a fast
        // double tap calls editItems once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editItems();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_speech_btn, "field 'mCreateArticleBtn' and method 'newSpeech'");
        target.mCreateArticleBtn = Utils.castView(view, R.id.tv_speech_btn, "field 'mCreateArticleBtn'", TextView.class);
        viewSpeechBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newSpeech();
            }
        });
        // The back icon has no field, so it is looked up only to attach its listener and is kept
        // in viewBack.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCommunityActivity target = this.target;
        // Calling unbind a second time throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mPageContainer = null;
        target.mTabContainer = null;
        target.mEditBtn = null;
        target.mCreateArticleBtn = null;

        // Clearing the listeners drops the reference to the activity that each one captured.
        viewEditBtn.setOnClickListener(null);
        viewEditBtn = null;
        viewSpeechBtn.setOnClickListener(null);
        viewSpeechBtn = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
