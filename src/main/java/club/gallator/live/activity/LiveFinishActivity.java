/*
 * Shows the totals of a finished live session taken from the launching intent, and closes on
 * either the back or finish control.
 */
package club.gallator.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 直播结束页
 *
 */

public class LiveFinishActivity extends BaseActivity {

    @BindView(R.id.riv_live_user_avatar)
    RoundedImageView mAvatarView;

    @BindView(R.id.tv_live_username)
    TextView mUsernameTv;

    @BindView(R.id.tv_live_user_count)
    TextView mUserCountTv;

    @BindView(R.id.tv_live_msg_count)
    TextView mMsgCountTv;

    @BindView(R.id.tv_live_money_count)
    TextView mMoneyCountTv;

    @BindView(R.id.tv_live_order_count)
    TextView mOrderCountTv;

    /**
     * Both controls share this handler, which just ends the screen.
     */
    @OnClick({R.id.iv_back, R.id.tv_live_finish})
    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Any missing extra reads as zero, so the screen opens even with an empty intent.
        int msgCount = intent.getIntExtra("count_live_msg", 0);
        int userCount = intent.getIntExtra("count_live_visitor", 0);
        float money = intent.getFloatExtra("count_live_money", 0);
        // The order count is read as a float, so it displays with a decimal part, for example
        // "3.0".
        float orderCount = intent.getFloatExtra("count_live_order", 0);

        // The avatar and name views are bound but not filled here.
        mUserCountTv.setText(userCount+"");
        mMsgCountTv.setText(msgCount+"");
        mMoneyCountTv.setText(money+"");
        mOrderCountTv.setText(orderCount+"");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_finish;
    }
}
