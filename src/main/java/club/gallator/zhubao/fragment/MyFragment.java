/*
 * Drives a profile page that shows the stored user's avatar and name, sends each menu tap to a
 * screen, and builds a shareable invite poster. The invite path runs in three steps. First,
 * fetchTokenAndLoadInviteLink obtains a token. Next, requestInviteLink trades that token and the
 * stored user's data for an InviteLinkInfo, which is cached in inviteInfo. Finally,
 * showInvitePoster turns the link into a bitmap and shows it in a dialog with share and save
 * buttons. The pendingShare flag ties the share button to this chain when the link has not loaded
 * yet, and subscriptions from every async step are added to disposables.
 */
package club.gallator.zhubao.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.live.activity.LivePlaybackListActivity;
import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.CapitalActivity;
import club.gallator.zhubao.activity.CollectionActivity;
import club.gallator.zhubao.activity.CustomerServiceActivity;
import club.gallator.zhubao.activity.FeedbackActivity;
import club.gallator.zhubao.activity.FollowAndFansActivity;
import club.gallator.zhubao.activity.MessageActivity;
import club.gallator.zhubao.activity.PersonalCommunityActivity;
import club.gallator.zhubao.activity.PersonalInfoActivity;
import club.gallator.zhubao.activity.PersonalOrderActivity;
import club.gallator.zhubao.activity.SettingsActivity;
import club.gallator.zhubao.activity.ShoppingBagActivity;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.InviteLinkInfo;
import club.gallator.zhubao.bean.ShareBtn;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.MyQrCodeDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.PrefsUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.utils.ShareImageGenerator;
import club.gallator.zhubao.utils.ImageLoader;

