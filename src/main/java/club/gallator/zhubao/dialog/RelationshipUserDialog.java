/*
 * Shows a dimmed bottom sheet listing chat users and reports each tap with its position and the
 * current type. One dialog is cached in a static field, and getInstance ignores the passed context
 * once it exists. The adapter shares the dialog's single ArrayList. setUsers replaces that list's
 * contents in place, and setType switches the adapter's mode. The item listener can be set at any
 * time because it is read only when a tap arrives. The activity's ON_STOP event cancels the shared
 * dialog and clears the field.
 */
package club.gallator.zhubao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.relationship.RelationshipDialogUserAdapter;
import club.gallator.zhubao.dao.entity.ChatUser;
import club.gallator.zhubao.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RelationshipUserDialog extends Dialog implements LifecycleObserver {
    private Context context;
    private final View rootView;
    private static RelationshipUserDialog instance;
    @BindView(R.id.rv_user_list)
    RecyclerView mUserListView;
    private RelationshipDialogUserAdapter adapter;
    /**
     * The list is handed to the adapter once and is only mutated, never reassigned, so the adapter
     * always sees updates.
     */
    private List<ChatUser> users;
    /**
     * Sent along with each tap, and stays 1 until setType is called.
     */
    private int type = 1;
    private OnItemClickListener listener;

    private RelationshipUserDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_relationship_user, null, false);
        ButterKnife.bind(this, rootView);
        users = new ArrayList<>();
        // Must run after binding, since it uses mUserListView, and after users exists, since the
        // adapter receives that list.
        initAdapter();
    }

    public static RelationshipUserDialog getInstance(Context context) {
        if (instance == null) {
            instance = new RelationshipUserDialog(context);
        }
        return instance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        LogUtils.logInfo("activity onStop");
        ((ComponentActivity) context).getLifecycle().removeObserver(this);
        // Cancels and clears whatever dialog the static field currently holds.
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);

        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        //设置显示位置
        window.setGravity(Gravity.BOTTOM);
        // Applied after setGravity, this makes the sheet span the screen width and take only as
        // much height as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private RelationshipUserDialog initAdapter() {
        mUserListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RelationshipDialogUserAdapter(context, users);
        mUserListView.setAdapter(adapter);
        // The lambda reads listener and type at tap time, so later setOnItemClickListener or
        // setType calls take effect without rebuilding the adapter.
        adapter.setClickListener((view, position) -> {
            if (listener != null) {
                listener.onItemClick(view, position, type);
            }
        });
        return this;
    }

    public void setUsers(List<ChatUser> users) {
        // A null argument keeps the current rows, while an empty list clears them.
        if (users != null) {
            this.users.clear();
            this.users.addAll(users);
            adapter.notifyDataSetChanged();
        }
    }

    public void setType(int type) {
        this.type = type;
        // The mode is stored here and also given to the adapter, and a full refresh redraws every
        // row in that mode.
        adapter.setMode(type);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos, int type);
    }
}
