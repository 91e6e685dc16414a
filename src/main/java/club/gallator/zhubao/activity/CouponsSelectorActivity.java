/*
 * Hosts a single CouponsFragment in selector mode for the current order. onCreate reads the order
 * price from the intent, defaulting to 0 when the extra is absent. initCouponsFragment passes that
 * price on, together with the flags that choose the non-expired coupon set and selector behaviour,
 * and adds the fragment to fl_coupons.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.os.Bundle;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.fragment.CouponsFragment;

/**
 * <p>可用优惠券列表</p>
 **/
public class CouponsSelectorActivity extends BaseActivity {

    private float orderPrice;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_coupons_selector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        orderPrice = intent.getFloatExtra("order_price", 0);

        initCouponsFragment();
    }

    private void initCouponsFragment() {
        CouponsFragment fragment = new CouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("coupons_status", false);//默认读取未失效用户优惠券 true:已失效
        // Marks this fragment as a selector; the two pages in CouponsActivity never set this key.
        bundle.putBoolean("coupons_selector", true);
        bundle.putFloat("order_price", orderPrice);
        // Set before the fragment is added, because it is shown at once rather than inside a
        // pager.
        fragment.setUserVisibleHint(true);
        fragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_coupons, fragment).commit();
    }

}