import com.hyphenate.helpdesk.callback.Callback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import chat.ChatHelper;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyFragment extends LazyLoadFragment {
    @BindView(R.id.tv_username)
    TextView mUsernameTv;
    @BindView(R.id.iv_my_head_portrait)
    RoundedImageView mAvatarView;

    /**
     * Holds the result of the last successful invite-link request and stays null until one
     * arrives. showInvitePoster reads its URL, so it is only called once this field is set.
     */
    private InviteLinkInfo inviteInfo;
    /**
     * Set when share is tapped before inviteInfo exists; the next non-null link clears it and
     * opens the poster, so several taps made while waiting still open only one poster. If the
     * fetch fails, the flag stays set, and a later successful load, such as the one from loadData,
     * opens the poster then.
     */
    private boolean pendingShare = false;

    @Override
    public void onResume() {
        super.onResume();
        // The stored record is read again on every resume, so a changed name or avatar appears
        // when the user returns from another screen.
        showUserInfo();
    }

    /**
     * Lazy load refreshes the header and starts fetching the invite link early, so a later share
     * tap can often open the poster at once.
     */
    @Override
    protected void loadData() {
        showUserInfo();
        fetchTokenAndLoadInviteLink();
    }

    @Override
    protected void initView(View v) {
        showUserInfo();
    }

    @Override
    protected void initData() {}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @OnClick({
            R.id.tv_my_order,
            R.id.tv_my_bag,
            R.id.tv_my_collection,
            R.id.tv_my_community,
            R.id.tv_my_fans,
            R.id.tv_my_news,
            R.id.tv_my_capital,
            R.id.tv_my_help,
            R.id.tv_my_complaint,
            R.id.tv_my_setting,
            R.id.tv_personal_info_btn,
            R.id.tv_my_share,
            R.id.tv_my_live,
    })
    public void btnClick(View v){
        // Each id opens one screen through ActivityJumper, except help, which may log in first,
        // and share, which depends on the cached link.
        switch (v.getId()){
            case R.id.tv_my_order: // 订单
                ActivityJumper.with(context, PersonalOrderActivity.class).start();
                break;
            case R.id.tv_my_bag: // 购物袋
                ActivityJumper.with(context, ShoppingBagActivity.class).start();
                break;
            case R.id.tv_my_collection: // 收藏
                ActivityJumper.with(context, CollectionActivity.class).start();
                break;
            case R.id.tv_my_community: // 社区
                ActivityJumper.with(context, PersonalCommunityActivity.class).start();
                break;
            case R.id.tv_my_fans: // 粉丝
                ActivityJumper.with(context, FollowAndFansActivity.class).start();
                break;
            case R.id.tv_my_news: // 消息
                ActivityJumper.with(context, MessageActivity.class).start();
                break;
            case R.id.tv_my_capital: // 现金账户
                ActivityJumper.with(context, CapitalActivity.class).start();
                break;
            case R.id.tv_my_help: // 帮助与客服

                // When not logged in to the helpdesk, it logs in with the name and password saved
                // in preferences and opens CustomerServiceActivity only on success. A failure
                // shows the returned error text as a toast, and progress reports are ignored.
                if (ChatHelper.getInstance().isHelpdeskLoggedIn()) {
                    ActivityJumper.with(context, CustomerServiceActivity.class).putExtra("kefu_title","帮助与客服").start();
                } else {
                    String kefuName = PrefsUtils.getString(context, "kefu_name");
                    String kefuPwd = PrefsUtils.getString(context, "kefu_pwd");
                    ChatHelper.getInstance().loginHelpdesk(kefuName, kefuPwd, new Callback() {
                        @Override
                        public void onSuccess() {
                            ActivityJumper.with(context, CustomerServiceActivity.class).putExtra("kefu_title","帮助与客服").start();
                        }

                        @Override
                        public void onError(int code, String error) {
                            ToastUtils.showToast(context, error);
                        }

                        @Override
                        public void onProgress(int progress, String status) {}
                    });
                }
                break;
            case R.id.tv_my_complaint: // 投诉与建议
                ActivityJumper.with(context, FeedbackActivity.class).putExtra("feedback_type", 1).start();
                break;
            case R.id.tv_my_setting: // 设置
                ActivityJumper.with(context, SettingsActivity.class).start();
                break;
            case R.id.tv_personal_info_btn: // 个人资料
                ActivityJumper.with(context, PersonalInfoActivity.class).start();
                break;
            case R.id.tv_my_share: // 分享
                // With a cached link the poster opens right away. Otherwise the tap is remembered
                // in pendingShare and a fresh token and link fetch starts, which opens the poster
                // when the link arrives.
                if(inviteInfo != null){
                    showInvitePoster();
                } else {
                    pendingShare = true;
                    fetchTokenAndLoadInviteLink();
                }
                break;
            case R.id.tv_my_live: // 直播
                ActivityJumper.with(context, LivePlaybackListActivity.class).start();
                break;
            default:break;
        }
    }

    private void showUserInfo() {

        // show the logged-in user's avatar and name
        LoginRecord loginRecord = UserDaoHelper.findFirst();
        // With no stored record, the views keep whatever they showed before.
        if (loginRecord != null) {
            ImageLoader.loadObjectWithOptions(context, loginRecord.getHeadPortrait(), ImageLoader.avatarOptions(), mAvatarView);
            mUsernameTv.setText(loginRecord.getName());
        }
    }

    /**
     * Starts the token step of the invite chain. A null CorsBean ends the chain silently and an
     * error is only logged, so inviteInfo and pendingShare stay as they were.
     */
    private void fetchTokenAndLoadInviteLink() {

        // load form network
        CorsConfigLoader.create("https://test.member.example", new CorsConfigLoader.CorsConfigCallback() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean corsBean) {

                if (corsBean != null) {
                    String token = corsBean.getToken();

                    requestInviteLink(token);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }
        }).deliverDefaultCors();
    }

    /**
     * Only a successful share gives feedback, as a toast; start, error and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener(){
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * The callback is set on the shared ShareImageGenerator before generateInvitePoster runs, so
     * the result reaches this fragment. inviteInfo must be non-null here because its URL is read
     * immediately.
     */
    private void showInvitePoster() {

        ShareImageGenerator.getInstance().setCallback(new ShareImageGenerator.ShareCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            // generate successfully
            @Override
            public void onImageReady(Bitmap bitmap) {
                // The order of these three buttons fixes their positions in the listener below: 0
                // shares to WEIXIN, 1 to WEIXIN_CIRCLE, and 2 saves to storage.
                List<ShareBtn> shareBtns = new ArrayList<>();
                final ShareBtn wechat = new ShareBtn(R.mipmap.ic_wechat_white, "分享好友");
                final ShareBtn wechatSquare = new ShareBtn(R.mipmap.ic_moments_white, "分享朋友圈");
                final ShareBtn save = new ShareBtn(R.mipmap.ic_get_img_white, "保存图片");
                shareBtns.add(wechat);
                shareBtns.add(wechatSquare);
                shareBtns.add(save);

                // The column count equals the button count, which is three here.
                final MyQrCodeDialog shareDialog = MyQrCodeDialog.getInstance(context)
                        .setBtnColumns(shareBtns.size())
                        .setBtns(shareBtns);

                shareDialog.showQrCode(bitmap);
                shareDialog.show();
                shareDialog.setBtnListener((View v, int position)->{

                    // A new UMImage wrapping the same bitmap is built on every tap.
                    UMImage umImage = new UMImage(context, bitmap);
                    umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩

                    if (position == 0) {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(umImage)
                                .setCallback(shareListener).share();
                    }
                    if (position == 1) {
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(umImage)
                                .setCallback(shareListener).share();
                    }

                    // Saving closes the dialog first, while the two share positions leave it open.
                    if (position == 2) {
                        shareDialog.cancel();
                        saveBitmap(bitmap);
                    }
                });

            }

            // generate fail
            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, "生成用户名片失败");
            }
        }).generateInvitePoster(context, inviteInfo.getUrl());
    }

    /**
     * Combines the token from the config step, the stored user token and the record's remark (used
     * as the user number) into one getInviteLink request.
     */
    private void requestInviteLink(String token) {

        // With no stored login record there is no user number, so no request is made.
        LoginRecord loginRecord = UserDaoHelper.findFirst();
        if (loginRecord == null) {
            return;
        }
        String userNumber = loginRecord.getRemark();
        String userToken = UserDaoHelper.getToken();
        Observable<InviteLinkInfo> inviteLinkInfoObs = HttpManager.getInstance().getApiService()
                .getInviteLink(token, userToken, userNumber);

        Observer observer = new Observer<InviteLinkInfo>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(InviteLinkInfo inviteLinkInfo) {
                // A null result leaves both the cache and pendingShare untouched.
                if (inviteLinkInfo != null) {
                    // 缓存
                    inviteInfo = inviteLinkInfo;
                    if(pendingShare){
                        pendingShare = false;
                        showInvitePoster();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // The network call runs on the io scheduler and results arrive on the main thread, which
        // onNext needs because it may open the poster dialog.
        inviteLinkInfoObs
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Writes the bitmap into the public DCIM directory, then broadcasts a media-scanner request
     * for that file so it gets indexed. Any exception in these steps is printed and reported with
     * a failure toast.
     */
    private void saveBitmap(Bitmap bitmap) {
        try {
            // 获取内置SD卡路径
            String sdCardPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            // The name is a 14-digit local timestamp down to the second; for example, a save at
            // 9:05:07 ends in 090507.png. Two saves in the same second get the same name, and the
            // second overwrites the first because FileOutputStream truncates an existing file.
            String filename = sdCardPath + File.separator + sdf.format(new Date()) + ".png";
            // 图片文件路径
            File file = new File(filename);
            // try-with-resources closes the stream even if compress throws, before the outer catch
            // reports the failure.
            try (FileOutputStream os = new FileOutputStream(file)) {
                // Written as PNG; quality 100 is ignored for PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
            }
            // The success toast appears once the stream is closed, before the scan broadcast is
            // sent.
            ToastUtils.showToast(context, "保存成功");
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            context.sendBroadcast(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "保存失败");
        } finally {
        }
    }
}
