/*
 * Drives the goods screen's buy dialog and the shopping bag screen under Robolectric, then checks
 * the rows stored through ShoppingBagHelper and the intent handed to PayActivity. goodsScreen and
 * shownBuyDialog hold each step back until the screen's lists are filled, so clicks reach bound
 * views. Each test starts with newBuyer. The bag tests clear the stored bag first, so rows left by
 * earlier tests don't change the counts.
 */
package club.gallator.zhubao.orders;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.activity.PayActivity;
import club.gallator.zhubao.activity.ShoppingBagActivity;
import club.gallator.zhubao.bean.PayGoods;
import club.gallator.zhubao.dao.entity.GoodsDetail;
import club.gallator.zhubao.dao.helper.ShoppingBagHelper;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BagTest extends OrdersTestCase {

    /**
     * Opens the goods screen for one goods id, passing is_new_goods through. It holds until the
     * attribute list has at least one item, so later clicks act on a loaded screen.
     */
    private static GoodsInfoActivity goodsScreen(int goodsId, boolean newGoods) {
        GoodsInfoActivity screen = Robolectric.buildActivity(GoodsInfoActivity.class,
                new Intent().putExtra("goods_id", goodsId).putExtra("is_new_goods", newGoods)).setup().get();
        RecyclerView attrs = screen.findViewById(R.id.rv_goods_attrs);
        await(() -> attrs.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** The buy dialog once its attributes are laid out (each picks its first value). */
    private static Dialog shownBuyDialog() {
        Dialog buy = ShadowDialog.getLatestDialog();
        RecyclerView standards = buy.findViewById(R.id.rv_standard);
        // Equal counts mean every attribute row is bound. Clicking before that could act while
        // some attribute still has no value picked.
        await(() -> standards.getChildCount() == standards.getAdapter().getItemCount());
        return buy;
    }

    @Test
    public void attributesArePickedIntoTheBagOrBoughtAtOnce() {
        newBuyer();
        ShoppingBagHelper.clear();
        GoodsInfoActivity screen = goodsScreen(103, false);
        // Both passes add the same goods, and only the first raises the count. The assertions
        // below still expect a total of 4 and a buy-now count of 2, so the reopened dialog keeps
        // the raised count of 2.
        for (int i = 0; i < 2; i++) {
            click(screen, R.id.ll_add_shopping_car);
            Dialog buy = shownBuyDialog();
            assertEquals("¥399", text(buy.getWindow().getDecorView(), R.id.tv_dialog_goods_price));
            if (i == 0) {
                click(buy.findViewById(R.id.tv_goods_count_add));
            }
            click(buy.findViewById(R.id.ll_dialog_buy_add_shopping_bag));
        }
        // the same goods with the same attributes is one row holding both counts
        List<GoodsDetail> bag = ShoppingBagHelper.loadAll();
        assertEquals(1, bag.size());
        // In these assertions getStock() is compared with the goods id 103, and getStatus() with
        // the summed count 2 + 2.
        assertEquals(103, bag.get(0).getStock());
        assertEquals(4, bag.get(0).getStatus());
        assertEquals("1.5g", bag.get(0).getAttrs().get(0).getValue());

        // Buying at once skips the bag. The intent carries the goods id, the count of 2 left in
        // the dialog and the goods' storeId.
        click(screen, R.id.tv_buy_btn);
        click(shownBuyDialog().findViewById(R.id.tv_dialog_buy_btn));
        Intent pay = nextScreen();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayGoods goods = pay.<PayGoods>getParcelableArrayListExtra("goods_list").get(0);
        assertEquals(103, goods.getId());
        assertEquals(2, goods.getCount());
        assertEquals(2, goods.getStoreId());
    }

    @Test
    public void aNewGoodsIsBookedAfterConfirming() {
        newBuyer();
        GoodsInfoActivity screen = goodsScreen(101, true);
        // A goods opened as new first shows a confirm dialog. Only after its confirm button is
        // pressed does the buy dialog open and lead to the pay screen.
        click(screen, R.id.tv_buy_btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_confirm_btn));
        click(shownBuyDialog().findViewById(R.id.tv_dialog_buy_btn));
        assertEquals(PayActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void theBagIsListedSelectedEditedAndSettled() {
        newBuyer();
        ShoppingBagHelper.clear();
        // The totals below imply 2 necklaces at 1299 and 1 pair of earrings at 399. The earrings
        // are added second, so they are row 0.
        ShoppingBagHelper.addToBag(new GoodsDetail(null, 101, "img", "Rose Gold Love Necklace", "Morning Star", 1299f, 0, 2,
                1000L, 1, payGoods(101, 1).getAttrs(), 0));
        ShoppingBagHelper.addToBag(new GoodsDetail(null, 103, "img", "Freshwater Pearl Earrings", "Morning Star", 399f, 0, 1,
                2000L, 2, payGoods(103, 1).getAttrs(), 0));
        ShoppingBagActivity screen = Robolectric.buildActivity(ShoppingBagActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_goods_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // newest first
        assertEquals("1.5g ", text(row(list, 0), R.id.tv_order_good_attr));

        // Checking all gives 1299 × 2 + 399 = 2997 over 2 rows. Unchecking row 0, the earrings,
        // takes 399 off and leaves 2598.
        click(screen, R.id.cb_check_all);
        assertEquals("结算(2)", text(screen, R.id.tv_settlement_button));
        assertEquals("¥2997", text(screen, R.id.tv_goods_price));
        click(row(list, 0).findViewById(R.id.cb_order_time));
        assertEquals("¥2598", text(screen, R.id.tv_goods_price));

        // edit mode: more of the necklace (stock from the server), then new attributes for it
        click(screen, R.id.btn_shopping_bag_edit);
        // adding waits for the stock the server reports
        await(() -> {
            click(row(list, 1).findViewById(R.id.tv_goods_count_add));
            return necklace().getStatus() == 3;
        });
        assertEquals("¥3897", text(screen, R.id.tv_goods_price));
        // Tapping the necklace image opens its attribute dialog, which lists two attributes.
        // Committing before the second one is picked only shows a toast.
        click(row(list, 1).findViewById(R.id.iv_order_goods_img));
        Dialog edit = ShadowDialog.getLatestDialog();
        RecyclerView standards = edit.findViewById(R.id.rv_standard);
        await(() -> standards.getAdapter().getItemCount() == 2);
        click(edit.findViewById(R.id.tv_dialog_commit_btn));
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());
        // Picks the first label of the second attribute. After the commit, the stored row's second
        // attribute holds that value.
        click(((ViewGroup) row(standards, 1).findViewById(R.id.lv_label)).getChildAt(0));
        click(edit.findViewById(R.id.tv_dialog_commit_btn));
        assertEquals("450", necklace().getAttrs().get(1).getValue());

        // Row 0 is still the earrings, so deleting it leaves only the necklace in the bag.
        click(row(list, 0).findViewById(R.id.tv_goods_delete_btn));
        assertEquals(1, ShoppingBagHelper.loadAll().size());

        // Pressing edit again leaves edit mode before settling. The pay intent then carries the
        // necklace with count 3 and both its attributes.
        click(screen, R.id.btn_shopping_bag_edit);
        click(screen, R.id.tv_settlement_button);
        PayGoods goods = nextScreen().<PayGoods>getParcelableArrayListExtra("goods_list").get(0);
        assertEquals(101, goods.getId());
        assertEquals(3, goods.getCount());
        assertEquals(2, goods.getAttrs().size());
    }

    /**
     * Finds the necklace row by comparing getStock() with its goods id 101. get() throws if no
     * such row is stored.
     */
    private static GoodsDetail necklace() {
        return ShoppingBagHelper.loadAll().stream().filter(d -> d.getStock() == 101).findFirst().get();
    }
}
