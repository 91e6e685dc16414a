/*
 * Displays a success screen whose title bar text and tip line come from the "page_title" and
 * "page_tip" intent extras. Both views are used right after super.onCreate, so they must be bound
 * by then.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.view.TitleBarNormal;

public class SuccessActivity extends BaseActivity {

  @BindView(R.id.tb_title_bar)
  TitleBarNormal mTitleBar;
  @BindView(R.id.tv_pay_code_tip)
  TextView mPayCodeTipTv;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_success;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    // A missing extra gives null, which is passed on to the views as is.
    String title = intent.getStringExtra("page_title");
    String codeTip = intent.getStringExtra("page_tip");

    mTitleBar.setTitle(title);
    mPayCodeTipTv.setText(codeTip);
  }
}
