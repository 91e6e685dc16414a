/*
 * Tests the adapters and the buy dialog directly, apart from the server flows. Lists are shown in
 * a bare AppCompatActivity or a real screen and laid out at a fixed 1080x1920 size so their rows
 * are bound. Rows are then read or tapped by adapter position. Data comes from Gson-parsed JSON or
 * from the bag stored through ShoppingBagHelper. Each tap idles the main looper so posted work has
 * run before the next assertion.
 */
package club.gallator.zhubao.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.AppTestCase;
import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ShoppingBagActivity;
import club.gallator.zhubao.adapter.CapitalAdapter2;
import club.gallator.zhubao.adapter.CardsAdapter;
import club.gallator.zhubao.adapter.ShoppingBagAdapter;
import club.gallator.zhubao.bean.CapitalItemBean;
import club.gallator.zhubao.bean.CardInfoBean;
import club.gallator.zhubao.bean.GoodsAttr;
import club.gallator.zhubao.bean.GoodsInfo;
import club.gallator.zhubao.bean.StandardAllBean;
import club.gallator.zhubao.dao.entity.GoodsDetail;
import club.gallator.zhubao.dao.helper.ShoppingBagHelper;
import club.gallator.zhubao.dialog.BuyDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The adapters' and dialogs' own rules the screens rest on. */
public class AdaptersTest extends AppTestCase {

    private static <T> T json(String text, TypeToken<T> type) {
        // The TypeToken keeps the element type of the generic list. The test JSON uses unquoted
        // keys and single quotes, which this Gson parse accepts.
        return new Gson().fromJson(text, type.getType());
    }

    /** Lays the list out as the screen would, so its rows are bound. */
    private static RecyclerView laidOut(RecyclerView rv) {
        // An exact measure and layout make the RecyclerView create and bind its visible holders.
        // Without them findViewHolderForAdapterPosition returns null and row throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static RecyclerView show(AppCompatActivity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return laidOut(rv);
    }

    private static <V extends View> V row(RecyclerView rv, int position, int id) {
        // Only rows bound by the latest layout are found. After an adapter change the list must be
        // laid out again, as the stock test does after setSelectMode.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position, id)).getText().toString();
    }

    private void tap(View view) {
        view.performClick();
        // Runs the work the click posted, such as a rebind or a total update, before the caller
        // asserts.
        idleMainLooper();
    }

    private static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void bag(int goodsId, float price, int count, long time) {
        // Each call stores one bag item whose id, price, count and time are given. time sets the
        // display order in the settlement test.
        ShoppingBagHelper.addToBag(new GoodsDetail(null, goodsId, "img", "goods", "brand", price, 0f,
                count, time, 1, new ArrayList<GoodsAttr>(), 0f));
    }

    @Test
    public void bagSelectionSetsTheSettlementCountAndTotal() {
        bag(9101, 19.5f, 2, 1000);
        bag(9102, 10f, 1, 2000);
        ShoppingBagActivity screen = Robolectric.buildActivity(ShoppingBagActivity.class).setup().get();
        RecyclerView rv = laidOut(screen.findViewById(R.id.rv_goods_list));
        TextView settle = screen.findViewById(R.id.tv_settlement_button);
        TextView total = screen.findViewById(R.id.tv_goods_price);
        CheckBox all = screen.findViewById(R.id.cb_check_all);

        // Newest first: row 1 is 19.5 x 2.
        tap(row(rv, 1, R.id.cb_order_time));
        assertEquals("结算(1)", settle.getText().toString());
        assertEquals("¥39", total.getText().toString());

        tap(all);
        assertEquals("结算(2)", settle.getText().toString());
        // Select all adds 9102's 10 x 1: 39 + 10 = 49 over two items.
        assertEquals("¥49", total.getText().toString());

        tap(row(rv, 0, R.id.cb_order_time));
        // Unticking row 0, item 9102, also clears the select-all box, and the total falls back to
        // 39.
        assertFalse(all.isChecked());
        assertEquals("¥39", total.getText().toString());
    }

    @Test
    public void bagRowCountIsHeldToTheStock() {
        bag(9201, 10f, 5, 1000);
        AppCompatActivity activity = activity();
        ShoppingBagAdapter adapter = new ShoppingBagAdapter(activity, ShoppingBagHelper.loadAll());
        SparseIntArray stock = new SparseIntArray();
        // Stock 3 against a bag count of 5: the row shows X3, the price 3 x 10 = 30, and the
        // stored item's status becomes 3.
        stock.put(9201, 3);
        adapter.setStockMap(stock);
        RecyclerView rv = show(activity, adapter);
        assertEquals("X3", text(rv, 0, R.id.tv_order_goods_count));
        assertEquals("售价:¥30", text(rv, 0, R.id.tv_order_goods_price));
        assertEquals(3, ShoppingBagHelper.loadAll().get(0).getStatus());

        adapter.setSelectMode(true);
        // Select mode changes the row views, so the list is laid out again before its count
        // buttons are tapped. Adding at the stock of 3 stays at 3, and three subtractions from 3
        // stop at 1.
        laidOut(rv);
        tap(row(rv, 0, R.id.tv_goods_count_add));
        assertEquals("3", text(rv, 0, R.id.tv_goods_count));
        tap(row(rv, 0, R.id.tv_goods_count_subtract));
        tap(row(rv, 0, R.id.tv_goods_count_subtract));
        tap(row(rv, 0, R.id.tv_goods_count_subtract));
        assertEquals("1", text(rv, 0, R.id.tv_goods_count));
    }

