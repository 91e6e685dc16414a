/*
 * Checks how the coupons screen splits coupons into two tabs, and the collection screen's
 * edit-and-delete flow. Both screens read records seeded for a new user, and the test checks rows,
 * labels and the store.
 */
package club.gallator.zhubao.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.CollectionActivity;
import club.gallator.zhubao.activity.CouponsActivity;
import club.gallator.zhubao.activity.GoodsInfoActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

public class CouponsAndCollectionTest extends PersonalTestCase {

    @Test
    public void couponsShowUsableAndUsedOrExpiredInTwoTabs() {
        JsonObject u = newUser();
        // Three coupons: the first is usable, the second is used, and the third is unused but past
        // its expiry. Only the first belongs in the usable tab; the other two both go in the
        // second tab.
        own(u, "coupons", "{\"id\": 901, \"money\": 30, \"moreThanAmountAvailable\": 300, \"activationDatetime\": \"2026-01-01 00:00:00\", \"expireDatetime\": \"2099-01-01 00:00:00\", \"used\": false}");
        own(u, "coupons", "{\"id\": 902, \"money\": 10, \"moreThanAmountAvailable\": 0, \"activationDatetime\": \"2026-01-01 00:00:00\", \"expireDatetime\": \"2099-01-01 00:00:00\", \"used\": true}");
        own(u, "coupons", "{\"id\": 903, \"money\": 20, \"moreThanAmountAvailable\": 200, \"activationDatetime\": \"2020-01-01 00:00:00\", \"expireDatetime\": \"2020-06-30 00:00:00\", \"used\": false}");
        CouponsActivity coupons = open(CouponsActivity.class, new Intent());
        ViewPager pages = coupons.findViewById(R.id.vp_coupons_page);
        // Each page's list is found by ViewPager child index, so child 0 is the usable tab and
        // child 1 the second tab.
        RecyclerView usable = pages.getChildAt(0).findViewById(R.id.rv_coupons_list);
        await(() -> usable.getAdapter().getItemCount() == 1);
        assertEquals("¥30", text(row(usable, 0), R.id.tv_coupons_amount));
        // A nonzero minimum spend is shown as threshold text with the amount.
        assertEquals("满¥300可用", text(row(usable, 0), R.id.tv_coupons_type));

        click(coupons.findViewById(R.id.rb_tab2));
        assertEquals(1, pages.getCurrentItem());
        RecyclerView spent = pages.getChildAt(1).findViewById(R.id.rv_coupons_list);
        await(() -> spent.getAdapter().getItemCount() == 2);
        // Row 1 of the second tab is the expired coupon. Its dates are shown as days only, with
        // the times dropped and the two joined by " - ".
        assertEquals("2020-01-01 - 2020-06-30", text(row(spent, 1), R.id.tv_coupons_date));
    }

    @Test
    public void collectedGoodsAreListedNewestFirstAndRemoved() {
        JsonObject u = newUser();
        for (int goods : new int[]{101, 102, 103}) {
            // Type 1 marks a collection of goods, and targetId is the goods id.
            own(u, "collections", "{\"type\": 1, \"targetId\": " + goods + "}");
        }
        CollectionActivity collection = open(CollectionActivity.class, new Intent());
        RecyclerView rv = collection.findViewById(R.id.rv_collection_list);
        await(() -> rv.getAdapter().getItemCount() == 3);
        // Newest first puts goods 103 in row 0 and goods 101 in row 2. Deleting those two rows
        // leaves 102, which the last click checks.
        assertEquals("Freshwater Pearl Earrings", text(row(rv, 0), R.id.tv_goods_name));
        assertEquals(View.GONE, collection.findViewById(R.id.ll_collection_empty).getVisibility());

        // In edit mode the same button becomes delete and shows the checked count; two checked
        // rows give the label checked below. A second tap on it opens the confirm dialog.
        click(collection.findViewById(R.id.tv_collection_edit));
        ((CheckBox) row(rv, 0).findViewById(R.id.cb_edit)).setChecked(true);
        ((CheckBox) row(rv, 2).findViewById(R.id.cb_edit)).setChecked(true);
        assertEquals("删除(2)", text(collection, R.id.tv_collection_edit));
        click(collection.findViewById(R.id.tv_collection_edit));
        click(withText(dialogView(), "取消收藏"));
        await(() -> rv.getAdapter().getItemCount() == 1);
        // After the delete, the button goes back to its edit label, and the store keeps one
        // collection.
        assertEquals("编辑", text(collection, R.id.tv_collection_edit));
        assertEquals(1, server.store.where("collections", c -> c.get("userId").equals(u.get("id"))).size());

        click(row(rv, 0));
        assertEquals(102, next(GoodsInfoActivity.class).getIntExtra("goods_id", 0));
    }
}
