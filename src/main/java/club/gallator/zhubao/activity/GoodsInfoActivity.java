/*
 * Shows one product's detail page: it reads the product id from the launching intent, fetches the
 * product description and collection state from the server, and fills the banner, video, prices,
 * attribute list, detail images and purchase buttons from the reply. Several list fields are
 * created once, handed to adapters or the banner, and then refilled in place by the network
 * callbacks, so the views keep pointing at the same objects. Section tops are re-measured as the
 * layout changes, and the scroll listener and the tab bar both use them to keep the selected tab
 * and the scroll position in step. The buy dialog, the share sheet and the customer-service entry
 * depend on fields set by the detail reply, so they only have full data after that reply succeeds.
 */
package club.gallator.zhubao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.ClickableBannerHolder;
import club.gallator.zhubao.adapter.EvaluationAdapter;
import club.gallator.zhubao.adapter.GoodsAttrsAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.CollectionStatus;
import club.gallator.zhubao.bean.CommonResult;
import club.gallator.zhubao.bean.EvaluationBean;
import club.gallator.zhubao.bean.GoodsAttr;
import club.gallator.zhubao.bean.GoodsDesc;
import club.gallator.zhubao.bean.GoodsImages;
import club.gallator.zhubao.bean.GoodsInfo;
import club.gallator.zhubao.bean.PayGoods;
import club.gallator.zhubao.bean.ShareBtn;
import club.gallator.zhubao.bean.ShareGoodsInfo;
import club.gallator.zhubao.bean.StandardAllBean;
import club.gallator.zhubao.dao.entity.GoodsDetail;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.helper.ShoppingBagHelper;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BigImgDialog;
import club.gallator.zhubao.dialog.BottomDialog;
import club.gallator.zhubao.dialog.BuyDialog;
import club.gallator.zhubao.dialog.CustomDialog;
import club.gallator.zhubao.dialog.ImgShareDialog2;
import club.gallator.zhubao.dialog.NewGoodsConfirmDialog;
import club.gallator.zhubao.dialog.ReturnTermDialog;
import club.gallator.zhubao.fragment.GuessFragment;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.ImageLoader;
import club.gallator.zhubao.utils.JwtUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.utils.ShareImageGenerator;
import club.gallator.zhubao.utils.StringCheckUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.EmptyControlVideo;
import club.gallator.zhubao.view.GoodsRightView;
import club.gallator.zhubao.view.TitleBarNormal;
import club.gallator.zhubao.view.WrapLinearLayout;

import com.bumptech.glide.request.target.Target;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.helpdesk.callback.Callback;
import com.ms.banner.Banner;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import chat.ChatHelper;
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

/**
 * Every network call subscribes on the io scheduler and observes on the main thread, so the
 * observer bodies can touch views directly; most of them also add their Disposable to the
 * disposables collection inherited from BaseActivity.
 */
public class GoodsInfoActivity extends BaseActivity {

    /**
     * These codes choose the branch in showOuterLinks and loadGoodsImages; TYPE_BANNER feeds the
     * image banner, TYPE_DETAIL the image column, and TYPE_VIDEO is the branch that ends in
     * the video player.
     */
    private static final int TYPE_BANNER = 1;                    //banner图常量

    private static final int TYPE_DETAIL = 2;                    //详情图常量

    private static final int TYPE_VIDEO = 3;                     //商品视频常量

    /**
     * Tab positions 0, 1 and 2 must stay in this order, because initTabs and the scroll listener
     * map them to the title section, the description block and the recommendation section.
     */
    private String[] tabTitles = {"商品", "详情", "推荐"};        //顶部Tab

    /**
     * Only a completed share is reported to the server, through recordShare; start, error and
     * cancel events are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            recordShare();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Opens AgentActivity with no extras; the panel that holds this button is shown or hidden by
     * updateAgentView.
     */
    @OnClick(R.id.tv_join_agent_btn)
    public void beAgent() {
        ActivityJumper.with(context, AgentActivity.class).start();
    }

    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;                           //加载动画

    @BindView(R.id.tl_goods_menu)
    TabLayout mGoodsMenu;                                 //商品详情,详细信息,推荐

    @BindView(R.id.sv_goods)
    NestedScrollView mGoodsView;                          //商品信息

    //--------------------------------顶部商品图片--------------------------------------------------

    @BindView(R.id.banner)
    Banner mBanner;                                       //顶部图片视图

    @BindView(R.id.rg_banner_btns)
    RadioGroup mBannerBtns;                               //图片/视频 按钮

    @BindView(R.id.video_view)
    EmptyControlVideo mVideoPlayer;                       //商品视频

    //--------------------------------代理人信息--------------------------------------------------

    @BindView(R.id.cl_agent_view)
    ConstraintLayout mAgentView;                          //代理人信息面板

    //--------------------------------商品标题-----------------------------------------------------

    @BindView(R.id.ll_goods_title)
    LinearLayout mGoodTitleLayout;                        //商品标题布局

    @BindView(R.id.tv_goods_title)
    TextView mGoodsTitleTv;                               //商品名称

    @BindView(R.id.tv_goods_price)
    TextView mGoodsPriceTv;                               //商品当前价格

    @BindView(R.id.tv_goods_agent_price)
    TextView mAgentPriceTv;                               //代理价

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;                             //标题栏

    //--------------------------------用户评论-----------------------------------------------------

    @BindView(R.id.ll_evaluation)
    LinearLayout mEvaluationLayout;                       //用户评论面板

    @BindView(R.id.tv_evaluation_title)
    TextView mEvaluationTitleTv;                          //用户评论标题

    @BindView(R.id.tv_evaluation_more)
    TextView mEvaluationBtn;                              //查看更多评论(箭头)

    @BindView(R.id.ll_discuss_no_data)
    LinearLayout mNoDiscussLayout;                        //用户暂无评价

