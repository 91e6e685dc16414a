/*
 * Shows a list of sub users that other code supplies through setUsers; loadData fetches nothing.
 * The sub_user_type argument, which defaults to 2, controls what a tap does. Only type 1 opens a
 * detail screen, passing a SubUserInfo built from the user's name, level name, summed purchase
 * numbers, portrait URL and id.
 */
package club.gallator.zhubao.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.IdentityLowerActivity;
import club.gallator.zhubao.adapter.SubUserAdapter;
import club.gallator.zhubao.base.LazyLoadFragment;
import club.gallator.zhubao.bean.SpecialtySubUser;
import club.gallator.zhubao.bean.SubUserInfo;
import club.gallator.zhubao.utils.ActivityJumper;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SubUserFragment extends LazyLoadFragment {
    @BindView(R.id.rv_sub_user_list)
    RecyclerView mSubUserListView;
    private List<SpecialtySubUser> users;
    private SubUserAdapter adapter;

    /**
     * Stays 2 unless the arguments say otherwise, and taps do nothing unless this is 1.
     */
    private int userType = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_user;
    }

    @Override
    protected void initView(View view) {
        // 初始化列表
        setupUserList();
    }


    @Override
    protected void loadData() {
        // 数据由外部通过 setUsers 传入
    }

    /**
     * 初始化下级用户列表
     */
    private void setupUserList() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mSubUserListView.setLayoutManager(manager);

        // Rows are separated by a divider in the color_DFD6CB resource color, with -1 and 1 as its
        // other two arguments.
        DefaultItemDecoration decoration = new DefaultItemDecoration(
                getResources().getColor(R.color.color_DFD6CB),
                -1,
                1);
        mSubUserListView.addItemDecoration(decoration);
        // The adapter holds the same users list that setUsers refills in place.
        adapter = new SubUserAdapter(context, users);
        mSubUserListView.setAdapter(adapter);
        adapter.setOnItemClickListener((itemView, position) -> {
            if (userType == 1) {
                SpecialtySubUser subUser = users.get(position);
                String name = subUser.getName();
                String imgUrl = subUser.getHeadPortrait();
                // The total is the sum of getNumber over all purchases. For example, purchases of
                // 2 and 3 give 5; a null or empty list gives 0.
                int total = 0;
                List<SpecialtySubUser.BuysBean> buys = subUser.getBuys();
                if (buys == null || buys.isEmpty()) {
                    total = 0;
                } else {
                    for (SpecialtySubUser.BuysBean bean : buys) {
                        total += bean.getNumber();
                    }
                }
                SpecialtySubUser.LevelBean level = subUser.getLevel();
                // A missing level gives a null level name. getMembershipLevel is called without a
                // null check.
                String levelName = level != null ? level.getMembershipLevel().getName() : null;
                int id = subUser.getId();
                SubUserInfo subUserInfo = new SubUserInfo(name, levelName, total, imgUrl, id);
                ActivityJumper
                        .with(context, IdentityLowerActivity.class)
                        .putExtra("sub_user_data", subUserInfo)
                        .start();
            }

        });
    }

    @Override
    protected void initData() {
        users = new ArrayList<>();
        Bundle args = getArguments();
        if (args != null) {
            // Without this key, the default of 2 is kept.
            userType = args.getInt("sub_user_type", 2);
        }
    }

    /**
     * Can only be called after initView has created the adapter. The rows are copied into the
     * existing list so the adapter sees them.
     */
    public void setUsers(List<SpecialtySubUser> models) {
        users.clear();
        users.addAll(models);
        adapter.notifyDataSetChanged();
    }
}
