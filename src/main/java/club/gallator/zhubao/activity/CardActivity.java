/*
 * Shows the user's bank cards in a swipeable list, lets the user unbind a card from a swipe menu,
 * and opens a bottom dialog listing supported banks. Every network action starts with
 * requestToken, which fetches a token from one of two hosts and then dispatches on a request code
 * to loadCards, deleteCard or loadBankSupports. Each of these sends that token together with the
 * stored user token, runs the call on the io scheduler and handles the result on the main thread.
 * The cards list is shared by the adapter and these callbacks, and deletePosition carries the
 * chosen row from the confirm click to deleteCard.
 */
package club.gallator.zhubao.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import club.gallator.zhubao.R;
import club.gallator.zhubao.adapter.BankAdapter;
import club.gallator.zhubao.adapter.CardsAdapter;
import club.gallator.zhubao.base.BaseActivity;
import club.gallator.zhubao.bean.BankSupport;
import club.gallator.zhubao.bean.CardInfoBean;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.dao.helper.UserDaoHelper;
import club.gallator.zhubao.dialog.BottomNormalDialog;
import club.gallator.zhubao.utils.ActivityJumper;
import club.gallator.zhubao.utils.DensityUtils;
import club.gallator.zhubao.utils.LogUtils;
import club.gallator.zhubao.utils.ToastUtils;
import club.gallator.zhubao.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.brarolix.swiperecyclerview.SwipeRecyclerView;
import com.brarolix.swiperecyclerview.menu.MenuView;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.http.ApiService;
import app.http.CorsConfigLoader;
import app.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses members inherited from BaseActivity: context for inflating views and showing toasts, and
 * disposables, which collects every subscription made here.
 */
public class CardActivity extends BaseActivity {

    // Request codes passed to requestToken
    private static final int DELETE_CARD = 770;
    private static final int SHOW_CARDS = 771;
    /**
     * Only this code makes requestToken use the payment host; the other two codes use the member
     * host.
     */
    private static final int SHOW_SUPPORT_BANK = 773;

