/*
 * Runs the relationship home screen. It fetches the treasure balance and the currently bound users
 * from the server, mirrors the chat records into local storage, and rebuilds a horizontal user
 * list from the locally flagged users. Two lists are shared: userList feeds the adapter and may
 * hold null placeholders, while relations holds the same users without placeholders and backs the
 * user-picker dialog. Both are cleared and refilled in place, never replaced. A broadcast receiver
 * and onResume keep the unread badge and the user list current. The picker either opens a chat or
 * confirms an unbind. A scanned code that contains "id_key" opens the transfer screen with the
 * last loaded balance.
 */
package club.gallator.zhubao.activity.relationship;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.NormalPageAdapter;
import club.gallator.zhubao.adapter.relationship.RelationshipUserAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.relationship.RelationshipChatList;
import club.gallator.zhubao.bean.relationship.RelationshipHome;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dao.helper.ChatRelationshipHelper;
import club.gallator.zhubao.dao.helper.RelationshipChatUserHelper;
import club.gallator.zhubao.dao.entity.ChatRelation;
import club.gallator.zhubao.dao.entity.ChatUser;
import club.gallator.zhubao.dialog.RelationshipRuleDialog;
import club.gallator.zhubao.dialog.RelationshipUserDialog;
import club.gallator.zhubao.dialog.RelationshipUserUnbindDialog;
import club.gallator.zhubao.fragment.relationship.RelationshipHomeMsgFragment;
import club.gallator.zhubao.reveiver.RelationshipChatReceiver;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.AutoFitHeightViewPager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.ApiService;
import app.http.HttpManager;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class RelationshipActivity extends BaseActivity {

    private RelationshipUserAdapter userAdapter;
    private RelationshipChatReceiver receiver;
    private RelationshipUserDialog userDialog;
    /**
     * Last balance from loadHome; it stays 0 until the first successful response and is handed to
     * the transfer screen after a scan.
     */
    private float treasureAmount;
    private ApiService apiService;
    /**
     * Cached rule text; it stays null until loadRule receives a response, and showRule uses a null
     * value to decide whether to fetch.
     */
    private String ruleText;
    private String token;
    /**
     * Set when the user asks for the rules before they have loaded, so the arriving text is shown
     * right away; it is cleared again on success or error.
     */
    private boolean pendingRule = false;
    /**
     * The adapter's list; refreshUserList pads it with nulls to at least two entries.
     */
    private List<ChatUser> userList;
    /**
     * Only real users. Dialog positions index into this list, and the dialog keeps this same
     * instance, so it must be refilled in place.
     */
    private List<ChatUser> relations;
    private Badge badge;
    @BindView(R.id.tv_relationship_relieve_btn)
    TextView mRelieveBtn;
    @BindView(R.id.tv_relationship_send_btn)
    TextView mSendBtn;
    @BindView(R.id.cl_bottom_bar)
    ConstraintLayout mBottomBar;
    @BindView(R.id.tv_wt_bei_value)
    TextView mWtBeiValueTv;
    @BindView(R.id.rv_user_list)
    RecyclerView mUserListView;
    @BindView(R.id.rg_tab)
    RadioGroup mTabContainer;
    @BindView(R.id.vp_sub_layout)
    AutoFitHeightViewPager mPageContainer;
    @BindView(R.id.tv_msg)
    TextView mMessageBtn;

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_relationship_rule)
    public void toRule() {
        showRule();
    }

    @OnClick(R.id.tv_relationship_relieve_btn)
    public void relieve() {
        showUserDialog();
        // The dialog is created once and reused, so its type (2 = unbind, 1 = send) has to be set
        // again on every opening.
        userDialog.setType(2);
        userDialog.show();
    }

    @OnClick(R.id.tv_relationship_send_btn)
    public void send() {
        showUserDialog();
        userDialog.setType(1);
        userDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relationship;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists must exist before initUserList and showUserDialog, which keep references to
        // these exact instances.
        userList = new ArrayList<>();
        relations = new ArrayList<>();
        apiService = HttpManager.getInstance().getApiService();
        token = UserDaoHelper.getToken();
        // The badge is created before anything calls refreshBadge: the receiver, loadChatList and
        // onResume all use it.
        initBadge();
        initUserList();
        initTabs();
        initPages();
        // onResume, which Android runs after onCreate, calls loadHome again.
        loadHome();
        loadChatList();
        // Only broadcasts with this action reach the receiver. Each event may ask for a badge
        // refresh, a user list refresh, or both.
        IntentFilter filter = new IntentFilter("club.gallator.zhubao.relationship.event");
        receiver = new RelationshipChatReceiver();
        receiver.setListener(event -> {
            if (event.isChatRefresh()) {
                refreshBadge();
            }
            if (event.isUserBlock()) {
                refreshUserList();
            }
        });
        // Registered here and unregistered in onDestroy, so it only delivers events while the
        // activity exists.
        registerReceiver(receiver, filter);
    }

    /**
     * 初始化页面
     */
    private void initPages() {
        RelationshipHomeMsgFragment f1 = new RelationshipHomeMsgFragment();
        // Only the first page's listener updates the pager height at once, because page 0 is shown
        // first. Page 1's height is applied when onPageSelected fires.
        f1.setListener(v -> {
            mPageContainer.setViewPosition(v, 0);
            mPageContainer.updateHeight(0);
        });
        Bundle data = new Bundle();
        // The two pages use the same fragment class and differ only in this argument, 1 or 2.
        data.putInt("type_relation_msg", 1);
        f1.setArguments(data);
        RelationshipHomeMsgFragment f2 = new RelationshipHomeMsgFragment();
        f2.setListener(v -> {
            mPageContainer.setViewPosition(v, 1);
        });
        data = new Bundle();
        data.putInt("type_relation_msg", 2);
        f2.setArguments(data);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(f1);
        fragmentList.add(f2);
        NormalPageAdapter pageAdapter = new NormalPageAdapter(getSupportFragmentManager(), fragmentList);
        mPageContainer.setAdapter(pageAdapter);
        mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Assumes tab child order matches page order. Checking the tab fires initTabs'
                // listener, which sets the same page again.
                int id = mTabContainer.getChildAt(position).getId();
                mTabContainer.check(id);
                mPageContainer.updateHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 初始化page tab
     */
    private void initTabs() {
        mTabContainer.setOnCheckedChangeListener((group, checkedId) -> {
            // Ids other than the two tabs change nothing.
            switch (checkedId) {
                case R.id.rb_tab_left:
                    mPageContainer.setCurrentItem(0);
                    break;
                case R.id.rb_tab_right:
                    mPageContainer.setCurrentItem(1);
                    break;
            }
        });
    }

    /**
     * 初始化user视图
     */
    private void initUserList() {
        mUserListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mUserListView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.color_DFD6CB), DensityUtils.dp2px(context, 1.0F), -1));
        userAdapter = new RelationshipUserAdapter(context, userList);
        mUserListView.setAdapter(userAdapter);
        // Every item opens the invite list whatever its position, including the null placeholder
        // slots.
        userAdapter.setOnItemClickListener((adapter, position) -> {
            ActivityJumper.with(context, RelationshipInviteListActivity.class).start();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHome();
        refreshUserList();
        refreshBadge();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate and runs before the base class tears down.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void refreshBadge() {
        if (RelationshipChatUserHelper.hasUnread()) {
            // In QBadgeView a negative number shows a plain dot with no count.
            badge.setBadgeNumber(-1);
        } else {
            badge.hide(false);
        }
    }

    /**
     * On a first tap with no cached text, this sets pendingRule and fetches; loadRule's onNext
     * then calls showRule again, which now finds ruleText. Taps made while loading start further
     * requests.
     */
    private void showRule() {
        if (ruleText != null) {
            RelationshipRuleDialog dialog = RelationshipRuleDialog.getInstance(context);
            dialog.loadRuleHtml(ruleText);
            dialog.show();
        } else {
            pendingRule = true;
            loadRule();
        }
    }

    private void loadChatList() {
        // The current user's id decides whether each record was sent or received.
        int userId = UserDaoHelper.findFirst().getUserId();
        Observable<RelationshipChatList> obs = apiService.getChatRecords(JwtUtils.generateToken(), token);
        Observer<RelationshipChatList> observer = new Observer<RelationshipChatList>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RelationshipChatList relationshipChatList) {
                if (relationshipChatList.getCode() == 1) {
                    List<RelationshipChatList.DataBean> data = relationshipChatList.getData();
                    List<ChatRelation> relations = new ArrayList<>();
                    // Records are handled in ascending creation time, so relations are stored
                    // oldest first.
                    Stream.of(Stream.of(data).sortBy(bean -> DateUtils.parseDateTime(bean.getCreated_at())).toList()).forEach(bean -> {
                        float amount = 0F;
                        int type = 0;
                        String remark = bean.getContent();
                        long createdAt = DateUtils.parseDateTime(bean.getCreated_at());
                        // Server type 2 maps to status 2; every other type maps to 1.
                        int status = bean.getType() == 2 ? 2 : 1;
                        int relationId;
                        int id;
                        // For a record the current user sent, the counterpart is the target, the
                        // amount comes from send_amount and the type is 1. Otherwise the sender is
                        // the counterpart, recv_amount is used and the type is 2.
                        if (bean.getUser_id() == userId) {
                            String send_amount = bean.getSend_amount();
                            // A null amount string leaves the amount at 0.
                            if (send_amount != null) {
                                amount = Float.valueOf(send_amount);
                            }
                            type = 1;
                            relationId = bean.getRelation_id();
                            id = bean.getTarget_id();
                            ChatUser chatUser = RelationshipChatUserHelper.loadById(id);
                            // Unknown users are always created; known users are only overwritten
                            // when the record has a nonzero relation id. For example, a stored
                            // user 7 with relation_id 0 is left unchanged, while relation_id 3
                            // refreshes the name and avatar and sets level 3.
                            if (chatUser == null || relationId != 0) {
                                if (chatUser == null) {
                                    chatUser = new ChatUser();
                                }
                                chatUser.setId(id);
                                chatUser.setNickname(bean.getTarget_name());
                                chatUser.setAvatar(bean.getTarget_head());
                                // The level field carries the relation id.
                                chatUser.setLevel(relationId);
                                RelationshipChatUserHelper.save(chatUser);
                            }
                        } else {
                            String recv_amount = bean.getRecv_amount();
                            if (recv_amount != null) {
                                amount = Float.valueOf(recv_amount);
                            }
                            type = 2;
                            relationId = bean.getRelation_id();
                            id = bean.getUser_id();
                            ChatUser chatUser = RelationshipChatUserHelper.loadById(id);
                            if (chatUser == null || relationId != 0) {
                                if (chatUser == null) {
                                    chatUser = new ChatUser();
                                }
                                chatUser.setId(id);
                                chatUser.setNickname(bean.getName());
                                chatUser.setAvatar(bean.getHeadPortrait());
                                chatUser.setLevel(relationId);
                                RelationshipChatUserHelper.save(chatUser);
                            }
                        }
                        ChatRelation relation = new ChatRelation();
                        relation.setType(type);
                        relation.setStatus(status);
                        relation.setRemark(remark);
                        relation.setCreatedAt(createdAt);
                        relation.setUserId(id);
                        relation.setScore(amount);
                        relations.add(relation);
                    });
                    // Deleting and then saving replaces the whole stored set with the server's
                    // records. It runs only after every record has converted, so an exception
                    // partway keeps the old rows.
                    ChatRelationshipHelper.deleteAll();
                    ChatRelationshipHelper.saveAll(relations);
                    refreshBadge();
                }
            }
        };
        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they touch views.
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 加载关系首页数据
     */
    private void loadHome() {
        Observable<RelationshipHome> home = apiService.getTreasureHome(JwtUtils.generateToken(), token);
        Observer<RelationshipHome> observer = new Observer<RelationshipHome>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RelationshipHome relationshipHome) {
                if (relationshipHome.getCode() == 1) {
                    RelationshipHome.DataBean data = relationshipHome.getData();
                    treasureAmount = data.getTreasure_amount();
                    // A whole number prints without decimals and anything else prints with two:
                    // 12.0 shows "12" and 12.5 shows "12.50".
                    if (treasureAmount % 1 == 0) {
                        mWtBeiValueTv.setText(String.format(Locale.getDefault(), "%.0f", treasureAmount));
                    } else {
                        mWtBeiValueTv.setText(String.format(Locale.getDefault(), "%.2f", treasureAmount));
                    }

                    //解绑状态重置
                    List<ChatUser> users = RelationshipChatUserHelper.loadFlagged();
                    // Gender acts as the bound flag. Every flagged user is first reset to 0, and
                    // only the users in the locked list are set back to 1 below, so users who are
                    // no longer bound drop out of the list.
                    if (users != null) {
                        Stream.of(users).forEach(user -> {
                            user.setGender(0);
                            RelationshipChatUserHelper.update(user);
                        });
                    }

                    //绑定的用户
                    List<RelationshipHome.DataBean.LockedBean> lockedBeans = data.getLocked();
                    if (lockedBeans != null && !lockedBeans.isEmpty()) {
                        Stream.of(lockedBeans).forEach(bean -> {
                            long updatedAt = DateUtils.parseDateTime(bean.getUpdated_at());
                            long targetId = bean.getTarget_id();
                            String targetName = bean.getTarget_name();
                            String targetHead = bean.getTarget_head();
                            String relationName = bean.getRelation().getName();
                            int relationId = bean.getRelation_id();
                            ChatUser chatUser = RelationshipChatUserHelper.loadById(targetId);
                            if (chatUser == null) {
                                chatUser = new ChatUser();
                                chatUser.setId(targetId);
                            }
                            chatUser.setLevel(relationId);
                            // The phone field carries the relation name, and createdAt carries the
                            // lock's update time.
                            chatUser.setPhone(relationName);
                            chatUser.setCreatedAt(updatedAt);
                            chatUser.setNickname(targetName);
                            chatUser.setAvatar(targetHead);
                            chatUser.setGender(1);
                            RelationshipChatUserHelper.save(chatUser);
                        });
                    }
                    // The list is rebuilt only after all saves, so it reflects the complete locked
                    // set.
                    refreshUserList();
                } else {
                    // A code other than 1 shows the server's message, and local data stays
                    // untouched.
                    ToastUtils.showToast(context, relationshipHome.getMsg());
                }
            }
        };
        home.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 加载绑定规则
     */
    private void loadRule() {
        Observable<String> rule = apiService.getTreasureRule(JwtUtils.generateToken(), token);
        Observer<String> observer = new Observer<String>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                pendingRule = false;
                ToastUtils.showErrorToast(context, e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String s) {
                // Kept for later taps, so the rules are fetched only until one request succeeds.
                ruleText = s;
                if (pendingRule) {
                    pendingRule = false;
                    showRule();
                }
            }
        };
        rule.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Rebuilds both lists from the locally flagged users. Because the lists are refilled in place,
     * the adapter and the dialog see the change without being given new lists.
     */
    private void refreshUserList() {
        userList.clear();
        relations.clear();
        List<ChatUser> chatUsers = RelationshipChatUserHelper.loadFlagged();
        if (chatUsers != null) {
            relations.addAll(chatUsers);
            userList.addAll(chatUsers);
        }

        // The send and relieve bar is shown only when at least one real user exists; this check
        // runs before the padding is added.
        if (!userList.isEmpty()) {
            mBottomBar.setVisibility(View.VISIBLE);
        } else {
            mBottomBar.setVisibility(View.GONE);
        }
        int size = userList.size();
        // Pads to two slots: 0 users gives two nulls, 1 user gives one null, and 3 users get no
        // padding.
        if (size < 2) {
            for (int i = 0, j = 2 - size; i < j; i++) {
                userList.add(null);
            }
        }
        userAdapter.notifyDataSetChanged();
    }

    private void initBadge() {
        QBadgeView qBadge = new QBadgeView(context);
        badge = qBadge.bindTarget(mMessageBtn);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        // Configured as a dot and then hidden until refreshBadge finds unread chats.
        badge.setBadgeNumber(-1);
        badge.setGravityOffset(8, 15, true);
        badge.setBadgePadding(4, true);
        badge.setBadgeBackground(getResources().getDrawable(R.drawable.dot_gold2));
        badge.hide(false);
    }

    @OnClick(R.id.tv_msg)
    public void toMessage() {
        ActivityJumper.with(context, RelationshipChatListActivity.class).start();
    }

    @OnClick(R.id.tv_scan_btn)
    public void scanTransfer() {
        // ZXing starts a scanning activity; its result comes back through onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("请将二维码/条码放入框内");
        integrator.setOrientationLocked(true);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    /**
     * 拉起用户选择dialog
     */
    public void showUserDialog() {
        // The dialog is built once and holds the relations list itself, so later refreshes reach
        // it without calling setUsers again.
        if (userDialog == null) {
            userDialog = RelationshipUserDialog.getInstance(context);
            userDialog.setUsers(relations);
            userDialog.setOnItemClickListener((v, position, type) -> {
                // The position indexes relations, not userList, so it never points at a null
                // placeholder.
                ChatUser user = relations.get(position);
                // Type 1 (send) opens the chat with this user; any other type asks for unbind
                // confirmation.
                if (type == 1) {
                    ActivityJumper.with(context, RelationshipChatActivity.class).putExtra("user_id", user.getId()).start();
                } else {
                    //解绑
                    RelationshipUserUnbindDialog unbindDialog = RelationshipUserUnbindDialog.getInstance(context);
                    unbindDialog.bindUser(user);
                    unbindDialog.setOnUnbindListener((dialog, view) -> {
                        if (view.getId() == R.id.tv_confirm_btn) {
                            // Only the confirm button starts the unbind; any other view just
                            // closes the dialog.
                            unbindUser(user.getId());
                            dialog.cancel();
                        } else {
                            dialog.cancel();
                        }
                    });
                    unbindDialog.show();
                }
                // The picker closes after every choice, in both branches.
                userDialog.cancel();
            });
        }
    }

    /**
     * 解绑
     */
    private void unbindUser(long uid) {
        // The server removes the relation. On code 1, only the local flag is cleared and the list
        // is rebuilt, with no reload from the server.
        Observable<CommonResult> result = apiService.unlockRelation(JwtUtils.generateToken(), token, uid);
        Observer<CommonResult> observer = new Observer<CommonResult>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.getCode() == 1) {
                    ToastUtils.showToast(context, "解除关系成功");
                    ChatUser user = RelationshipChatUserHelper.loadById(uid);
                    user.setGender(0);
                    RelationshipChatUserHelper.update(user);
                    refreshUserList();
                } else {
                    ToastUtils.showToast(context, commonResult.getMsg());
                }
            }
        };
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ZXing returns null for request codes that are not its scan, and those are passed on to
        // the base class.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            String contents = result.getContents();
            // Null contents means the scan produced no code, for example because it was cancelled,
            // and nothing happens.
            if (contents != null) {
                // Only contents containing "id_key" are accepted. The raw contents and the current
                // balance are passed on unchanged.
                if (contents.contains("id_key")) {
                    ActivityJumper.with(context, RelationshipTransferActivity.class)
                            .putExtra("data_business", contents)
                            .putExtra("transfer_amount", treasureAmount)
                            .start();
                } else {
                    ToastUtils.showToast(context, "请扫描商家二维码");
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
