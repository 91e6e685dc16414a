/*
 * Form for adding a new address (address_type 1), or for editing or deleting an existing one
 * (address_type 2, with the AddressBean in address_data). A bottom-sheet region picker fills in
 * province, city and county in three steps, and each step fetches the next level from the server.
 * Every network action goes through requestAction, which dispatches on pendingAction once the CORS
 * config arrives: 513 to 515 load regions from one host, and 516 to 518 create, update or delete
 * with a token from another. Save and update send the form as JSON built by buildRequestBody; a
 * successful save, update or delete closes the screen.
 */
package club.gallator.zhubao.activity;

import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.AddressBean;
import club.gallator.zhubao.bean.AddressInfo;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.mic.adressselectorlib.AddressSelector;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressEditActivity extends BaseActivity {
    @BindView(R.id.et_address_user_name)
    EditText mUsernameEt;
    @BindView(R.id.et_address_user_tel)
    EditText mPhoneEt;
    @BindView(R.id.tv_address_city)
    TextView mAddressTv;
    @BindView(R.id.et_address_detailed)
    EditText mDetailAddressEt;
    @BindView(R.id.tv_address_btn)
    TextView mAddressBtn;
    @BindView(R.id.cb_address_default)
    CheckBox mAddressDefaultCheckBox;
    @BindView(R.id.tv_address_finish)
    TextView mFinishBtn;
    private AddressSelector addressSelector;
    private BottomNormalDialog dialog;

    /**
     * Cached lists for each picker level. Switching back to a tab shows its cached list again
     * instead of fetching it.
     */
    private List<AddressInfo> provinces;
    private List<AddressInfo> cities;
    private List<AddressInfo> counties;
    private List<AddressInfo> towns;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String townName;
    private ApiService addressService;
    private String userToken;
    /**
     * 1 adds and 2 edits. The value sets the bottom button's text, whether the finish button
     * shows, and whether the bottom button deletes or creates.
     */
    private int addressType;
    private AddressBean addressBean;
    // 513-515 load provinces, cities and counties; 516 creates, 517 updates, 518 deletes
    private int pendingAction = 513;
    private int addressId;
    private Gson gson;
    /**
     * Sent as the address's county. In add mode it stays -1 until a county is picked in the last
     * picker tab; in edit mode it starts from the stored county.
     */
    private int countyId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        counties = new ArrayList<>();
        towns = new ArrayList<>();
        addressService = HttpManager.getInstance().getApiService();
        userToken = UserDaoHelper.getToken();
        final Intent intent = getIntent();
        addressType = intent.getIntExtra("address_type", 1);
        if (this.addressType == 2) {
            addressBean = intent.getParcelableExtra("address_data");
            if (addressBean != null) {
                mUsernameEt.setText(addressBean.getName());
                mPhoneEt.setText(addressBean.getPhone());
                String address = addressBean.getDetailedAddress();
                mDetailAddressEt.setText(address);
                String addressIntro = addressBean.getFullAddressIntro();
                // The region label is the full address text with the detailed part cut out. For a
                // full text of ProvinceCityCountyRoad 8 and a detail of Road 8, the label reads
                // ProvinceCityCounty.
                String restIntro = addressIntro.replace(address, "");
                mAddressTv.setText(restIntro);
                mAddressDefaultCheckBox.setChecked(addressBean.isSetDefault());
                addressId = addressBean.getId();
                countyId = addressBean.getCountyId();
            }
        }
        updateViews();
        initAddressSelector();
        // pendingAction starts at 513, so this first request loads the provinces. -1 is passed
        // because no parent id is needed.
        requestAction(-1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_address_btn)
    public void addOrDeleteAddress() {
        // In edit mode this button deletes after a confirmation dialog. In add mode it validates
        // the form and then creates the address.
        if (this.addressType == 2) {
            final BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
            final View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_confirm, null, false);
            TextView messageView = view.findViewById(R.id.tv_confirm_msg);
            messageView.setText("确认删除此条地址？");
            TextView confirmTv = view.findViewById(R.id.tv_confirm_btn);
            confirmTv.setOnClickListener(v -> {
                pendingAction = 518;
                requestAction(-1);
                dialog.cancel();
            });
            dialog.setDialogView(view);
            dialog.show();
        } else {
            // validateInput returns true when a field is wrong and has already shown the reason,
            // so no request is sent.
            if (validateInput()) return;
            pendingAction = 516;
            requestAction(-1);
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.tv_address_finish)
    public void editAddress() {
        // Reachable only in edit mode, where the finish button is visible. It sends the edited
        // bean through buildRequestBody.
        if (validateInput()) return;
        pendingAction = 517;
        requestAction(-1);
    }

    @OnClick(R.id.tv_address_city)
    public void selectCity() {
        dialog.show();
    }

    @OnClick(R.id.ll_address_default)
    public void setDefaultAddress() {
        // Toggles the default checkbox. Its state at submit time becomes the bean's default flag.
        mAddressDefaultCheckBox.setChecked(!mAddressDefaultCheckBox.isChecked());
    }

    private void updateAddress(String token) {
        RequestBody body = buildRequestBody();
        Observable<Integer> observable = addressService.updateAddress(token, userToken, body);
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }


            @Override
            public void onNext(Integer bean) {
                // A positive count means the server applied the change, and the screen closes.
                // Zero or less keeps the form open and shows a failure toast.
                if (bean > 0) {
                    ToastUtils.showToast(context, "地址修改成功");
                    finish();
                } else {
                    ToastUtils.showToast(context, "地址修改失败");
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

    /**
     * Reads the trimmed form fields into a bean and serializes it into a JSON request body. In
     * edit mode the bean received from the list is changed in place, so its other fields, such as
     * the id, are kept; in add mode a new bean is used.
     */
    private RequestBody buildRequestBody() {
        String user = mUsernameEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String address = mDetailAddressEt.getText().toString().trim();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Skips fields marked @Expose(serialize = false)
        gsonBuilder.addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                final Expose ann = f.getAnnotation(Expose.class);
                return ann != null && !ann.serialize();
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        });
        gson = gsonBuilder.create();
        AddressBean bean;
        if (this.addressType == 2) {
            bean = addressBean;
        } else {
            bean = new AddressBean();
        }
        // Coordinate and user are replaced with new empty objects on every build, in edit mode as
        // well as add mode.
        bean.setCoordinate(new AddressBean.CoordinateBean());
        bean.setUser(new AddressBean.UserBean());
        bean.setCountyId(countyId);
        bean.setName(user);
        bean.setPhone(phone);
        bean.setDetailedAddress(address);
        bean.setSetDefault(mAddressDefaultCheckBox.isChecked());
        String json = gson.toJson(bean);
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(JSON, json);
    }

    private void loadProvinces() {
        Observable<List<AddressInfo>> observable = addressService.getProvinces();
        Observer<List<AddressInfo>> observer = new Observer<List<AddressInfo>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<AddressInfo> bean) {
                provinces.clear();
                provinces.addAll(bean);
                // The selector already exists here because initAddressSelector runs in onCreate
                // before the first request is sent.
                addressSelector.setCities(provinces);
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

    /**
     * Builds the region picker dialog once, with three tabs. Picks in one tab drive requests for
     * the next level, and going back to an earlier tab resets the later choices.
     */
    private void initAddressSelector() {
        dialog = BottomNormalDialog.getInstance(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_address_selector, null, false);
        addressSelector = view.findViewById(R.id.as_address);
        addressSelector.setTabAmount(3);
        addressSelector.setCities(provinces);
        // index is the tab the tap came from. A province tap fetches its cities, a city tap
        // fetches its counties, and a county tap completes the choice.
        addressSelector.setOnItemClickListener((selectorView, addressInfo, index) -> {
            switch (index) {
                case 0:
                    provinceName = addressInfo.getCityName();
                    pendingAction = 514;
                    requestAction(addressInfo.getCurrentId());
                    break;
                case 1:
                    cityName = addressInfo.getCityName();
                    pendingAction = 515;
                    requestAction(addressInfo.getCurrentId());
                    break;
                case 2:
                    countyName = addressInfo.getCityName();
                    countyId = addressInfo.getCurrentId();
                    // The label is the three names joined with no separators, and the dialog then
                    // closes. validateInput checks this label as the city field.
                    mAddressTv.setText(provinceName + cityName + countyName);
                    dialog.cancel();
                    break;
                default:
                    break;
            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {

            }

            @Override
            public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {
                // Going back to a tab clears the names at that level and below, then shows that
                // level's cached list again. A later pick therefore rebuilds the label from fresh
                // names.
                int index = tab.getIndex();
                switch (index) {
                    case 0:
                        provinceName = "";
                        cityName = "";
                        countyName = "";
                        townName = "";
                        addressSelector.setCities(provinces);
                        break;
                    case 1:
                        cityName = "";
                        countyName = "";
                        townName = "";
                        addressSelector.setCities(cities);
                        break;
                    case 2:
                        countyName = "";
                        townName = "";
                        addressSelector.setCities(counties);
                        break;
                    default:
                        break;
                }
            }
        });

        dialog.setDialogView(view);

    }

    private void updateViews() {
        // The finish (update) button appears only in edit mode. The bottom button reads
        // save-and-use in add mode and delete in edit mode.
        mFinishBtn.setVisibility(this.addressType == 2 ? View.VISIBLE : View.GONE);
        mAddressBtn.setText(this.addressType == 1 ? "保存并使用" : "删除该地址");
    }

    /**
     * Checks name, phone, region label and detailed address, in that order, and stops at the first
     * problem after showing its toast. Returns true when the input is invalid and false when every
     * check passes.
     */
    public boolean validateInput() {
        String username = mUsernameEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String detailAddress = mDetailAddressEt.getText().toString().trim();
        String city = mAddressTv.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToast(context, "姓名不能为空");
            return true;
        }
        if (!checkPhone(phone))
            return true;
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showToast(context, "请选择城市");
            return true;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showToast(context, "详细地址不能为空");
            return true;
        }
        return false;
    }

    /**
     * Replaces the cached cities with the children of parentId and shows them in the picker.
     */
    private void loadCities(int parentId) {
        Observable<List<AddressInfo>> observable = addressService.getCities(parentId);
        Observer<List<AddressInfo>> observer = new Observer<List<AddressInfo>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<AddressInfo> bean) {
                cities.clear();
                cities.addAll(bean);
                addressSelector.setCities(cities);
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

    /**
     * Same pattern as loadCities, one level down: parentId is the chosen city.
     */
    private void loadCounties(int parentId) {
        Observable<List<AddressInfo>> observable = addressService.getCounties(parentId);
        Observer<List<AddressInfo>> observer = new Observer<List<AddressInfo>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<AddressInfo> bean) {
                counties.clear();
                counties.addAll(bean);
                addressSelector.setCities(counties);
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

    /**
     * Posts the form as a new address, using the same positive-count rule as updateAddress.
     */
    private void createAddress(String token) {
        RequestBody body = buildRequestBody();
        Observable<Integer> observable = addressService.addAddress(token, userToken, body);
        Observer<Integer> observer = new Observer<Integer>() {


            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(Integer bean) {
                if (bean > 0) {
                    ToastUtils.showToast(context, "地址添加成功");
                    finish();
                } else {
                    ToastUtils.showToast(context, "地址添加失败");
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

    /**
     * Returns true only for a non-empty phone that passes isValidPhone. Empty input and malformed
     * input each show their own toast.
     */
    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入手机号");
            return false;
        } else if (!isValidPhone(phone)) {
            ToastUtils.showToast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // matches needs the whole string to fit: a leading 1, then a digit from 3 to 9, then nine
        // more digits. 13912345678 passes; 12912345678 fails at the second digit, and a 10-digit
        // number fails on length.
        final String reg = "[1][3456789]\\d{9}";
        return phone.matches(reg);
    }

    private void deleteAddress(String token) {
        Observable<Boolean> observable = addressService.deleteAddress(token, userToken, addressId);
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(Boolean bean) {
                // Only a true reply closes the screen. A false reply leaves it open with no
                // message.
                if (bean) {
                    finish();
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

    /**
     * Region loads (513 to 515) use the region host, and all writes use the member host. parentId
     * is the parent id for city or county loads and -1 otherwise.
     */
    private void requestAction(int parentId) {
        final int action = pendingAction;
        final boolean isRegionLoad = pendingAction == 513
                || pendingAction == 514
                || pendingAction == 515;
        final String host = isRegionLoad ? "http://test.region.shop.example" : "https://test.member.shop.example";
        CorsConfigLoader configLoader = CorsConfigLoader.create(
                host,
                new CorsConfigLoader.CorsConfigCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(CorsBean configBean) {
                        // The action is the one captured when the call was made, so each
                        // call runs its own action. The token
                        // matters only for 516 to 518; region loads don't take it.
                        if (configBean != null) {
                            if (action == 513)
                                loadProvinces();
                            if (action == 514)
                                loadCities(parentId);
                            if (action == 515)
                                loadCounties(parentId);
                            String defaultToken = configBean.getToken();
                            if (action == 516)
                                createAddress(defaultToken);
                            if (action == 517)
                                updateAddress(defaultToken);
                            if (action == 518)
                                deleteAddress(defaultToken);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed config fetch is logged and shown. The pending action does not run.
                        LogUtils.logException(e);
                        ToastUtils.showErrorToast(context, e);
                    }
                }
        );
        configLoader.deliverDefaultCors();
    }
}