    @BindView(R.id.tb_title_bar)
    TitleBarNormal mTitleBar;
    @BindView(R.id.srv_card_list)
    SwipeRecyclerView mCardListView;
    @BindView(R.id.tv_card_add_btn)
    TextView mAddCardBtn;
    @BindView(R.id.spin_kit)
    SpinKitView mAnimationView;
    @BindView(R.id.tv_card_support)
    TextView mSupportCardBtn;
    /**
     * Wraps the same cards list instance, so the callbacks change cards and then notify this
     * adapter.
     */
    private CardsAdapter cardsAdapter;
    private List<CardInfoBean> cards;
    /**
     * Reassigned to a newly inflated view each time the supported-bank dialog is built.
     */
    private View bankListView;
    private ApiService apiService;
    /**
     * Read once in onCreate and sent with the per-request token in every API call.
     */
    private String userToken;
    /**
     * Set when a delete is confirmed and read once the token arrives, because the token fetch is
     * asynchronous.
     */
    private int deletePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initCardList, which hands this list to the adapter.
        cards = new ArrayList<>();
        userToken = UserDaoHelper.getToken();
        apiService = HttpManager.getInstance().getApiService();
        initTitleBar();
        initCardList();
        requestToken(SHOW_CARDS);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cards whenever the screen becomes visible again, so the list reflects
        // changes made while another screen was on top; on first start this runs in addition to
        // the request in onCreate.
        requestToken(SHOW_CARDS);
    }


    @OnClick(R.id.tv_card_support)
    public void showSupportBank() {
        requestToken(SHOW_SUPPORT_BANK);
    }

    @OnClick(R.id.tv_card_add_btn)
    public void toAddCard() {
        ActivityJumper.with(context, CardBindActivity.class).start();
    }

    /**
     * Replaces the whole list with the server's cards; the token comes from requestToken.
     */
    private void loadCards(String token) {
        Observable<List<CardInfoBean>> observable = apiService.getCards(token, userToken);
        Observer<List<CardInfoBean>> observer = new Observer<List<CardInfoBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<CardInfoBean> cardInfoBeans) {
                // The spinner is stopped and hidden on both success and error.
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
                // Clears and refills the existing list instead of assigning a new one, because the
                // adapter holds a reference to this list.
                cards.clear();
                cards.addAll(cardInfoBeans);
                cardsAdapter.notifyDataSetChanged();
                // Example: with 4 cards the add button is hidden and the early return skips the
                // line below; with 3 it is shown.
                if (cards.size() >= 4) {
                    mAddCardBtn.setVisibility(View.GONE);
                    return;
                }
                mAddCardBtn.setVisibility(View.VISIBLE);
            }


            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // On failure the list keeps whatever it showed before.
                ToastUtils.showErrorToast(context, e);
                mAnimationView.getIndeterminateDrawable().stop();
                mAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        };
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Builds and shows the dialog only for a non-empty result; an empty list or an error shows
     * nothing, and errors are only logged.
     */
    private void loadBankSupports(String token) {
        Observable<List<BankSupport>> observable = apiService.getSupportBanks(token, userToken);
        Observer<List<BankSupport>> observer = new Observer<List<BankSupport>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(List<BankSupport> bankSupports) {
                if (!bankSupports.isEmpty()) {
                    List<String> banks = new ArrayList<>();
                    for (BankSupport bankSupport : bankSupports) {
                        banks.add(bankSupport.getName());
                    }
                    BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
                    bankListView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_cards, null, false);
                    // The dialog body matches the parent width and is fixed at 240dp high.
                    bankListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 240.0F)));
                    RecyclerView rvCardsList = bankListView.findViewById(R.id.rv_cards_list);
                    // Bank names are laid out in a two-column grid.
                    rvCardsList.setLayoutManager(new GridLayoutManager(context, 2));
                    rvCardsList.addItemDecoration(new BorderItemDecoration(Color.WHITE, DensityUtils.dp2px(context, 16.0F), DensityUtils.dp2px(context, 16.0F)));
                    BankAdapter bankAdapter = new BankAdapter(context, banks);
                    rvCardsList.setAdapter(bankAdapter);
                    dialog.setDialogView(bankListView);
                    dialog.show();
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
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    private void initCardList() {
        mCardListView.setLayoutManager(new LinearLayoutManager(context));
        DefaultItemDecoration divider = new DefaultItemDecoration(Color.WHITE, -1, 20);
        mCardListView.addItemDecoration(divider);

        // A single swipe menu item, 84dp wide, is the unbind action on every card row.
        List<com.brarolix.swiperecyclerview.menu.SwipeMenuItem> swipeMenuItems = new ArrayList<>();
        com.brarolix.swiperecyclerview.menu.SwipeMenuItem swipeMenuItem = new com.brarolix.swiperecyclerview.menu.SwipeMenuItem();
        swipeMenuItem.setTitle("解除绑定");
        swipeMenuItem.setBackground(getResources().getDrawable(R.drawable.bg_delete));
        swipeMenuItem.setTitleColor(Color.parseColor("#FBDE86"));
        swipeMenuItem.setWidth(DensityUtils.dp2px(context, 84.0F));
        swipeMenuItem.setTextSize(14);
        swipeMenuItems.add(swipeMenuItem);
        cardsAdapter = new CardsAdapter(context, cards);
        cardsAdapter.addMenus(swipeMenuItems);
        mCardListView.setAdapter(cardsAdapter);
        // The menu click opens a confirmation dialog; the row position is captured here and used
        // only if the user confirms.
        cardsAdapter.setMenuClickListener((view, position, type) -> {
            BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
            View deleteView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_card_delete, null, false);
            TextView cancelBtn = deleteView.findViewById(R.id.btn_cancel);
            TextView confirmBtn = deleteView.findViewById(R.id.btn_confirm);
            cancelBtn.setOnClickListener(v -> dialog.cancel());
            confirmBtn.setOnClickListener(v -> {
                // Stored before requestToken because deleteCard runs later, from the token
                // callback.
                deletePosition = position;
                dialog.cancel();
                // Closes the open swipe menu before the delete request is sent.
                mCardListView.closeMenu();
                requestToken(DELETE_CARD);
            });
            dialog.setDialogView(deleteView);
            dialog.show();
        });
        // Swaps a row's background when its menu opens or closes, so the opened row looks
        // different from the others.
        mCardListView.setOnMenuStatusListener(new SwipeRecyclerView.OnMenuStatusListener() {
            @Override
            public void onMenuClosing(View previousView, List<MenuView> leftMenuViews, int menuPosition) {

            }

            @Override
            public void onMenuOpened(View currentView, List<MenuView> leftMenuViews, int menuPosition) {
                currentView.setBackground(getResources().getDrawable(R.drawable.bg_card_bank_open));
            }

            @Override
            public void onMenuClosed(View previousView, List<MenuView> leftMenuViews, int menuPosition) {
                previousView.setBackground(getResources().getDrawable(R.drawable.bg_card_bank));
            }

            @Override
            public void onMenuOpening(View currentView, List<MenuView> leftMenuViews, int menuPosition) {

            }
        });
    }


    private void initTitleBar() {
        mTitleBar.setTitle("银行卡");
    }


    // Fetches a token for the matching host, then runs the action for requestCode
    private void requestToken(final int requestCode) {
        // Supported-bank lookups fetch their token from the payment host; listing and deleting
        // cards use the member host.
        String host = requestCode == SHOW_SUPPORT_BANK ? "https://test.payment.example" : "https://test.member.example";
        CorsConfigLoader.create(host, new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(CorsBean data) {
                // Null data ends the request silently; otherwise exactly one of the three branches
                // below matches the code.
                if (data != null) {
                    String token = data.getToken();
                    if (requestCode == SHOW_CARDS) {
                        loadCards(token);
                    }
                    if (requestCode == DELETE_CARD) {
                        deleteCard(token, deletePosition);
                    }
                    if (requestCode == SHOW_SUPPORT_BANK) {
                        loadBankSupports(token);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                ToastUtils.showErrorToast(context, e);
                // Hides the spinner on a token failure for any request code, not only for the card
                // list.
                mAnimationView.setVisibility(View.GONE);
            }
        }).deliverDefaultCors();
    }

    private void deleteCard(String token, int position) {
        // Resolves the card id at the stored position in cards as they stand when the token
        // arrives.
        int cardId = cards.get(position).getId();
        Observable<Boolean> observable = apiService.unbindCard(token, userToken, cardId);
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A false result leaves the list unchanged and shows no message.
                if (aBoolean) {
                    // Removing and then calling notifyItemRemoved animates only that row. For
                    // example, going from 4 cards to 3 shows the add button again.
                    cards.remove(position);
                    cardsAdapter.notifyItemRemoved(position);
                    if (cards.size() >= 4) {
                        mAddCardBtn.setVisibility(View.GONE);
                    } else {
                        mAddCardBtn.setVisibility(View.VISIBLE);
                    }
                }
            }


            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
                // On failure the card stays in the list.
                ToastUtils.showErrorToast(context, e);
            }

            @Override
            public void onComplete() {

            }
        };
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
