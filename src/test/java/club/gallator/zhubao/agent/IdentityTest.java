/*
 * Follows a user's own-level view from the specialty goods screen into the identity screen, then
 * into one sub-user's detail screen. The identity screen pages sub-users through a ViewPager whose
 * first tab lists those with purchases and whose second lists the rest. tab fetches a tab's list
 * once its fragment has a view. The seeded tree gives me two direct invitees, one with orders and
 * one without, plus a second-level invitee who must not be counted.
 */
package club.gallator.zhubao.agent;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.IdentityActivity;
import club.gallator.zhubao.activity.IdentityLowerActivity;
import club.gallator.zhubao.activity.SpecialtyGoodsActivity;
import club.gallator.zhubao.adapter.NormalPageAdapter;

import com.google.gson.JsonObject;

import org.junit.Test;

public class IdentityTest extends AgentTestCase {

    private static RecyclerView tab(IdentityActivity screen, int page) {
        Fragment f = ((NormalPageAdapter) ((ViewPager) screen.findViewById(R.id.vp_user_container)).getAdapter()).getItem(page);
        // The fragment has a view only after the pager creates it, so the list is read after the
        // wait.
        await(() -> f.getView() != null);
        return f.getView().findViewById(R.id.rv_sub_user_list);
    }

    @Test
    public void myLevelSubUsersAndWhatTheyBought() {
        JsonObject me = member(null, false), buyer = member(me, false), idle = member(me, false);
        member(buyer, false);
        bought(me, "COMPILE", "103:1");
        bought(buyer, "PAYMENT", "101:2");
        bought(buyer, "PAYMENT", "105:1");
        bought(buyer, "WAIT_PAYMENT", "102:1");
        signIn(me.get("id").getAsInt());

        SpecialtyGoodsActivity specialty = open(SpecialtyGoodsActivity.class, new Intent());
        click(specialty.findViewById(R.id.tv_specialty_identity));
        IdentityActivity identity = open(IdentityActivity.class, next(IdentityActivity.class));
        // Two, not three: the member invited by buyer sits one level lower and is left out.
        await(() -> text(identity, R.id.tv_identity_user_count).equals("当前下级：2人"));
        await(() -> text(identity, R.id.tv_identity_nameplate).equals("星河银卡"));
        RecyclerView buyers = tab(identity, 0), others = tab(identity, 1);
        assertEquals(1, count(buyers));
        assertEquals(idle.get("name").getAsString(), text(row(others, 0), R.id.tv_identity_nickname));
        View first = row(buyers, 0);
        assertEquals("已购买2件云岚工坊商品", text(first, R.id.tv_identity_user_count));
        assertEquals("星河银卡", text(first, R.id.tv_identity_nameplate));

        clickRow(buyers, 0);
        IdentityLowerActivity lower = open(IdentityLowerActivity.class, next(IdentityLowerActivity.class));
        assertEquals(buyer.get("name").getAsString(), text(lower, R.id.tv_identity_nickname));
        // The unpaid order of goods 102 is not counted, and the order list shows one line, goods
        // 101 with quantity 2.
        assertEquals("已购买2件星河设计商品", text(lower, R.id.tv_identity_user_count));
        await(() -> count(lower.findViewById(R.id.rv_order_list)) == 1);
        View line = row(lower.findViewById(R.id.rv_order_list), 0);
        assertEquals("Rose Gold Love Necklace", text(line, R.id.tv_sales_order_goods_title));
        assertEquals("X2", text(line, R.id.tv_sales_order_goods_count));
    }
}
