/*
 * Checks the evaluation screen against the test server: liking and unliking a goods evaluation,
 * opening its images, and the trademark tab that lists evaluations of the brand's goods. Expected
 * row counts come from the server's store rather than from fixed numbers, and likes are confirmed
 * by reading the thumbs field back from the server.
 */
package club.gallator.zhubao.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.EvaluationActivity;
import club.gallator.zhubao.activity.EvaluationImgShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Goods and trademark evaluations: likes and images. */
public class EvaluationTest extends GoodsTestCase {

    /** How many evaluations the server holds for goods of the given ids (others may have added some). */
    static int evaluations(int... goodsIds) {
        // Counts the stored evaluations whose productId matches any of the given goods ids. With
        // no ids given the count is 0.
        return server.store.where("evaluations", e -> java.util.Arrays.stream(goodsIds)
                .anyMatch(id -> id == e.get("productId").getAsInt())).size();
    }

    /**
     * Reads the current like count of one stored evaluation.
     */
    private static int thumbs(int evaluationId) {
        return server.store.find("evaluations", "id", evaluationId).get("thumbs").getAsInt();
    }

    @Test
    public void likeAndUnlikeAGoodsEvaluationAndViewItsImages() {
        signIn(1);
        int before = thumbs(501);
        int n = evaluations(101);
        // Bob's evaluation, id 501, is the last of the goods' n rows, so its index is n - 1.
        int bob = n - 1;
        EvaluationActivity e = open(EvaluationActivity.class, "goods_id", 101, "trademark_id", 1);
        RecyclerView list = inFragment(e, 0, R.id.rv_evaluation_list);
        // Also waits for the spinner to be gone, so the rows are not still loading when the test
        // taps them.
        await(() -> count(list) == n && inFragment(e, 0, R.id.spin_kit).getVisibility() == View.GONE);
        assertEquals(String.valueOf(before), text(row(list, bob), R.id.cb_praise_btn));
        assertEquals("Bob", text(row(list, bob), R.id.tv_user_name));
        row(list, bob).findViewById(R.id.cb_praise_btn).performClick();
        // A like adds one on the server, and the checkbox text then shows the new count.
        await(() -> thumbs(501) == before + 1);
        assertEquals(String.valueOf(before + 1), text(row(list, bob), R.id.cb_praise_btn));

        ViewGroup images = row(list, bob).findViewById(R.id.fl_evaluation_img);
        View first = ((ViewGroup) images.getChildAt(0)).getChildAt(0);
        // Goes down through the nested containers of the image area to its first leaf view, which
        // is the view that opens the viewer.
        while (first instanceof ViewGroup) {
            first = ((ViewGroup) first).getChildAt(0);
        }
        first.performClick();
        EvaluationImgShowActivity show = Robolectric.buildActivity(EvaluationImgShowActivity.class, nextScreen()).setup().get();
        // The viewer starts at the first of this evaluation's two images and shows the
        // evaluation's text.
        assertEquals("1 / 2", text(show, R.id.tv_page_num));
        assertEquals("Beautiful necklace, my wife loves it", text(show, R.id.tv_evaluation_content));

        EvaluationActivity again = open(EvaluationActivity.class, "goods_id", 101, "trademark_id", 1);
        RecyclerView list2 = inFragment(again, 0, R.id.rv_evaluation_list);
        await(() -> count(list2) == n && inFragment(again, 0, R.id.spin_kit).getVisibility() == View.GONE);
        // On a fresh open the earlier like shows as checked, and tapping it again takes the server
        // count back to where it started.
        assertTrue(((CheckBox) row(list2, bob).findViewById(R.id.cb_praise_btn)).isChecked());
        row(list2, bob).findViewById(R.id.cb_praise_btn).performClick();
        await(() -> thumbs(501) == before);
    }

    @Test
    public void trademarkTabListsTheEvaluationsOfTheBrandsGoods() {
        EvaluationActivity e = open(EvaluationActivity.class, "goods_id", 103, "trademark_id", 2);
        // The second tab is the trademark tab, whose list lives on the second fragment page.
        click(e.findViewById(R.id.rb_tab2));
        RecyclerView list = inFragment(e, 1, R.id.rv_evaluation_list);
        // Brand 2's evaluations here are those of goods 103 and 104. The last row is the pearl
        // evaluation of goods 103.
        int n = evaluations(103, 104);
        await(() -> count(list) == n);
        assertEquals("Pearls are round and bright", text(row(list, n - 1), R.id.tv_evaluation_content));
        click(row(list, n - 1).findViewById(R.id.tv_evaluation_goods_info));
        Intent next = nextScreen();
        // Tapping the goods info of an evaluation opens that goods.
        assertEquals(103, next.getIntExtra("goods_id", 0));
    }
}
