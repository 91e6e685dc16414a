/*
 * Shows the user's community posts in two CommunityListFragment pages, loaded with data_type 3 and
 * 4, under a pager kept in step with a row of radio-button tabs. One button drives edit and delete
 * mode, and its text is the only record of that mode. The fragments report selection counts and
 * clickability through DeleteCountMessageEvent on EventBus. editItems, onBackPressed and page
 * changes move both fragments and the button between modes. The create-post button appears only
 * when the stored login record has a positive status.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.NormalPageAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.DeleteCountMessageEvent;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.ConfirmDialog;
import club.gallator.zhubao.fragment.CommunityListFragment;
import club.gallator.zhubao.utils.ActivityJumper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCommunityActivity extends BaseActivity {
    @BindView(R.id.vp_community_page)
    ViewPager mPageContainer;
    @BindView(R.id.rg_community_tab)
    RadioGroup mTabContainer;
    @BindView(R.id.tv_speech_btn)
    TextView mCreateArticleBtn;
    @BindView(R.id.tv_edit_btn)
    TextView mEditBtn;
    @BindView(R.id.ll_title_bar)
    LinearLayout mTitleBar;
    /**
     * Kept as fields so the pager, button and back handlers can switch each page's edit mode
     * directly.
     */
    private CommunityListFragment firstFragment;
    private CommunityListFragment secondFragment;
    /**
     * The last count reported by a type-1 event; at zero, the edit button simply leaves edit mode.
     */
    private int selectedCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_community;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewPager();
        updateCreateButton();

        // Registered here and unregistered in onDestroy, so events stop reaching the activity once
        // it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteCountMessageEvent event){
        // Example: a type-1 event with count 2 stores 2 and relabels the button 删除(2); any other
        // type only toggles whether the button takes clicks.
        if (event.getType() == 1) { // 选择数量
            selectedCount = event.getCount();
            updateEditButtonText(selectedCount);
        } else { // 是否可编辑
            mEditBtn.setClickable(event.isEditable());
        }
    }

    private void updateCreateButton() {
        LoginRecord record = UserDaoHelper.findFirst();
        // Status is where PaySuccessActivity stores the agent profile id; a missing record, or a
        // status of zero or below, leaves the button as the layout set it.
        if (null != record && record.getStatus() > 0){
            mCreateArticleBtn.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        firstFragment = new CommunityListFragment();
        secondFragment = new CommunityListFragment();
        Bundle firstArgs = new Bundle();
        Bundle secondArgs = new Bundle();
        firstArgs.putInt("data_type", 3);
        secondArgs.putInt("data_type", 4);
        firstFragment.setArguments(firstArgs);
        secondFragment.setArguments(secondArgs);
        fragmentList.add(firstFragment);
        fragmentList.add(secondFragment);

        NormalPageAdapter adapter = new NormalPageAdapter(getSupportFragmentManager(), fragmentList);
        mPageContainer.setAdapter(adapter);
        mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page switch drops both pages and the button out of edit mode.
                firstFragment.setEditMode(false);
                secondFragment.setEditMode(false);
                setEditMode(false);
                // Maps the page index to the radio button at the same child index, so the tab
                // row's child order must match the page order.
                int id = mTabContainer.getChildAt(position).getId();
                mTabContainer.check(id);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mTabContainer.setOnCheckedChangeListener((group, checkedId) -> {
            // Only rb_tab1 maps to page 0; every other checked id goes to page 1.
            if (R.id.rb_tab1 == checkedId){
                mPageContainer.setCurrentItem(0);
            } else {
                mPageContainer.setCurrentItem(1);
            }
        });
    }

    private boolean isInEditMode(){ // 在编辑模式下
        String text = mEditBtn.getText().toString();
        // The label is the mode flag: 编辑 means not editing, while 取消 or 删除(n) both mean editing.
        return !"编辑".equals(text);
    }

    private void setEditMode(boolean inEditMode){
        if (!inEditMode) {
            mEditBtn.setText("编辑");
        } else {
            mEditBtn.setText("取消");
        }
    }

    private void updateEditButtonText(int count) {
        // For example, count 0 gives 取消 and count 3 gives 删除(3), and both labels read as edit mode
        // in isInEditMode.
        String text = count == 0 ? "取消" : String.format(Locale.getDefault(), "删除(%d)", count);
        mEditBtn.setText(text);
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.tv_edit_btn)
    public void editItems() {
        int currentItem = mPageContainer.getCurrentItem();
        if (isInEditMode()){
            // With nothing selected, the button acts as a plain cancel for both pages.
            if (selectedCount == 0){
                setEditMode(false);
                firstFragment.setEditMode(false);
                secondFragment.setEditMode(false);
                return;
            }
            ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
            confirmDialog.setImageRes(R.mipmap.ic_sad);
            confirmDialog.setMessage("你真的忍心删除我吗");
            if (currentItem == 0){
                // Delete sits in the dialog's cancel slot and keep sits in its commit slot. Delete
                // makes the edit button unclickable until a later event re-enables it, then leaves
                // edit mode on the current page only.
                confirmDialog.setCancelButton("删除", cancelView -> {
                    mEditBtn.setClickable(false);
                    setEditMode(false);
                    firstFragment.setEditMode(false);
                    confirmDialog.cancel();
                });
                confirmDialog.setCommitButton("继续保留", commitView -> {
                    confirmDialog.cancel();
                });
            } else {
                confirmDialog.setCancelButton("删除", cancelView -> {
                    mEditBtn.setClickable(false);
                    secondFragment.setEditMode(false);
                    setEditMode(false);
                    confirmDialog.cancel();
                });
                confirmDialog.setCommitButton("继续保留", commitView -> {
                    confirmDialog.cancel();
                });
            }

            confirmDialog.show();
        } else {
            // Only the visible page enters edit mode; the other page stays as it was.
            if (0 == currentItem){ // 进入删除模式
                firstFragment.setEditMode(true);
                setEditMode(true);
            } else {
                setEditMode(true);
                secondFragment.setEditMode(true);
            }
        }
    }

    @OnClick(R.id.tv_speech_btn)
    public void newSpeech(){
        ActivityJumper.with(context, ArticleTemplateActivity.class)
                .start();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, Back leaves that mode without finishing the activity; only outside edit
        // mode does it fall through to the default.
        if (isInEditMode()){
            setEditMode(false);
            // The selections are dropped first, because leaving edit mode with a selection
            // deletes it.
            firstFragment.clearSelectedPositions();
            secondFragment.clearSelectedPositions();
            firstFragment.setEditMode(false);
            secondFragment.setEditMode(false);
            selectedCount = 0;
        } else
            super.onBackPressed();
    }
}
