package club.gallator.zhubao.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.ChatItemBean;
import club.gallator.zhubao.bean.MessageEventNormal;
import club.gallator.zhubao.dao.entity.CartItem;
import club.gallator.zhubao.dao.entity.Favorite;
import club.gallator.zhubao.dao.entity.ViewHistory;
import club.gallator.zhubao.dao.helper.MessageHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DateUtils;
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import chat.ChatHelper;

import com.allen.library.SuperTextView;
import com.hyphenate.helpdesk.callback.Callback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;
    @BindView(R.id.stv_msg_official) SuperTextView mOfficialView;
    @BindView(R.id.stv_msg_logistics) SuperTextView mLogisticsView;
    @BindView(R.id.stv_msg_deal) SuperTextView mDealView;
    @BindView(R.id.stv_msg_customer_service) SuperTextView mCustomerServiceView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 取消点击进入的通知
        Intent intent = getIntent();
        int notificationId = intent.getIntExtra("notification_id", -1);
        if (notificationId != -1) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(notificationId);
            }
        }
        initTitleBar();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventNormal eventNormal) {
        if (eventNormal.isLocalRefresh()) {
            updateRedDots();
            refreshSummaries();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateRedDots();
        refreshSummaries();
    }

    public void initTitleBar() {
        mTitleBar.setTitle("我的消息");
        mTitleBar.getMsgBtn().setImageResource(R.mipmap.ic_clear);
        mTitleBar.setOnMsgBtnClickListener(v -> {
            int officialNew = PrefsUtils.getInt(context, "id_message_official_new", 0);
            long logisticsNew = PrefsUtils.getLong(context, "id_message_logistics_new", 0L);
            long dealNew = PrefsUtils.getLong(context, "id_message_deal_new", 0L);
            PrefsUtils.put(context, "id_message_official_old", officialNew);
            PrefsUtils.put(context, "id_message_logistics_old", logisticsNew);
            PrefsUtils.put(context, "id_message_deal_old", dealNew);
            updateRedDots();
        });
    }

    public void updateRedDots() {
        // 官方通知
        int officialOld = PrefsUtils.getInt(context, "id_message_official_old", 0);
        int officialNew = PrefsUtils.getInt(context, "id_message_official_new", 0);
        boolean official = officialNew > officialOld;
        if (official) {
            mOfficialView.setRightIcon(getResources().getDrawable(R.drawable.dot_gold));
        } else {
            mOfficialView.setRightIcon(null);
        }
        // 物流
        long logisticsOld = PrefsUtils.getLong(context, "id_message_logistics_old", 0L);
        long logisticsNew = PrefsUtils.getLong(context, "id_message_logistics_new", 0L);
        boolean logistics = logisticsNew > logisticsOld;
        if (logistics) {
            mLogisticsView.setRightIcon(getResources().getDrawable(R.drawable.dot_gold));
        } else {
            mLogisticsView.setRightIcon(null);
        }
        // 交易
        long dealOld = PrefsUtils.getLong(context, "id_message_deal_old", 0L);
        long dealNew = PrefsUtils.getLong(context, "id_message_deal_new", 0L);
        boolean deal = dealNew > dealOld;
        if (deal) {
            mDealView.setRightIcon(getResources().getDrawable(R.drawable.dot_gold));
        } else {
            mDealView.setRightIcon(null);
        }
    }

    private void refreshSummaries() {
        // 官方
        List<ViewHistory> officialList = MessageHelper.getInstance().loadOfficial();
        if (officialList == null || officialList.isEmpty()) {
            mOfficialView.setLeftBottomString((CharSequence) null);
            mOfficialView.setRightString((CharSequence) null);
        } else {
            ViewHistory viewHistory = officialList.get(0);
            mOfficialView.setLeftBottomString(viewHistory.getCoverUrl());
            mOfficialView.setRightString(viewHistory.getSubtitle());
        }

        // 物流
        List<Favorite> logisticsList = MessageHelper.getInstance().loadLogistics();
        if (logisticsList == null || logisticsList.isEmpty()) {
            mLogisticsView.setLeftBottomString((CharSequence) null);
            mLogisticsView.setRightString((CharSequence) null);
        } else {
            Favorite favorite = logisticsList.get(0);
            mLogisticsView.setLeftBottomString(favorite.getCoverUrl());
            mLogisticsView.setRightString(DateUtils.formatTimestamp(favorite.getAddedAt()));
        }

        // 交易
        List<CartItem> deals = MessageHelper.getInstance().loadDeals();
        if (deals == null || deals.isEmpty()) {
            mDealView.setLeftBottomString((CharSequence) null);
            mDealView.setRightString((CharSequence) null);
        } else {
            CartItem cartItem = deals.get(0);
            mDealView.setLeftBottomString(cartItem.getCoverUrl());
            mDealView.setRightString(DateUtils.formatTimestamp(cartItem.getAddedAt()));
        }

        // 客服
        List<ChatItemBean> chatItems = club.gallator.zhubao.dao.helper.ChatHelper.toChatItems(club.gallator.zhubao.dao.helper.ChatHelper.loadRecentChats(1));
        if (chatItems == null || chatItems.isEmpty()) {
            mCustomerServiceView.setLeftBottomString((CharSequence) null);
            mCustomerServiceView.setRightString((CharSequence) null);
        } else {
            ChatItemBean chatItemBean = chatItems.get(0);
            int msgType = chatItemBean.getMsgType();
            switch (msgType) {
                case 1: {
                    mCustomerServiceView.setLeftBottomString(chatItemBean.getText());
                    break;
                }
                case 2: {
                    mCustomerServiceView.setLeftBottomString("[图片]");
                    break;
                }
                case 3: {
                    mCustomerServiceView.setLeftBottomString("[商品] " + chatItemBean.getGoods().getGoodsTrademark());
                    break;
                }
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            mCustomerServiceView.setRightString(sdf.format(new Date(chatItemBean.getTime())));
        }
    }

    @OnClick(R.id.stv_msg_official)
    public void viewTheOfficialMessages() {
        ActivityJumper.with(context, MessageOfficialActivity.class)
                .putExtra("message_refresh", false)
                .start();
    }

    @OnClick(R.id.stv_msg_logistics)
    public void viewLogisticsMessages() {
        ActivityJumper.with(context, MessageLogisticsActivity.class)
                .putExtra("message_refresh", false)
                .start();
    }

    @OnClick(R.id.stv_msg_deal)
    public void viewDealMessages() {
        ActivityJumper.with(context, MessageDealActivity.class)
                .putExtra("message_refresh", false)
                .start();
    }

    @OnClick(R.id.stv_msg_customer_service)
    public void checkCustomerServiceMessages() {
        boolean loggedIn = ChatHelper.getInstance().isHelpdeskLoggedIn();
        if (loggedIn) {
            ActivityJumper.with(context, CustomerServiceActivity.class)
                    .putExtra("kefu_title", "官方客服")
                    .start();
        } else {
            String username = PrefsUtils.getString(context, "kefu_name");
            String password = PrefsUtils.getString(context, "kefu_pwd");
            ChatHelper.getInstance().loginHelpdesk(username, password, new Callback() {
                @Override
                public void onSuccess() {
                    ActivityJumper.with(context, CustomerServiceActivity.class)
                            .putExtra("kefu_title", "官方客服")
                            .start();
                }

                @Override
                public void onError(int code, String error) {
                    ToastUtils.showToast(context, error);
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        }
    }

}