    @BindView(R.id.rv_evaluation)
    RecyclerView mEvaluationListView;                     //评论列表

    //--------------------------------商品描述-----------------------------------------------------
    @BindView(R.id.ll_goods_des)
    LinearLayout mGoodsInfoLayout;                        //商品描述面板

    @BindView(R.id.tv_goods_sub_title)
    TextView mGoodsDescTv;                                //商品名称补充描述

    @BindView(R.id.ll_goods_imgs)
    LinearLayout mGoodsInfoView;                          //商品描述图片

    //--------------------------------猜你喜欢-----------------------------------------------------
    @BindView(R.id.fl_guess)
    FrameLayout mGuessLayout;                             //猜你喜欢面板

    @BindView(R.id.ll_right)
    WrapLinearLayout mRightLayout;                        //右侧视图(退换货说明)

    //--------------------------------商品详细描述--------------------------------------------------
    @BindView(R.id.tv_goods_des_content)
    TextView mGoodsDescContentTv;                         //商品详细描述引导

    @BindView(R.id.rv_goods_attrs)
    RecyclerView mGoodsAttrsListView;                     //商品详细属性列表

    @BindView(R.id.iv_collection)
    ImageView mCollectionBtn;                             //收藏按钮

    //------------------------------底部购买按钮布局------------------------------------------------

    @BindView(R.id.tv_buy_sell_out)
    TextView mSellOutTv;                                  //售罄按钮

    @BindView(R.id.tv_buy_btn)
    TextView mBuyBtn;                                     //购买按钮

    @BindView(R.id.ll_add_shopping_car)
    LinearLayout mShoppingBagBtn;                         //购物袋按钮


    private GoodsInfoActivity activity;

    private ApiService goodsApi;                                 //商品接口

    /**
     * Set when the user switches from video to images, which pauses the player; the next switch
     * back to video then resumes playback instead of starting it over.
     */
    private boolean videoPausedByBanner;                        //因banner引起的视频暂停

    private GoodsDesc.DataBean goodsDesc;                      //商品详细信息

    /**
     * Bound to attrsAdapter in initAttrsList, so it is only cleared and refilled and never
     * reassigned.
     */
    private List<GoodsDesc.DataBean.ProductStandardsBean> attrList; //具体商品规格

    /**
     * Bound to evaluationAdapter; holds at most the first 10 entries of allEvaluations.
     */
    private List<EvaluationBean.DataBean> evaluationPreview;     //评论前10条

    /**
     * Always an ArrayList, which loadMoreEvaluation relies on when it casts it for the parcelable
     * list extra.
     */
    private List<EvaluationBean.DataBean> allEvaluations;        //所有评论

    /**
     * Only the selectable specifications: the attribute rows minus stock, product number and
     * certificate. Its size is the number of attributes the buy dialog must report before a bag
     * entry or order is accepted.
     */
    private List<StandardAllBean.DataBean> standardList;                //商品规格列表

    private EvaluationAdapter evaluationAdapter;                 //评论展示适配器

    private GoodsAttrsAdapter attrsAdapter;                     //商品属性适配器

    private boolean isCollected;                                 //商品是否被收藏

    /**
     * Set from the first banner image URL and used as the share thumbnail, in the poster and in
     * GoodsInfo.
     */
    private String goodsImage;                                   //商品分享图标

    /**
     * Defaults to 1 when the intent carries no goods_id.
     */
    private int goodsId;                                         //商品Id

    private int brandId;                                       //商品品牌Id

    /**
     * These four tops are offsets of the page sections inside their parent, refreshed by
     * recordViewPositions before each use.
     */
    private float goodsTitleTop;                                 //商品标题顶部的值

    private float evaluationTop;                                 //评论顶部的值

    private float goodsInfoTop;                                  //商品描述顶部的值

    private float guessTop;                                      //猜你喜欢顶部的值

    /**
     * 35dp converted to pixels; subtracting it keeps a section's top just below the tab bar when
     * the page scrolls to it.
     */
    private int tabOffsetPx;                                   //3个tab占用的高度

    private String productName;                                //商品名称

    private String productContent;                            //商品描述

    private float sellingPrice;                                  //商品当前价格

    private float brokeragePrice;                                 //商品代理价

    private float rebateRate;

    /**
     * Null until product details load successfully; toServicePage refuses to open the chat while
     * it is null.
     */
    private GoodsInfo goodsInfo;

    /**
     * Index of the tab the code treats as selected; starts at 0, the same as the first tab added.
     */
    private int currentTabIndex;

    private BigImgDialog bigImgDialog;                         //点击banner中的图片显示大图

    private boolean isAgentGoods;                               //是否是代理人商品

    /**
     * When true, the buy buttons first show NewGoodsConfirmDialog and only continue after the user
     * confirms.
     */
    private boolean isNewGoods;                                 //是否是新品(在线购买用户确认)

    private boolean isGiftGoods;                                //是否是赠品

    /**
     * Handed to the banner in initBanner while still empty; later images reach the banner through
     * update rather than through this list.
     */
    private List<String> bannerImages;

    /**
     * Created by initBuyDialog, which the product-detail reply runs again on every successful
     * load.
     */
    private BuyDialog buyDialog;

    private String userToken;

