/*
 * Builds share posters as bitmaps: it inflates an off-screen layout, fills its text, and puts a
 * generated QR code and a remote image into it through Glide. Each generate method wraps that work
 * in an Observable run on the main thread. The target classes set ready flags on this singleton,
 * and a target that finds its partner's flag already set calls viewToBitmap and emits the poster.
 * The emitted bitmap, or anything thrown while building, goes to the current ShareCallback, which
 * stays in place between calls until replaced.
 */
package club.gallator.zhubao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.bean.BusinessQrCode;
import club.gallator.zhubao.bean.ShareGoodsInfo;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.helper.UserDaoHelper;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ShareImageGenerator {
    /**
     * Receives every poster's result; it is set through setCallback or
     * generateGoodsPosterWithCallback and kept for later calls. When null, results are dropped and
     * errors are only logged.
     */
    private ShareCallback callback;

    /**
     * Result sink for poster jobs: onSubscribe hands over the Disposable that can cancel delivery,
     * onImageReady gets the composed poster, and onError gets any failure from building it.
     */
    public interface ShareCallback{
        void onSubscribe(io.reactivex.disposables.Disposable d);
        void onImageReady(Bitmap bitmap);
        void onError(Throwable e);
    }
    /**
     * Ready flags read and written by the Glide target classes in this package. The goods poster
     * uses qrCodeReady and goodsImageReady, while the invite and business posters both use
     * inviteQrReady and avatarReady. Each generate method clears its pair before starting.
     */
    boolean qrCodeReady = false;
    boolean goodsImageReady = false;
    boolean inviteQrReady = false;
    boolean avatarReady = false;

    /**
     * Lazily creates the single shared instance on the first call, so the flags and the callback
     * belong to one object for the whole process.
     */
    public static ShareImageGenerator getInstance() {
        if(instance==null){
            instance =  new ShareImageGenerator();
        }
        return instance;
    }

    private ShareImageGenerator() {
    }

    /**
     * 生成邀请用户的分享图
     * @param context context
     * @param link 分享连接
     */
    public void generateInvitePoster(Context context, String link){
        // The name, invite code (the record's remark) and avatar URL all come from the first
        // stored login record.
        final LoginRecord user = UserDaoHelper.findFirst();
        if(user==null){
            return;
        }
        final String name = user.getName();
        final String inviteCode = user.getRemark();
        final String logo = user.getHeadPortrait();
        // Cleared first because, if left true from an earlier poster, they would let the first
        // target that fires render before the other image is in place.
        inviteQrReady = false;
        avatarReady = false;
        // Runs on the main thread (see subscribeOn below), which view inflation and Glide's into
        // calls need. Anything thrown inside, such as a WriterException from the QR encoder,
        // reaches onError.
        io.reactivex.Observable<Bitmap> inviteImageObservable = io.reactivex.Observable.create(emitter -> {

            final int viewWidth = DensityUtils.dp2px(context,320);
            final int viewHeight = DensityUtils.dp2px(context, 495);
            // Inflated with no parent and never attached, so the view has no size until
            // viewToBitmap measures and lays it out.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_my_qr_code, null, false);
            RoundedImageView avatarImageView = view.findViewById(R.id.riv_user_avatar);
            TextView usernameText = view.findViewById(R.id.tv_username);
            TextView inviteCodeText = view.findViewById(R.id.tv_invite_code);
            ImageView qrCodeImageView = view.findViewById(R.id.iv_qr_code);
            usernameText.setText(name);
            inviteCodeText.setText(String.format(Locale.getDefault(), "邀请码：%s", inviteCode));


            // A 205 dp square QR code for the link. The same 205 dp is converted again below as
            // qrSize, so the logo placement uses the QR's real pixel size.
            Bitmap qrCode = createQrBitmap(context,link, 205);
            //开始处理logo
            Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

            //处理logo大小
            int w = logoBitmap.getWidth();
            int h = logoBitmap.getHeight();
            int logoWidth = DensityUtils.dp2px(context,50);
            int qrSize = DensityUtils.dp2px(context,205);

            // Scales the launcher icon to 50 dp on each axis separately, so a non-square icon is
            // stretched to a square. For example, a 144 px icon with a 100 px target gives a
            // factor of about 0.69.
            float sx = ((float) logoWidth / w);
            float sy = ((float) logoWidth / h);
            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);
            logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, w, h, matrix, true);

            int logoW = logoBitmap.getWidth();
            int logoH = logoBitmap.getHeight();
            // Draws straight onto the QR bitmap, so the logo becomes part of the image loaded
            // below. It relies on the H error-correction level from createQrBitmap to tolerate the
            // covered centre.
            Canvas canvas = new Canvas(qrCode);
            // Centers the logo inside a 205 dp square (the QR size); for example 410 px square and a
            // 100 px logo gives an offset of 155 px.
            canvas.drawBitmap(logoBitmap, (qrSize-logoW)/2,(qrSize-logoH)/2,null );
            // Both targets share the same view, size and emitter, so whichever finishes second
            // renders the same poster view.
            InviteQrTarget target = new InviteQrTarget(this, qrCodeImageView,view,viewWidth,viewHeight,emitter);

            Glide.with(context).load(qrCode).into(
                    target);
            // Also puts the bitmap in the view directly; the Glide target is still what sets
            // inviteQrReady.
            qrCodeImageView.setImageBitmap(qrCode);


            final InviteAvatarTarget avatarTarget = new InviteAvatarTarget(this,avatarImageView,view,viewWidth,viewHeight,emitter);
            // If the avatar URL never loads, avatarReady stays false and neither onNext nor
            // onError follows.
            Glide.with(context).load(logo).into(
                    avatarTarget);
        });
        // Subscribing here starts the job as soon as this method is called; the callback set at
        // that moment receives the results.
        inviteImageObservable.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                       if(callback!=null){
                           callback.onSubscribe(d);
                       }

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if(callback!=null){
                            callback.onImageReady(bitmap);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged even when no callback is set.
                        LogUtils.logException(e);
                        if(callback!=null){
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same encoding as createQrBitmap at 82 dp; used for the goods poster's QR code.
     */
    public Bitmap createSmallQrCode(Context context, String url) throws com.google.zxing.WriterException {
        return createQrBitmap(context,url, 82);
    }

    /**
     * Forces the view to exactly viewWidth by viewHeight pixels, lays it out at the origin and
     * draws it into a new ARGB_8888 bitmap. This is needed because the poster view is never
     * attached to a window. Any image view not yet filled renders empty, so call this only after
     * both images are set.
     */
    public Bitmap viewToBitmap(View view, int viewWidth, int viewHeight) {
        int childWidth = View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY);
        int childHeight = View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY);
        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Builds the goods poster from its price, trademark and title text, a small QR code that links
     * to the goods page with the sharing user's id, and the goods image; the result goes to the
     * current callback.
     */
    public void generateGoodsPoster (Context context,ShareGoodsInfo goodsInfo){
        // Unlike the invite poster, a missing stored user is reported through the callback.
        final LoginRecord user = UserDaoHelper.findFirst();
        if(user==null){
            if(callback!=null){
                callback.onError(new IllegalStateException("No stored user"));
            }
            return;
        }
        // The stored user id is embedded in the QR link as share_user_id.
        final int userId = user.getUserId();
        // Cleared first, as in the invite poster, so stale flags cannot start rendering before
        // both images are set.
        qrCodeReady = false;
        goodsImageReady = false;
         io.reactivex.Observable<Bitmap> imageComposeObservable = io.reactivex.Observable.create(emitter -> {

            // The goods poster is 355 by 439 dp, converted to pixels for the screen density.
            final int viewWidth = DensityUtils.dp2px(context,355);
            final int viewHeight = DensityUtils.dp2px(context, 439);

            View view = LayoutInflater.from(context).inflate(R.layout.view_img_compose, null, false);
            TextView priceText = view.findViewById(R.id.tv_price);
            TextView trademarkText = view.findViewById(R.id.tv_trademark);
            TextView titleText = view.findViewById(R.id.tv_title);
            ImageView goodsImageView = view.findViewById(R.id.iv_goods);
            ImageView qrcodeImageView = view.findViewById(R.id.iv_qrcode);

            final float price = goodsInfo.getPrice();
            // Whole prices drop the decimals: 128.0 shows as ¥128, and 99.5 as ¥99.50.
            if(price%1==0){
                priceText.setText(String.format(Locale.getDefault(), "¥%.0f",price));
            }else{
                priceText.setText(String.format(Locale.getDefault(), "¥%.2f",price));
            }
            trademarkText.setText(goodsInfo.getTrademark());
            titleText.setText(goodsInfo.getTitle());
            // The link carries the goods id and the user id as query parameters, followed by a
            // fragment route to the details page; an encoding failure here reaches onError.
            Bitmap qrCode = createSmallQrCode(context,"http://shop.example?id=" + goodsInfo.getGoodsId() + "&share_user_id="+ userId + "#/commodity_details");
            final GlideImageTarget qrTarget = new GlideImageTarget(this,qrcodeImageView,view,viewWidth,viewHeight,emitter);
            Glide.with(context).load(qrCode).into(
                    qrTarget);
            qrcodeImageView.setImageBitmap(qrCode);
            // GoodsImageTarget renders only if qrCodeReady is already true when the goods image
            // arrives.
            final GoodsImageTarget goodsImageTarget = new GoodsImageTarget(this,goodsImageView,view,viewWidth,viewHeight,emitter);
            Glide.with(context).load(goodsInfo.getImage()).into(
                    goodsImageTarget);
        });
        imageComposeObservable.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Bitmap>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        if(callback!=null){
                            callback.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if(callback!=null){
                            callback.onImageReady(bitmap);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);
                        if(callback!=null){
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Stores the callback on the shared instance, so it also receives the results of later posters
     * until replaced, then starts the goods poster.
     */
    public void generateGoodsPosterWithCallback(Context context,ShareGoodsInfo goodsInfo,ShareCallback callback){
        this.callback = callback;
        generateGoodsPoster(context,goodsInfo);

    }


    /**
     * Parses content as JSON for the display name and avatar URL, and encodes the raw content
     * string itself as the QR code. Malformed JSON throws from Gson here, before any flags change
     * and outside the Observable, so the error reaches the caller rather than onError.
     */
    public void generateBusinessPoster(Context context,String content){
        BusinessQrCode qrCode = GsonUtils.createDefaultGson().fromJson(content,BusinessQrCode.class);
        // The same flags as the invite poster, since the business targets reuse them.
        inviteQrReady = false;
        avatarReady = false;
        io.reactivex.Observable<Bitmap> businessImageObservable = io.reactivex.Observable.create(emitter -> {

            final int viewWidth = DensityUtils.dp2px(context,320);
            final int viewHeight = DensityUtils.dp2px(context, 495);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_business_qr_code, null, false);
            RoundedImageView avatarImageView = view.findViewById(R.id.riv_user_avatar);
            TextView nameText = view.findViewById(R.id.tv_username);
            ImageView qrCodeImageView = view.findViewById(R.id.iv_qr_code);
            // If parsing yielded null, this throws inside the lambda and the error is delivered to
            // onError.
            nameText.setText(qrCode.getName());

            // Unlike the invite poster, no logo is drawn over this QR code.
            Bitmap qrBitmap = createQrBitmap(context,content, 205);

            BusinessQrTarget target = new BusinessQrTarget(this, qrCodeImageView,view,viewWidth,viewHeight,emitter);

            Glide.with(context).load(qrBitmap).into(
                    target);
            qrCodeImageView.setImageBitmap(qrBitmap);


            final BusinessAvatarTarget avatarTarget = new BusinessAvatarTarget(this,avatarImageView,view,viewWidth,viewHeight,emitter);
            Glide.with(context).load(qrCode.getAvatar()).into(
                    avatarTarget);
        });
        businessImageObservable.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        if(callback!=null){
                            callback.onSubscribe(d);
                        }

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if(callback!=null){
                            callback.onImageReady(bitmap);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);
                        if(callback!=null){
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fluent setter; the callback stays in place for every later poster job on this instance.
     */
    public ShareImageGenerator setCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Converts qrSize from dp to pixels and encodes url as a square QR bitmap of that size; for
     * example, 205 dp at a density factor of 2 gives 410 by 410 px. It throws WriterException when
     * zxing cannot encode the content.
     */
    public Bitmap createQrBitmap(Context context, String url, int qrSize) throws com.google.zxing.WriterException {
        int size = DensityUtils.dp2px(context, qrSize);
        com.journeyapps.barcodescanner.BarcodeEncoder writer = new com.journeyapps.barcodescanner.BarcodeEncoder();
        Map<EncodeHintType, Object> hints = new HashMap<>(3);
        // 设置二维码的纠错级别(H最高)
        hints.put(EncodeHintType.ERROR_CORRECTION,
                ErrorCorrectionLevel.H);
        // 设置字符集
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // 设置二维码边的空度，非负数
        hints.put(EncodeHintType.MARGIN, 1);

        // Width and height are both size, so the result is square; the logo centring in
        // generateInvitePoster relies on that.
        return writer.encodeBitmap(url, BarcodeFormat.QR_CODE, size, size, hints);
    }

    /**
     * Holds the lazily created singleton returned by getInstance.
     */
    private static ShareImageGenerator instance;
}
