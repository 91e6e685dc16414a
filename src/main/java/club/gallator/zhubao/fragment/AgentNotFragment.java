/*
 * Shows the logged-in user's avatar and name from the first login record, plus one product card
 * loaded from the agent-goods endpoint. Within this class, goods are requested only when the join
 * button is tapped while goodsId is still -1. A successful load fills the card and stores the
 * product id. A later tap then opens GoodsInfoActivity for that id. Network work runs on the IO
 * scheduler, results arrive on the main thread, and each subscription goes into the inherited
 * disposables container.
 */
package club.gallator.zhubao.fragment;

import io.reactivex.schedulers.Schedulers;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.AgentGoodsInfo;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import app.http.HttpManager;

import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Locale;

/**
 * Subject: 经纪人页面的展示类
 */
public class AgentNotFragment extends LazyLoadFragment {
    @BindView(R.id.riv_agent_head_portrait)
    RoundedImageView mAgentAvatarView;
    @BindView(R.id.tv_agent_name)
    TextView mAgentNameTv;

    //商品
    @BindView(R.id.riv_goods_img)
    RoundedImageView mGoodsImgView;
    @BindView(R.id.tv_goods_title)
    TextView mGoodsTitleTv;
    @BindView(R.id.tv_goods_price)
    TextView mPriceTv;
    @BindView(R.id.tv_goods_attr)
    TextView mGoodsAttrTv;
    @BindView(R.id.tv_goods_agent_price)
    TextView mAgentPriceTv;

    /**
     * -1 means no product has been loaded yet. It is replaced by the first entry's id after a
     * response with code 0.
     */
    private int goodsId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agent_not;
    }

    @Override
    protected void loadData() {
    }

    public void loadAgentGoods() {
        Observable<AgentGoodsInfo> goodsObservable = HttpManager.getInstance().getApiService().getAgentGoods();
        Observer<AgentGoodsInfo> mGoodsObserver = new Observer<AgentGoodsInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AgentGoodsInfo result) {
                // A null result is ignored with no toast. Any non-zero code shows the failure
                // toast.
                if (result != null) {
                    int code = result.getCode();
                    if (code == 0) {
                        // A success code assumes at least one entry. The title, id, price and
                        // image all come from the first entry. With no entries get() throws
                        // inside onNext.
                        AgentGoodsInfo.DataBean goods = result.getData().get(0);
                        goodsId = goods.getId();
                        mGoodsTitleTv.setText(goods.getProductName());
                        List<String> images = goods.getImg();
                        // The image is optional. With a null or empty list, the image view keeps
                        // its current content.
                        if (images != null && !images.isEmpty()) {
                            String imgUrl = images.get(0);
                            ImageLoader.loadWithOptions(context, imgUrl, ImageLoader.placeholderOptions(), mGoodsImgView);
                        }

                        float money = goods.getSellingPrice();
                        // A whole-number price is shown without decimals, and any other price with
                        // two. For example, 1999.0 becomes "售价:¥1999" and 12.5 becomes
                        // "售价:¥12.50".
                        if (money % 1 == 0) {
                            mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", money));
                        } else {
                            mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", money));
                        }
                        mAgentPriceTv.setVisibility(View.GONE);

                        // The weight label is a fixed text and is not read from the goods data.
                        mGoodsAttrTv.setText("克重:7g");
                    } else {
                        ToastUtils.showToast(context, "获取经纪人商品失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure is both logged and shown to the user, and goodsId stays
                // unchanged.
                LogUtils.logException(e);
                ToastUtils.showToast(context, "获取经纪人商品失败");
            }
        };
        goodsObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mGoodsObserver);
    }

    @OnClick(R.id.tv_join_agent_buy_btn)
    public void toBeAgent() {
        // 商品信息尚未加载时重新请求
        if(goodsId == -1) {
          // The first tap only starts the load and does not navigate. Once the load succeeds, the
          // user must tap again to open the goods page.
          loadAgentGoods();
          return;
        }

        // Marks the target page as agent goods and passes the id that loadAgentGoods stored.
        ActivityJumper.with(context, GoodsInfoActivity.class)
                .putExtra("is_agent_goods", true)
                .putExtra("goods_id", goodsId).start();
    }

    @Override
    protected void initView(View rootView) {
        // Without a login record, the avatar and name views keep their layout defaults.
        LoginRecord record = UserDaoHelper.findFirst();
        if(record != null) {
            ImageLoader.loadWithOptions(context, record.getHeadPortrait(), ImageLoader.avatarOptions(), mAgentAvatarView);
            mAgentNameTv.setText(record.getName());
        }
    }

    @Override
    protected void initData() {
    }

}