    /**
     * Switches the top area between the image banner and the video player according to the checked
     * radio button.
     */
    private void initBannerButtons() {
        mBannerBtns.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.rb_select_banner:
                    // Pausing before hiding keeps the video from playing unseen, and the flag
                    // records that it can be resumed later.
                    mVideoPlayer.onVideoPause();
                    mBanner.setVisibility(View.VISIBLE);
                    mVideoPlayer.setVisibility(View.GONE);
                    videoPausedByBanner = true;
                    break;
                case R.id.rb_select_video:
                    mBanner.setVisibility(View.GONE);
                    mVideoPlayer.setVisibility(View.VISIBLE);
                    // The first switch to video starts playback from the beginning; later switches
                    // continue from where the image switch paused it.
                    if(videoPausedByBanner) {
                        mVideoPlayer.onVideoResume();
                    }else {
                        mVideoPlayer.startPlayLogic();
                    }
                    videoPausedByBanner = false;
                    break;
                default:
                break;
            }
        });
    }

    /**
     * Both the bottom bar and the buy button start the purchase flow; new products pass through
     * showNewGoodsConfirm first.
     */
    @OnClick({R.id.ll_add_shopping_car, R.id.tv_buy_btn})
    public void showBuyDialog() {
        if (isNewGoods) {
            showNewGoodsConfirm();
        }else {

            if (buyDialog != null) {
                buyDialog.show();
            } else {
                initBuyDialog();
                buyDialog.show();
            }
        }
    }

    @OnClick(R.id.iv_collection)
    public void showCollectionSuccessDialog() {
        // The requested state is the opposite of the current one, but isCollected itself only
        // changes when the server answers with code 1.
        final boolean isCollect = !isCollected;
        // The last argument sends 1 to collect and 0 to remove the collection.
        Observable<CommonResult>  call = goodsApi.setCollectStatus(JwtUtils.generateToken(), userToken, 1, goodsId, isCollect ? 1 : 0);
        Observer<CommonResult> observer = new Observer<CommonResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CommonResult commonResult) {
                // This endpoint reports success with code 1, while the detail and comment
                // endpoints use 0.
                if (commonResult.getCode() == 1) {
                    // The requested state decides the result, so each accepted request sets the
                    // icon to the state it asked for and shows the matching dialog.
                    if (isCollect) {
                        isCollected  = true;
                        CustomDialog.getInstance(context).setBackgroundImage(R.mipmap.bg_collection)
                                .setTitle("收藏成功").show();
                        mCollectionBtn.setImageResource(R.mipmap.ic_collection);
                    }else {
                        isCollected = false;
                        CustomDialog.getInstance(context).setBackgroundImage(R.mipmap.bg_collection)
                                .setTitle("已取消收藏").show();
                        mCollectionBtn.setImageResource(R.mipmap.ic_collection_normal);
                    }
                }else {
                    ToastUtils.showToast(context, commonResult.getMsg());
                }
            }

            // A network failure leaves isCollected and the icon as they were.
            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
            }

            @Override
            public void onComplete() {

            }
        };
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @OnClick(R.id.ll_service)
    public void toServicePage() {
        // goodsInfo exists only after a successful detail load, so the chat page always receives
        // product data.
        if (goodsInfo != null) {
            if (ChatHelper.getInstance().isHelpdeskLoggedIn()) {
                ActivityJumper.with(context, CustomerServiceActivity.class)
                        .putExtra("kefu_title", "示例客服")
                        .putExtra("goods_data", goodsInfo).start();
            } else {
                // Not logged in yet: log in with the credentials saved in preferences under
                // kefu_name and kefu_pwd, then open the same chat page on success; a failure shows
                // the message the login callback returns.
                String id  = PrefsUtils.getString(context, "kefu_name");
                String pwd = PrefsUtils.getString(context, "kefu_pwd");
                ChatHelper.getInstance().loginHelpdesk(id, pwd, new Callback() {
                    @Override
                    public void onSuccess() {
                        ActivityJumper.with(context, CustomerServiceActivity.class)
                                .putExtra("kefu_title", "示例客服")
                                .putExtra("goods_data", goodsInfo).start();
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
        }else {
            ToastUtils.showToast(context, "商品信息加载失败");
        }
    }

    @OnClick(R.id.ll_shopping_cart)
    public void toShoppingBag() {
        ActivityJumper.with(context, ShoppingBagActivity.class).start();
    }

    @OnClick(R.id.tv_evaluation_more)
    public void loadMoreEvaluation() {
        // Passes the full comment list rather than the 10-entry preview, plus the goods and brand
        // ids; brandId stays 0 until details have loaded.
        Intent intent =  new Intent(context, EvaluationActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("trademark_id", brandId);
        intent.putParcelableArrayListExtra("evaluation_data", (ArrayList) allEvaluations);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library so a share started from this page can
        // finish and reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Height reserved for the tab bar, used both for scroll targets and for the thresholds in
        // the scroll listener.
        tabOffsetPx = DensityUtils.dp2px(context, 35);
        goodsApi = HttpManager.getInstance().getApiService();
        // userToken holds what UserDaoHelper.getToken returns and is sent as the token header of
        // both collection calls.
        userToken = UserDaoHelper.getToken();
        // The lists are created before the init methods below hand them to adapters and the
        // banner.
        attrList = new ArrayList<>();
        bannerImages = new ArrayList<>();
        evaluationPreview = new ArrayList<>();
        allEvaluations = new ArrayList<>();
        standardList = new ArrayList<>();
        Intent intent = getIntent();
        // Read before initGuessFragment runs, because that method passes this id to the fragment.
        goodsId = intent.getIntExtra("goods_id", 1);
        isAgentGoods = intent.getBooleanExtra("is_agent_goods", false);
        isNewGoods = intent.getBooleanExtra("is_new_goods", false);
        isGiftGoods = intent.getBooleanExtra("is_gift_goods", false);
        // All view setup is done here on the main thread; the detail reply arrives later on the
        // same thread and writes into the adapters and dialogs prepared by these calls.
        initTitleBar();
        initTabs();
        initScrollListener();
        initEvaluationList();
        initGuessFragment();
        initAttrsList();
        initBanner();
        initVideo();
        initBannerButtons();
        loadGoodsDetail();
        loadGoodsImages(TYPE_BANNER);
        loadGoodsImages(TYPE_DETAIL);
        loadGoodsImages(TYPE_VIDEO);
        loadEvaluations();
        updateAgentView();
        initReturnTermView();
        initBigImgDialog();
        loadCollectionStatus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this activity for another product: the id and flags are read from the new intent,
        // then the product's content and collection state are reloaded and the page scrolls back
        // to the top.
        goodsId = intent.getIntExtra("goods_id", 1);
        isAgentGoods = intent.getBooleanExtra("is_agent_goods", false);
        isNewGoods = intent.getBooleanExtra("is_new_goods", false);
        isGiftGoods = intent.getBooleanExtra("is_gift_goods", false);
        initGuessFragment();
        updateAgentView();
        loadGoodsDetail();
        loadGoodsImages(TYPE_BANNER);
        loadGoodsImages(TYPE_DETAIL);
        loadGoodsImages(TYPE_VIDEO);
        loadEvaluations();
        mGoodsView.fullScroll(View.FOCUS_UP);
        loadCollectionStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a visible player is paused here, so a video hidden behind the image banner is left
        // alone.
        if (mVideoPlayer != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
            mVideoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when the player is on screen, matching the check in onPause.
        if (mVideoPlayer != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
            mVideoPlayer.onVideoResume();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus arrives after the first layout pass, so the section tops get their first real
        // values here.
        if (hasFocus) {
            recordViewPositions();
        }
    }

    /**
     * Only the confirm button continues to the buy dialog; any other click in the dialog just
     * closes it.
     */
    private void showNewGoodsConfirm() {
        NewGoodsConfirmDialog confirmDialog = NewGoodsConfirmDialog.getInstance(context);
        confirmDialog.setListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.tv_confirm_btn:
                    dialog.cancel();
                    if (buyDialog != null) {
                        buyDialog.show();
                    } else {
                        initBuyDialog();
                        buyDialog.show();
                    }
                    break;
                default:
                    dialog.cancel();
                    break;
            }
        });
        confirmDialog.show();
    }

    private void showShareDialog() {
        // This local int is the real user id and is used only as share_user_id in the share
        // link.
        LoginRecord user = UserDaoHelper.findFirst();
        if (user == null) {
            return;
        }
        int userId = user.getUserId();
        List<ShareBtn> btns = new ArrayList<>();
        ShareBtn btn1 = new ShareBtn(R.mipmap.ic_wechat, "分享好友");
        ShareBtn btn2 = new ShareBtn(R.mipmap.ic_moments, "分享朋友圈");
        ShareBtn btn3 = new ShareBtn(R.mipmap.ic_qq, "分享QQ");
        ShareBtn btn4 = new ShareBtn(R.mipmap.ic_get_img, "生成图片");

        btns.add(btn1);
        btns.add(btn2);
        btns.add(btn3);
        btns.add(btn4);
        BottomDialog shareDialog = BottomDialog.getInstance(context)
                .initShareBtns(btns.size())
                .setShareBtns(btns);
        shareDialog.showPriceTip(brokeragePrice);
        shareDialog.show();
        // The index follows the order the buttons were added: 0 is WEIXIN, 1 WEIXIN_CIRCLE, 2 QQ
        // and 3 the generated poster.
        shareDialog.setShareBtnListener((view, i) -> {
            // The thumbnail, link, title and description are built on every tap, including index
            // 3, which does not use them.
            UMImage thumb = new UMImage(context, goodsImage);
            thumb.compressStyle = UMImage.CompressStyle.SCALE;
            // The link query carries goodsId and the local userId as share_user_id.
            String url = "http://shop.example?id=" + goodsId + "&share_user_id=" + userId + "#/commodity_details";
            UMWeb shareWeb = new UMWeb(url);
            shareWeb.setTitle(productName);
            shareWeb.setThumb(thumb);
            shareWeb.setDescription(productContent);
            if (i == 0) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(shareWeb)
                        .setCallback(shareListener)
                        .share();
            }
            if (i == 1) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(shareWeb)
                        .setCallback(shareListener)
                        .share();
            }
            if (i == 2) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(shareWeb)
                        .setCallback(shareListener)
                        .share();
            }
            //分享图片
            if (i == 3) {
                // The sheet is closed before the poster is generated; the three platform buttons
                // leave it open.
                shareDialog.cancel();
                shareGoodsImage();
            }
        });
    }

    /**
     * Builds a poster from the current id, image, price, name and description; the bitmap is shown
     * in ImgShareDialog2 only after generation succeeds, and a failure only shows a toast.
     */
    private void shareGoodsImage(){
        ImgShareDialog2 dialog = ImgShareDialog2.getInstance(context);
        ShareGoodsInfo info = new ShareGoodsInfo(goodsId, goodsImage, sellingPrice, productName, productContent);
        ShareImageGenerator.getInstance()
                .setCallback(new ShareImageGenerator.ShareCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked with the page's other subscriptions so the generation can be
                        // disposed together with them.
                        disposables.add(d);
                    }

                    @Override
                    public void onImageReady(Bitmap bitmap) {
                        dialog.showBitmap(bitmap);
                        dialog.show();
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.showToast(context, "生成商品分享图片失败");
                    }
                }).generateGoodsPoster(context, info);
    }

    /**
     * Adds one clickable return-policy entry to the right-side layout; a click opens
     * ReturnTermDialog.
     */
    private void initReturnTermView() {
        GoodsRightView rightView = new GoodsRightView(context);
        rightView.setRightTitle("退换货说明");
        rightView.setOnClickListener(v -> {
            ReturnTermDialog.getInstance(context).show();
        });
        mRightLayout.addView(rightView);
    }

    /**
     * Callers re-measure before each use because the sections move as banner images, detail images
     * and comments arrive and change the layout.
     */
    private void recordViewPositions() {
        goodsTitleTop   = mGoodTitleLayout.getY();
        evaluationTop   = mEvaluationLayout.getY();
        goodsInfoTop    = mGoodsInfoLayout.getY();
        guessTop        = mGuessLayout.getY();
        Log.i("result", String.format("%f-%f-%f-%f", goodsTitleTop, evaluationTop, goodsInfoTop, guessTop));
    }

    private void loadCollectionStatus() {
        // Asks the server whether this user has collected the product; the reply only updates
        // isCollected and the icon.
        Observable<CollectionStatus> call = goodsApi.getCollectionState(JwtUtils.generateToken(), userToken, goodsId);
        Observer<CollectionStatus> observer = new Observer<CollectionStatus>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CollectionStatus commonResult) {
                if (commonResult != null) {
                    if (commonResult.getCode() == 1) {
                        // Data 1 means collected; any other value counts as not collected.
                        isCollected = (commonResult.getData() == 1);
                        if (isCollected) {
                            mCollectionBtn.setImageResource(R.mipmap.ic_collection);
                        }else {
                            mCollectionBtn.setImageResource(R.mipmap.ic_collection_normal);
                        }
                        return;
                    }
                }
                // A null reply or a code other than 1 falls through to the empty icon without
                // changing isCollected.
                mCollectionBtn.setImageResource(R.mipmap.ic_collection_normal);
            }

            // Errors are ignored, so the icon keeps whatever it showed before.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 加载用户评论
     */
    private void loadEvaluations() {
        // Fetches all comments for goodsId, fills both lists and toggles the comment section and
        // its empty hint.
        Observable<EvaluationBean>  call = goodsApi.getProductComments(goodsId);
        Observer<EvaluationBean> observer = new Observer<EvaluationBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(EvaluationBean evaluationBean) {
                // Code 0 is success; any other code leaves the lists and views unchanged.
                if (evaluationBean.getCode() == 0) {
                    List<EvaluationBean.DataBean> evaluations = evaluationBean.getData();
                    if (evaluations.size() > 0) {
                        mEvaluationLayout.setVisibility(View.VISIBLE);
                    }else {
                        mEvaluationLayout.setVisibility(View.GONE);
                    }
                    // Clearing and refilling in place keeps the list reference that
                    // evaluationAdapter holds valid.
                    evaluationPreview.clear();
                    allEvaluations.clear();
                    allEvaluations.addAll(evaluations);
                    // The preview keeps the first 10: with 25 comments, the preview gets entries 0
                    // to 9 and allEvaluations gets all 25.
                    if (evaluations.size() > 10) {
                        evaluationPreview.addAll(evaluations.subList(0, 10));
                    }else {
                        evaluationPreview.addAll(evaluations);
                    }
                    // With no comments the whole section was hidden above, and the no-data hint is
                    // set visible inside it.
                    if (evaluationPreview.isEmpty()) {
                        mNoDiscussLayout.setVisibility(View.VISIBLE);
                    }else {
                        mNoDiscussLayout.setVisibility(View.GONE);
                        evaluationAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
            }

            @Override
            public void onComplete() {

            }
        };
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 加载商品的详细描述
     */
    private void loadGoodsDetail() {
        // Loads the product description and drives almost the whole page from the reply: titles,
        // prices, media, attributes, stock buttons, GoodsInfo and the buy dialog's spec list.
        Observable<GoodsDesc> call = goodsApi.getGoodsDesc(goodsId);
        Observer<GoodsDesc> observer = new Observer<GoodsDesc>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GoodsDesc response) {
                // The loading animation stops on any reply, even one with a non-zero code.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Only code 0 fills the page; otherwise everything except the stopped spinner
                // stays as it was.
                if (response.getCode() == 0) {
                    goodsDesc = response.getData();
                    brandId = goodsDesc.getBrandId();
                    productName = goodsDesc.getProductName();
                    mTitleBar.setTitle(productName);
                    productContent = goodsDesc.getProductContent();
                    mGoodsTitleTv.setText(productName);

                    // The subtitle is hidden for a null, empty or whitespace-only description.
                    if (productContent == null || TextUtils.isEmpty(productContent.trim())) {
                        mGoodsDescTv.setVisibility(View.GONE);
                    } else {
                        mGoodsDescTv.setVisibility(View.VISIBLE);
                        mGoodsDescTv.setText(productContent);
                    }
                    sellingPrice = goodsDesc.getSellingPrice();
                    // Whole prices print without decimals and others with two: 299.0 shows as ¥299
                    // and 299.5 as ¥299.50.
                    if (sellingPrice % 1 == 0) {
                        mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", sellingPrice));
                    } else {
                        mGoodsPriceTv.setText(String.format(Locale.getDefault(), "¥%.2f", sellingPrice));
                    }
                    brokeragePrice = goodsDesc.getBrokeragePrice();
                    // The agent price always prints with no decimals, so 12.6 shows as ¥13.
                    mAgentPriceTv.setText(String.format(Locale.getDefault(), "¥%.0f", brokeragePrice));

                    List<GoodsDesc.DataBean.OuterLinksBean> outerLinks = goodsDesc.getOuterLinks();
                    // Each predicate tests one link type: 1 for bannerLinks, 2 for detailLinks
                    // and 3 for videoLinks.
                    List<GoodsDesc.DataBean.OuterLinksBean> bannerLinks = Stream.of(outerLinks)
                            .filter(outerLinksBean -> outerLinksBean.getType() == 1).toList();
                    List<GoodsDesc.DataBean.OuterLinksBean> detailLinks = Stream.of(outerLinks)
                            .filter(outerLinksBean -> outerLinksBean.getType() == 2).toList();
                    List<GoodsDesc.DataBean.OuterLinksBean> videoLinks = Stream.of(outerLinks)
                            .filter(outerLinksBean -> outerLinksBean.getType() == 3).toList();
                    //显示顶部图片、详情图片和视频
                    showOuterLinks(bannerLinks, TYPE_BANNER);
                    // Type 1 links therefore feed the banner and goodsImage, type 2 links the
                    // detail image column, and the first type 3 link becomes the video URL.
                    showOuterLinks(detailLinks, TYPE_DETAIL);
                    showOuterLinks(videoLinks, TYPE_VIDEO);
                    //显示商品视频
                    if (bannerLinks.isEmpty() && videoLinks.isEmpty()) {
                        // No banner images and no video: the image/video switch is hidden.
                        mBannerBtns.setVisibility(View.GONE);
                    }else if (bannerLinks.isEmpty()){
                        // Video only: the banner and the switch are hidden and the looping video
                        // starts at once.
                        mBannerBtns.setVisibility(View.GONE);
                        mBanner.setVisibility(View.GONE);
                        mVideoPlayer.setVisibility(View.VISIBLE);
                        mVideoPlayer.startPlayLogic();
                    }else if(videoLinks.isEmpty()){
                        // Images only: the banner is shown without the switch.
                        mBannerBtns.setVisibility(View.GONE);
                        mBanner.setVisibility(View.VISIBLE);
                        mVideoPlayer.setVisibility(View.GONE);
                    }else {
                        // Both present: the switch is shown and initBannerButtons handles the
                        // choice.
                        mBannerBtns.setVisibility(View.VISIBLE);
                    }
                    List<GoodsDesc.DataBean.ProductStandardsBean> standards =
                            goodsDesc.getProductStandards();
                    //给克重和尺寸添加单位g和mm
                    Stream.of(standards).forEach(standardsBean -> {
                        // Weight names get a g suffix and size names an mm suffix unless they are
                        // blank or already suffixed: 3.5 becomes 3.5g while 3.5g stays; the beans
                        // are changed in place.
                        String name = standardsBean.getName();
                        if ("克重".equals(standardsBean.getProductStandardGroupName())
                                && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())
                                && !name.trim().endsWith("g")) {
                            standardsBean.setName(name + "g");
                        }
                        if ("尺寸".equals(standardsBean.getProductStandardGroupName())
                                && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())
                                && !name.trim().endsWith("mm")) {
                            standardsBean.setName(name + "mm");
                        }
                    });
                    //移除取值不合规的克重或尺寸属性
                    List<GoodsDesc.DataBean.ProductStandardsBean> tempList = Stream
                            .of(standards)
                            .filter(productStandardsBean -> {
                                // Weight and size rows are kept only when their suffixed name
                                // passes StringCheckUtils.isNumberWithUnit; rows of every other
                                // group pass.
                                String standardName =
                                        productStandardsBean.getProductStandardGroupName();
                                if ("克重".equals(standardName) || "尺寸".equals(standardName)) {
                                    return StringCheckUtils.isNumberWithUnit(productStandardsBean.getName());
                                }
                                return true;
                            }).toList();
                    //添加库存属性
                    int stock = goodsDesc.getProductStock();
                    // Stock, product number and certificate are appended as display-only rows
                    // after the specifications.
                    GoodsDesc.DataBean.ProductStandardsBean stockRow =
                            new GoodsDesc.DataBean.ProductStandardsBean();
                    stockRow.setProductStandardGroupName("库存");
                    stockRow.setName(stock + "");
                    // Stock decides the bottom bar: a positive count shows the bag and buy
                    // buttons, while zero or less shows only the sold-out label.
                    if (stock > 0) {
                        mShoppingBagBtn.setVisibility(View.VISIBLE);
                        mBuyBtn.setVisibility(View.VISIBLE);
                        mSellOutTv.setVisibility(View.GONE);
                    } else {
                        mShoppingBagBtn.setVisibility(View.GONE);
                        mBuyBtn.setVisibility(View.GONE);
                        mSellOutTv.setVisibility(View.VISIBLE);
                    }
                    //添加编码属性
                    String productNumber = goodsDesc.getProductNumber();
                    GoodsDesc.DataBean.ProductStandardsBean numberRow =
                            new GoodsDesc.DataBean.ProductStandardsBean();
                    numberRow.setProductStandardGroupName("商品编码");
                    numberRow.setName(productNumber);
                    //添加认证证书属性
                    String certificateNo = goodsDesc.getCertificateNo();
                    GoodsDesc.DataBean.ProductStandardsBean certificateRow =
                            new GoodsDesc.DataBean.ProductStandardsBean();
                    certificateRow.setProductStandardGroupName("商品证书");
                    certificateRow.setName(certificateNo);
                    tempList.add(stockRow);
                    tempList.add(numberRow);
                    tempList.add(certificateRow);
                    // attrList is refilled in place because attrsAdapter holds this exact list.
                    attrList.clear();
                    attrList.addAll(tempList);
                    attrsAdapter.notifyDataSetChanged();

                    // The buy dialog is set up before GoodsInfo is bound to it and before the
                    // selectable specs are passed on.
                    initBuyDialog();
                    //绑定GoodsInfo
                    int goodsId = goodsDesc.getId();
                    int storeId = goodsDesc.getStoreId();
                    // goodsImage was set by the banner links above; when there were none it keeps
                    // its earlier value.
                    goodsInfo = new GoodsInfo(goodsId, goodsImage, productContent, productName, sellingPrice, brokeragePrice, storeId, stock);
                    buyDialog.bindGoods(goodsInfo);
                    List<StandardAllBean.DataBean> tempStandardList = new ArrayList<>();
                    // Each row becomes one spec entry with a single-option list, keeping the row
                    // id and using the group name as the entry name.
                    for (GoodsDesc.DataBean.ProductStandardsBean bean : tempList) {
                        StandardAllBean.DataBean tempBean = new StandardAllBean.DataBean();
                        tempBean.setId(bean.getId());
                        tempBean.setName(bean.getProductStandardGroupName());
                        List<String> item = new ArrayList<>();
                        item.add(bean.getName());
                        tempBean.setItem(item);
                        tempStandardList.add(tempBean);
                    }
                    // Stock, product number and certificate are dropped, so standardList holds
                    // only choosable specs, which the buy listener counts against the user's
                    // selection.
                    List<StandardAllBean.DataBean> list = Stream.of(tempStandardList).filter(dataBean -> !dataBean.getName().equals("库存") && !dataBean.getName().equals("商品编码")
                            && !dataBean.getName().equals("商品证书")).toList();
                    standardList.clear();
                    standardList.addAll(list);
                    buyDialog.setStandardData(standardList);
                }
            }

            // A failure only stops the spinner and shows a toast; fields from an earlier load stay
            // as they were.
            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() { }
        };
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void recordShare() {
        // Reports one share of this product to the server; the reply and any error are ignored.
        Observable<CommonResult> call = goodsApi.shareProduct(goodsId, 1);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Vertical list with transparent 8dp spacing between rows; the adapter reads attrList
     * directly.
     */
    private void initAttrsList() {
        mGoodsAttrsListView.setLayoutManager(new LinearLayoutManager(context));
        mGoodsAttrsListView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, -1, DensityUtils.dp2px(context, 8)));
        attrsAdapter = new GoodsAttrsAdapter(context, attrList);
        mGoodsAttrsListView.setAdapter(attrsAdapter);
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        // The banner moves to the next image every 3000 ms.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(5);
        mBanner.setBannerStyle(1);
        // Tapping a banner image opens it in bigImgDialog; the null check matters because onCreate
        // creates that dialog after this listener is set.
        ClickableBannerHolder holder = new ClickableBannerHolder();
        holder.setOnImageClickListener((view, img) -> {
            if (bigImgDialog != null) {
                bigImgDialog.showImage(img);
            }
        });
        // The banner starts with the still-empty bannerImages, and showOuterLinks later replaces
        // its pages with update.
        mBanner.setAutoPlay(true)
                .setPages(bannerImages, holder).start();
    }

    /**
     * 初始化大图显示窗口
     */
    private void initBigImgDialog() {
        bigImgDialog = BigImgDialog.getInstance(context);
    }

    /**
     * 初始化评论列表
     */
    private void initEvaluationList() {
        // Comments scroll horizontally, and the adapter is bound to evaluationPreview rather than
        // to the full list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mEvaluationListView.setLayoutManager(layoutManager);
        evaluationAdapter = new EvaluationAdapter(context, evaluationPreview);
        mEvaluationListView.setAdapter(evaluationAdapter);
    }

    /**
     * 加载更多类似的商品
     */
    private void initGuessFragment() {
        // The fragment gets the current product id and replaces any earlier one in fl_guess.
        GuessFragment guessFragment = new GuessFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("goods_id", goodsId);
        bundle.putBoolean("guess_top_line_show", true);
        guessFragment.setArguments(bundle);
        guessFragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_guess, guessFragment).commit();
    }

    /**
     * 显示顶部的标签栏
     */
    private void initTabs() {
        // Brought to the front so the tab bar draws above its sibling views.
        mGoodsMenu.bringToFront();
        for (String title : tabTitles) {
            mGoodsMenu.addTab(mGoodsMenu.newTab().setText(title));
        }
        mGoodsMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // A tap on the current tab does nothing. selectTab sets currentTabIndex before
                // selecting, so a selection caused by scrolling also skips this block and cannot
                // start a second scroll.
                if (currentTabIndex != position) {
                    // Tops are re-measured because images may have changed the layout since the
                    // last measurement.
                    recordViewPositions();
                    currentTabIndex = position;
                    switch (position) {
                        case 2:
                            // The target sits 5px past the scroll listener's threshold for the
                            // same section, so arriving there keeps the same tab: with guessTop
                            // 2000 and tabOffsetPx 105 the page scrolls to 1900, and 1900 > 1895
                            // selects tab 2.
                            mGoodsView.smoothScrollTo(0, (int)(guessTop - tabOffsetPx + 5));
                            break;

                        case 1:
                            mGoodsView.smoothScrollTo(0, (int)(goodsInfoTop - tabOffsetPx + 5));
                            break;

                        case 0:
                            mGoodsView.smoothScrollTo(0, (int)(goodsTitleTop - tabOffsetPx + 5));
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 标题栏相关事件
     */
    private void initTitleBar() {
        // The title bar's share button opens the share sheet built in showShareDialog.
        mTitleBar.setOnShareBtnClickListener(view -> {
            showShareDialog();
        });
    }

    /**
     * 初始化视频播放窗口
     */
    private void initVideo() {
        mVideoPlayer.setNeedShowWifiTip(true);
        // Looping is turned on here; the video URL arrives later from showOuterLinks.
        mVideoPlayer.setLooping(true);
    }

    /**
     * 设置NestedScrollView 滑动监听
     */
    private void initScrollListener() {
        // Every scroll re-measures the section tops, then picks the lowest section whose top, less
        // tabOffsetPx, lies above scrollY.
        mGoodsView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            recordViewPositions();
            // Checked from the bottom section up: with tabOffsetPx 105, goodsTitleTop 600 and
            // goodsInfoTop 1200, a scrollY of 800 selects tab 0 and shows the bar, 1100 selects
            // tab 1, and 400 hides the bar.
            if (scrollY > guessTop - tabOffsetPx) {
                selectTab(2);
            }else if (scrollY > goodsInfoTop - tabOffsetPx){
                selectTab(1);
            }else if (scrollY > goodsTitleTop - tabOffsetPx) {
                selectTab(0);
                mGoodsMenu.setVisibility(View.VISIBLE);
            }else {
                // Above the title the tab bar is hidden, but currentTabIndex keeps its last value.
                mGoodsMenu.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 当前用户不是代理人且不是代理人商品时显示代理视图
     * 否则不显示
     */
    private void updateAgentView() {
        // A stored record with a status above 0 always hides the panel, whatever the product.
        LoginRecord user = UserDaoHelper.findFirst();
        if (user == null || user.getStatus() <= 0) {
            if (isAgentGoods) {
                mAgentView.setVisibility(View.GONE);
            }else {
                mAgentView.setVisibility(View.VISIBLE);
            }
        }else {
            mAgentView.setVisibility(View.GONE);
        }
    }



    /**
     * Installs the listener that turns the dialog's selection into either a shopping-bag entry or
     * a payment page; it is public and runs again on every successful detail load.
     */
    public void initBuyDialog() {
        buyDialog = BuyDialog.getInstance(context);
        buyDialog.setListener((view, info, type) -> {
            String goodsImg = info.getGoodsImg();
            String trademarkName = info.getGoodsTrademark();
            String goodsName = info.getGoodsName();
            float goodsPrice = info.getGoodsPrice();
            int goodsCount = info.getGoodsCount();
            int storeId = info.getStoreId();
            List<GoodsAttr> attrs = info.getAttrs();
            float agentPrice = info.getAgentPrice();
            // Every selectable spec must be chosen: the selection count must equal standardList's
            // size, otherwise a toast appears and the dialog stays open.
            if (attrs.size() != standardList.size()) {
                ToastUtils.showToast(context, "请选择商品属性");
                return;
            }
            // Type 0 adds to the bag; any other value goes to payment.
            if (type == 0) {
                //加入购物袋
                GoodsDetail detail = new GoodsDetail(null, goodsId, goodsImg, goodsName, trademarkName,
                        goodsPrice, rebateRate, goodsCount, System.currentTimeMillis(), storeId, attrs, agentPrice);
                // The bag entry is stored with the current time in milliseconds along with the
                // chosen attributes and agent price.
                ShoppingBagHelper.addToBag(detail);
                CustomDialog.getInstance(context).setBackgroundImage(R.mipmap.bg_add_shopping_bag)
                        .setTitle("加入购物袋成功").show();
            } else {
                //跳转到支付界面
                PayGoods payGoods = new PayGoods(goodsId, goodsImg, goodsPrice, trademarkName,
                        goodsName, goodsCount, storeId,attrs);
                // PayActivity receives a one-item list plus the agent and gift flags read from the
                // launching intent.
                ArrayList<PayGoods> goodsList = new ArrayList<>();
                goodsList.add(payGoods);
                ActivityJumper.with(context, PayActivity.class)
                        .putExtra("goods_list", goodsList)
                        .putExtra("is_agent_goods", isAgentGoods)
                        .putExtra("is_gift_goods", isGiftGoods)
                        .start();
            }

            // Closed only after a successful add or launch; the validation return above leaves it
            // open.
            buyDialog.cancel();
        });
    }

    /**
     * Setting currentTabIndex before tab.select makes onTabSelected see no change and skip its
     * smooth scroll, so scroll-driven selection never starts a competing scroll; an index with no
     * tab returns null and is ignored.
     */
    private void selectTab(int index) {
        if (currentTabIndex != index) {
            currentTabIndex = index;
            TabLayout.Tab tab = mGoodsMenu.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * 加载三个模块类型的图片
     * @param type 类型(视频/图片)
     */
    private void loadGoodsImages(final int type) {
        // Fetches images of one type from the server and routes them the same way showOuterLinks
        // does: to the banner, to the detail column, or the first URL to the video player.
        Observable<GoodsImages> call = goodsApi.getGoodsImages(type, goodsId);
        Observer<GoodsImages> observer = new Observer<GoodsImages>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(GoodsImages goodsImages) {
                // Only code 0 is handled; an empty data list changes nothing.
                if (goodsImages.getCode() == 0) {
                    List<GoodsImages.DataBean> data = goodsImages.getData();
                    List<String> imgs = new ArrayList<>();
                    for (GoodsImages.DataBean bean : data) {
                        imgs.add(bean.getImgUrl());
                    }
                    if (!imgs.isEmpty()) {
                        if (type == TYPE_BANNER) {
                            mBanner.update(imgs);
                            goodsImage = imgs.get(0);
                        } else if (type == TYPE_DETAIL) {
                            showImages(imgs);
                        }else {
                            String url = imgs.get(0);
                            mVideoPlayer.setUp(url, true, null);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showRequestFailedToast(context);
            }

            @Override
            public void onComplete() {

            }
        };
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Replaces the detail column with one full-width image per URL; each view starts with
     * bg_default and the URL is loaded over it.
     */
    private void showImages(List<String> imgs) {
        mGoodsInfoView.removeAllViews();
        for (String img : imgs) {
            final ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.bg_default);
            // With adjustViewBounds the height follows the image's aspect ratio.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            ImageLoader.loadWithFallback(context, img, ImageLoader.placeholderOptions(), imageView, Target.SIZE_ORIGINAL);
            imageView.setOnClickListener(view -> {
                if (bigImgDialog != null) {
                   // Shows whatever drawable the view holds at tap time, which is still the
                   // placeholder if loading has not finished.
                   bigImgDialog.showImage(imageView.getDrawable());
                }
            });
            mGoodsInfoView.addView(imageView);
        }
    }

    /**
     * 显示外带链接
     */
    private void showOuterLinks(List<GoodsDesc.DataBean.OuterLinksBean> outerLinks, int type) {
        // Collects each link's image URL in order; an empty list leaves the target view unchanged.
        List<String> imgs = new ArrayList<>();
        for (GoodsDesc.DataBean.OuterLinksBean bean : outerLinks) {
            imgs.add(bean.getImgUrl());
        }
        if (!imgs.isEmpty()) {
            if (type == TYPE_BANNER) {
                mBanner.update(imgs);
                // The first banner URL becomes goodsImage, the picture used for sharing and for
                // GoodsInfo.
                goodsImage = imgs.get(0);
            } else if (type == TYPE_DETAIL) {
                showImages(imgs);
            }else {
                // Only the first URL is used for the video; any further links of this type are
                // ignored.
                String url = imgs.get(0);
                mVideoPlayer.setUp(url, true, null);
            }
        }
    }

}
