/*
 * Shows the signed-in user's saved addresses in a list. The user can delete one after confirming,
 * open one for editing or start adding a new one; when the screen was opened with address_request
 * set, tapping a row returns that address to the caller. Every server call first goes through
 * requestToken, which fetches a token and then runs whatever pendingAction names: 519 reloads the
 * list, and 518 deletes the address held in deleteAddressId and deletePosition. addressList is
 * shared by the adapter and both network callbacks, and the add button is hidden once it holds
 * four entries.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.AddressAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.AddressBean;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.rv_address_list)
    RecyclerView mAddressListView;

    @BindView(R.id.tv_address_add_btn)
    TextView mAddBtn;

    private AddressAdapter adapter;
    private List<AddressBean> addressList;
    // 519 loads the address list, 518 deletes an address
    private int pendingAction = -1;
    private ApiService addressService;
    private String userToken;
    /**
     * Cleared when a delete is confirmed and set back when the delete request completes or fails.
     * A second delete tap in between only shows a wait toast.
     */
    private boolean canDelete = true;
    /**
     * Row chosen in the delete dialog. The success callback removes this index from addressList
     * and from the adapter, so it must still point at the same row when the response arrives.
     */
    private int deletePosition = -1;
    private int deleteAddressId;
    /**
     * True when the caller passed address_request. A row tap then returns that address with result
     * code 886 and closes the screen; otherwise plain row taps do nothing.
     */
    private boolean selectMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressList = new ArrayList<>();
        addressService = HttpManager.getInstance().getApiService();
        // The login token from UserDaoHelper.getToken() is sent with every address request, next
        // to the per-request token that requestToken supplies.
        userToken = UserDaoHelper.getToken();

        Intent intent = getIntent();
        selectMode = intent.getBooleanExtra("address_request", false);

        adapter = new AddressAdapter(context, addressList);
        mAddressListView.setLayoutManager(new LinearLayoutManager(context));
        // 15 dp is converted to pixels for the current screen density and used as the spacing
        // between rows.
        mAddressListView.addItemDecoration(new DefaultItemDecoration(Color.WHITE, -1, DensityUtils.dp2px(context, 15.0F)));
        mAddressListView.setAdapter(adapter);

        // Touches on the delete button open a confirmation dialog. Touches anywhere else in the
        // row open the editor with that address in edit mode.
        adapter.setTouchListener((view, position) -> {
            if (view.getId() == R.id.tv_address_delete_btn) {
                if (canDelete) {
                    deletePosition = position;
                    final BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_confirm, null, false);
                    TextView messageView = dialogView.findViewById(R.id.tv_confirm_msg);
                    messageView.setText("确认删除此条地址？");
                    TextView confirmTv = dialogView.findViewById(R.id.tv_confirm_btn);
                    confirmTv.setOnClickListener(v -> {
                        canDelete = false;
                        // The id is read only when the user confirms, not when the dialog opens.
                        // The request itself runs only after requestToken delivers a token.
                        deleteAddressId = addressList.get(position).getId();
                        pendingAction = 518;
                        requestToken();
                        dialog.cancel();
                    });
                    dialog.setDialogView(dialogView);
                    dialog.show();
                } else {
                    ToastUtils.showToast(context, "请等待上一条数据删除完成");
                }
            } else {
                ActivityJumper.with(context, AddressEditActivity.class)
                        .putExtra("address_type", 2) // Edit mode
                        .putExtra("address_data", addressList.get(position))
                        .start();
            }
        });
        adapter.setClickListener((view, position) -> {
            if (selectMode) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("address_data", addressList.get(position));
                setResult(886, resultIntent);
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets the list pick up addresses that were added, edited or
        // deleted in AddressEditActivity once that screen finishes.
        pendingAction = 519;
        requestToken();
    }

    private void loadAddresses(String token) {
        Observable<List<AddressBean>> observable = addressService.getAddressList(token, userToken);
        Observer<List<AddressBean>> observer = new Observer<List<AddressBean>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<AddressBean> bean) {
                // An empty response clears addressList and the adapter and shows the add button.
                if (bean != null) {
                    addressList.clear();
                    addressList.addAll(bean);
                    adapter.notifyDataSetChanged();
                    updateAddButtonVisibility();
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    @OnClick(R.id.tv_address_add_btn)
    public void addAddress() {
        ActivityJumper.with(context, AddressEditActivity.class)
                .putExtra("address_type", 1) // Add mode
                .start();
    }

    private void deleteAddress(String token) {
        Observable<Boolean> observable = addressService.deleteAddress(token, userToken, deleteAddressId);
        Observer<Boolean> observer = new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            // canDelete is restored here and in onError, so it comes back after both a true and a
            // false reply.
            @Override
            public void onComplete() {
                canDelete = true;
            }

            @Override
            public void onNext(Boolean bean) {
                if (bean) {
                    // Removes the stored index rather than searching by id. With three rows and
                    // deletePosition 1, rows 0 and 2 remain and the add button stays visible.
                    addressList.remove(deletePosition);
                    adapter.notifyItemRemoved(deletePosition);
                    updateAddButtonVisibility();
                } else {
                    ToastUtils.showToast(context, "地址删除失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                canDelete = true;
                ToastUtils.showToast(context, "地址删除失败");
            }

        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Fetches a default CORS config for the member host. When a non-null config arrives, its token
     * is used for the action held in pendingAction when the request started. A failure is logged,
     * the pending action never runs, and a pending delete may be tapped again.
     */
    private void requestToken() {
        final int action = pendingAction;
        CorsConfigLoader configLoader = CorsConfigLoader.create(
                "https://test.member.shop.example",
                new CorsConfigLoader.CorsConfigCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(CorsBean configBean) {
                        if (configBean != null) {
                            String defaultToken = configBean.getToken();
                            // pendingAction is read when the request starts, so each call runs
                            // the action it was made for.
                            if (action == 519) {
                                loadAddresses(defaultToken);
                            }
                            if (action == 518) {
                                deleteAddress(defaultToken);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logException(e);
                        if (action == 518) {
                            canDelete = true;
                        }
                    }
                }
        );
        configLoader.deliverDefaultCors();
    }

    /**
     * Hides the add button once four or more addresses are listed: with 3 it is visible, with 4 or
     * 5 it is gone.
     */
    public void updateAddButtonVisibility() {
        if (addressList.size() >= 4) {
            mAddBtn.setVisibility(View.GONE);
        } else {
            mAddBtn.setVisibility(View.VISIBLE);
        }
    }

}
