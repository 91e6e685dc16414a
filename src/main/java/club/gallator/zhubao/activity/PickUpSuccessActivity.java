/*
 * Shows the time the screen was opened. After the base class setup, onCreate formats the current
 * time and writes it into mPickUpTimeTv.
 */
package club.gallator.zhubao.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;

import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PickUpSuccessActivity extends BaseActivity {
    @BindView(R.id.iv_pick_up_avatar)
    RoundedImageView mPickUpAvatarView;
    @BindView(R.id.tv_pick_up_time)
    TextView mPickUpTimeTv;
    @BindView(R.id.tv_pick_up_username)
    TextView mPickUpUsernameTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_up_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to run first, because mPickUpTimeTv is used below and must be bound by then.
        super.onCreate(savedInstanceState);

        //获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String timeStr = formatter.format(curDate);
        mPickUpTimeTv.setText(timeStr);
    }
}
