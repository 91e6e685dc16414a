/*
 * Checks the goods detail screen for goods from the test server: its attributes, images,
 * evaluations and guessed goods, a sold-out state, and collecting and sharing. Expected values
 * such as stock, evaluation counts and share counts are read from the server's store, so the test
 * checks the screen against the current data rather than fixed numbers. Server-side effects of
 * taps are confirmed by polling the store.
 */
package club.gallator.zhubao.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.EvaluationActivity;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.dialog.ReturnTermDialog;
import club.gallator.zhubao.view.TitleBarNormal;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The goods detail page: what it shows, collecting and sharing. */
public class GoodsInfoTest extends GoodsTestCase {

    /**
     * Counts the server's type-1 collection records for this user and goods. Within these tests
     * the result is 0 or 1.
     */
    private static int collects(int userId, int goodsId) {
        return server.store.where("collections", k -> k.get("userId").getAsInt() == userId
                && k.get("type").getAsInt() == 1 && k.get("targetId").getAsInt() == goodsId).size();
    }

    @Test
    public void detailShowsAttributesImagesEvaluationsAndGuesses() throws Exception {
        signIn(1);
        GoodsInfoActivity g = open(GoodsInfoActivity.class, "goods_id", 101);
        RecyclerView attrs = g.findViewById(R.id.rv_goods_attrs);
        // The evaluation preview shows at most ten rows. With fewer evaluations than that it shows
        // all of them.
        await(() -> count(attrs) == 5 && count(g.findViewById(R.id.rv_evaluation)) == Math.min(10, EvaluationTest.evaluations(101))
                && ((ViewGroup) g.findViewById(R.id.ll_goods_imgs)).getChildCount() == 1);
        assertEquals("Rose Gold Love Necklace", text(g, R.id.tv_goods_title));
        assertEquals("Rose Gold Love Necklace", ((TitleBarNormal) g.findViewById(R.id.tb_title_bar)).getTitleView().getText().toString());
        assertEquals("3.2g", text(row(attrs, 0), R.id.tv_goods_attr_content));
        assertEquals("450mm", text(row(attrs, 1), R.id.tv_goods_attr_content));
        // The third attribute row is the stock, shown as the server's value in string form.
        assertEquals(server.store.find("goods", "id", 101).get("productStock").getAsString(), text(row(attrs, 2), R.id.tv_goods_attr_content));
        // The guess list is on the first fragment page that has rv_goods_guess.
        RecyclerView guess = inFragment(g, 0, R.id.rv_goods_guess);
        await(() -> count(guess) == 4);
        assertEquals("Silver Star Pendant", text(row(guess, 0), R.id.tv_goods_name));

        click(g.findViewById(R.id.tv_evaluation_more));
        Intent next = nextScreen();
        assertEquals(EvaluationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("trademark_id", 0));
        // The "more" link passes the full evaluation list, not just the ten previewed, along with
        // the goods' trademark id.
        assertEquals(EvaluationTest.evaluations(101), next.getParcelableArrayListExtra("evaluation_data").size());

        click(((ViewGroup) g.findViewById(R.id.ll_right)).getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReturnTermDialog);
        // The terms dialog loads a URL, and fetching that URL must return the page with the
        // expected title.
        String rules = ((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.web_view_term)).getUrl();
        assertTrue(rules, fetch(rules).contains("<title>换货规则</title>"));
    }

    @Test
    public void soldOutGoodsOffersNoBuying() {
        GoodsInfoActivity g = open(GoodsInfoActivity.class, "goods_id", 106);
        // Goods 106 is sold out: the sold-out label shows and the buy button is gone.
        await(() -> g.findViewById(R.id.tv_buy_sell_out).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, g.findViewById(R.id.tv_buy_btn).getVisibility());
    }

    @Test
    public void collectToggleAndShareAsLink() {
        signIn(2);
        GoodsInfoActivity g = open(GoodsInfoActivity.class, "goods_id", 104);
        // the icon is first set when the collection state arrives, which a tap must not overtake
        await(() -> count(g.findViewById(R.id.rv_goods_attrs)) > 0
                && ((ImageView) g.findViewById(R.id.iv_collection)).getDrawable() != null);
        click(g.findViewById(R.id.iv_collection));
        // The first tap stores one collection record on the server and opens a dialog with the
        // "收藏成功" title. The second tap removes the record again.
        await(() -> collects(2, 104) == 1 && ShadowDialog.getLatestDialog() != null);
        assertEquals("收藏成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_title));
        click(g.findViewById(R.id.iv_collection));
        await(() -> collects(2, 104) == 0);

        int shares = server.store.find("goods", "id", 104).get("share").getAsInt();
        click(((TitleBarNormal) g.findViewById(R.id.tb_title_bar)).getShareBtn());
        Dialog share = ShadowDialog.getLatestDialog();
        // The first share button adds one to the goods' share count on the server.
        clickRow(share.findViewById(R.id.rv_share_btns), 0);
        await(() -> server.store.find("goods", "id", 104).get("share").getAsInt() == shares + 1);
    }
}
