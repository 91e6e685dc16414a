/*
 * RecyclerView adapter for live-room chat in which each row is one TextView. A system message is
 * shown as plain text, while a user message is built with spans: its tip is drawn on a rounded
 * coloured background and its username is tinted. A separate avatar path wraps a Glide load into
 * AvatarTarget in an RxJava stream and rebuilds the row's text with each drawable it receives.
 * Those subscriptions are collected in one composite that dispose() clears.
 */
package club.gallator.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.live.bean.LiveMsg;
import club.gallator.live.view.RoundBackgroundColorSpan;
import club.gallator.zhubao.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

/**
 * 直播聊天消息适配器
 */
public class LiveMsgAdapter extends RecyclerView.Adapter<LiveMsgAdapter.LiveMsgHolder> {

    private Context context;
    /**
     * Held by reference, so the item count and binding follow the caller's list; after changing
     * the list, the caller must notify the adapter.
     */
    private List<LiveMsg> messages;
    private LayoutInflater inflater;
    /**
     * Collects every avatar subscription so that dispose() can cancel them together.
     */
    private CompositeDisposable disposables;

    public LiveMsgAdapter(Context context, List<LiveMsg> messages) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
        disposables = new CompositeDisposable();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final LiveMsgHolder holder, int position) {
        final LiveMsg liveMsg = messages.get(position);
        boolean systemMsg = liveMsg.isSystemMsg();
        if (systemMsg) {
            holder.mMsgTv.setText(liveMsg.getMsg());
        } else {
            String msg = liveMsg.getMsg();
            String username = liveMsg.getUsername();
            String tip = liveMsg.getTip();
            // Builds the tip, one space, the username, a full-width colon and the message, giving
            // for example "VIP Tom：hi". The span offsets below assume exactly that one space
            // between tip and username.
            String tipMsg = String.format(Locale.getDefault(), "%s %s：%s", tip, username, msg);
            SpannableStringBuilder builder = new SpannableStringBuilder(tipMsg);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#CAC8C1"));
            RoundBackgroundColorSpan tipColorSpan = new RoundBackgroundColorSpan(liveMsg.getTipColor(), Color.WHITE, 5);
            // Covers the tip only, for example 0 to 3 for "VIP".
            builder.setSpan(tipColorSpan, 0, tip.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Colours the username only. With tip "VIP" (3) and username "Tom" (3), the span runs
            // from 4 to 7, which covers "Tom" alone.
            builder.setSpan(colorSpan, 1 + tip.length(), 1 + tip.length() + username.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mMsgTv.setText(builder);
        }
    }

    @NonNull
    @Override
    public LiveMsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_live_msg, parent, false);
        return new LiveMsgHolder(itemView);
    }

    class LiveMsgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_live_msg_system)
        TextView mMsgTv;

        public LiveMsgHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each drawable from the load replaces the holder's whole text. The placeholder comes first
     * and is then swapped for the avatar or the error image.
     */
    private void loadAvatar(LiveMsgHolder holder, LiveMsg liveMsg) {
        Observable<Drawable> observable = Observable.create(emitter -> {
            // Created inside the subscribe callback, so each subscription starts its own Glide
            // request, which feeds its own emitter.
            AvatarTarget target = new AvatarTarget(this, emitter);
            RequestOptions options = RequestOptions
                    .bitmapTransform(new RoundedCorners(10))
                    .placeholder(R.mipmap.user_avatar_default)
                    .error(R.mipmap.user_avatar_default)
                    .fallback(R.mipmap.user_avatar_default);

            Glide
                    .with(context)
                    .load(liveMsg.getAvatar())
                    .apply(options)
                    .into(target);
        });

        Observer<Drawable> observer = new Observer<Drawable>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription here is what lets dispose() stop it later.
                disposables.add(d);
            }

            @Override
            public void onNext(Drawable drawable) {
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                String msg = liveMsg.getMsg();
                String username = liveMsg.getUsername();
                // "[avatar]" is 8 characters long and is covered by the image span. For username
                // "Tom" and message "hi", the text is "[avatar]Tom:hi", the first colon sits at
                // index 11, and the tint runs from 8 to 11. A colon inside the username would end
                // the tint at that colon.
                String msgText = String.format(Locale.getDefault(), "[avatar]%s:%s", username, msg);
                SpannableStringBuilder builder = new SpannableStringBuilder(msgText);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#CAC8C1"));
                builder.setSpan(colorSpan, 8, msgText.indexOf(":"), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(imageSpan, 0, 8, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mMsgTv.setText(builder);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };

        // The source is subscribed on the io scheduler, and each drawable reaches onNext on the
        // main thread, where the TextView is updated.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * clear() disposes every collected subscription but leaves the composite usable, so later
     * avatar loads can still be added to it.
     */
    public void dispose() {
        disposables.clear();
    }
}