    @Test
    public void cardNumberIsMaskedAndTypeNamed() {
        AppCompatActivity activity = activity();
        List<CardInfoBean> cards = json("[{cardNumber:'6222021234567890',cardType:'CREDIT_CARD',name:'工行'},"
                + "{cardNumber:'6217000011112222',cardType:'OTHER',name:'建行'}]", new TypeToken<List<CardInfoBean>>() { });
        RecyclerView rv = show(activity, new CardsAdapter(activity, cards));
        // The mask keeps the first and last four digits: 6222021234567890 becomes "6222 **** ****
        // 7890". CREDIT_CARD and OTHER get the two different type labels.
        assertEquals("6222 **** **** 7890", text(rv, 0, R.id.tv_card_num));
        assertEquals("信用卡", text(rv, 0, R.id.tv_card_type));
        assertEquals("储蓄卡", text(rv, 1, R.id.tv_card_type));
    }

    @Test
    public void withdrawalShowsStatusDestinationAndAmount() {
        AppCompatActivity activity = activity();
        List<CapitalItemBean.ContentBean> items = json("[{capitalStreamStatus:'COMPLETE',paymentPass:'UNION_PAY',"
                + "userBankCard:{cardNumber:6222021234567890},money:-100,createTime:'2020-06-05T18:30:00.000+0800'},"
                + "{capitalStreamStatus:'REJECT',paymentPass:'ALI_PAY',money:12.5}]",
                new TypeToken<List<CapitalItemBean.ContentBean>>() { });
        RecyclerView rv = show(activity, new CapitalAdapter2(activity, items));
        // Row 0's money is -100 and row 1's is 12.5, yet both amounts print with "- ¥". Only row 1
        // shows two decimals. The ISO-style time is reformatted to "yyyy-MM-dd HH:mm:ss", and the
        // bank title ends with the card's last four digits.
        assertEquals("交易成功", text(rv, 0, R.id.tv_withdraw_tip));
        assertEquals("提现至银行卡(7890)", text(rv, 0, R.id.tv_withdraw_title));
        assertEquals("- ¥100", text(rv, 0, R.id.tv_withdraw_amount));
        assertEquals("2020-06-05 18:30:00", text(rv, 0, R.id.tv_withdraw_time));
        assertEquals("提现驳回", text(rv, 1, R.id.tv_withdraw_tip));
        assertEquals("提现至支付宝", text(rv, 1, R.id.tv_withdraw_title));
        assertEquals("- ¥12.50", text(rv, 1, R.id.tv_withdraw_amount));
    }

    @Test
    public void buyDialogKeepsCountInStockAndHandsOverTheChosenSpecs() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        BuyDialog dialog = BuyDialog.getInstance(controller.get());
        GoodsInfo goods = new GoodsInfo(5, "img", "戒指", "brand", 99f, 80f, 1, 2);
        dialog.bindGoods(goods);
        // Two spec groups with two values each. Only the first group is clicked below, to its
        // second value, so the second group's "10" in the result is its first value, chosen
        // without a click.
        dialog.setStandardData(json("[{id:1,name:'材质',item:['金','银']},{id:2,name:'尺寸',item:['10','12']}]",
                new TypeToken<List<StandardAllBean.DataBean>>() { }));
        Object[] pressed = new Object[2];
        // The listener records the goods info and the button index. The bag button is expected to
        // pass 0 and the buy button 1.
        dialog.setListener((view, info, which) -> {
            pressed[0] = info;
            pressed[1] = which;
        });
        dialog.show();
        idleMainLooper();
        RecyclerView rv = laidOut(dialog.findViewById(R.id.rv_standard));

        TextView count = dialog.findViewById(R.id.tv_goods_count);
        tap(dialog.findViewById(R.id.tv_goods_count_add));
        // Two adds reach 2 and two subtractions stop at 1, so the count is not allowed below 1.
        tap(dialog.findViewById(R.id.tv_goods_count_add));
        assertEquals("2", count.getText().toString());
        tap(dialog.findViewById(R.id.tv_goods_count_subtract));
        tap(dialog.findViewById(R.id.tv_goods_count_subtract));
        assertEquals("1", count.getText().toString());

        ((ViewGroup) row(rv, 0, R.id.lv_label)).getChildAt(1).performClick();
        tap(dialog.findViewById(R.id.ll_dialog_buy_add_shopping_bag));
        assertEquals(0, pressed[1]);
        Set<String> chosen = new HashSet<>();
        for (GoodsAttr attr : ((GoodsInfo) pressed[0]).getAttrs()) {
            chosen.add(attr.getName() + "=" + attr.getValue());
        }
        assertEquals(Set.of("材质=银", "尺寸=10"), chosen);
        tap(dialog.findViewById(R.id.tv_dialog_buy_btn));
        assertEquals(1, pressed[1]);
        controller.pause().stop();
    }
}
