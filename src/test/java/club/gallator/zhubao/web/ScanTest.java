/*
 * Tests the home page's scan button. scan() taps it, expects a CaptureActivity to be started and
 * answers with RESULT_OK and the code text under the ZXing result extra. JSON codes with type and
 * target_id, shop links with an id query, and weixin.qq.com/g/ links each lead to a goods, article
 * or scan-result screen. Plain text and an unknown /g/ number must start nothing.
 */
package club.gallator.zhubao.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.ArticleActivity;
import club.gallator.zhubao.activity.GoodsInfoActivity;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.activity.ScanResultActivity;
import club.gallator.zhubao.activity.ShoppingBagActivity;
import club.gallator.zhubao.view.TitleBarNormal;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Scanning a code from the home page: which code opens which screen. */
public class ScanTest extends WebTestCase {

    /** Taps 扫一扫 and answers as the scanner does when it has read the code. */
    private static void scan(MainActivity main, String code) {
        click(main.findViewById(R.id.iv_scan));
        Intent scanner = next(CaptureActivity.class);
        // The answer comes back under the scanner's own intent, as the activity would get it.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
    }

    /** Lets pending answers arrive (1.5 s), then the screen the app started since, if any. */
    private static Intent started() {
        // Waits 1.5 s of wall-clock time rather than for a condition, because the check is that
        // nothing arrives.
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > end);
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Intents without a component are skipped and used up; only one naming a screen
            // counts.
            if (i.getComponent() != null) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void codesOpenTheGoodsSeriesOrArticleTheyName() {
        signIn(1);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // target_id is the string "102", yet the goods screen gets the int extra 102.
        scan(main, "{\"type\":\"product\",\"target_id\":\"102\"}");
        assertEquals(102, next(GoodsInfoActivity.class).getIntExtra("goods_id", 0));
        // With the #/commodity_details fragment, id=105 names goods; without it, as in the next
        // scan, id=2 names an article.
        scan(main, "http://shop.store.example/?id=105#/commodity_details");
        assertEquals(105, next(GoodsInfoActivity.class).getIntExtra("goods_id", 0));
        scan(main, "http://shop.store.example/?id=2");
        assertEquals(2, next(ArticleActivity.class).getIntExtra("article_id", 0));
        // The number after /g/ is a goods id here, while /g/999 in unknownCodesOpenNothing opens
        // nothing.
        scan(main, "https://weixin.qq.com/g/101");
        assertEquals(101, next(GoodsInfoActivity.class).getIntExtra("goods_id", 0));

        // A series code opens ScanResultActivity, whose list should fill with 4 goods; the row at
        // position 1 is goods 102.
        scan(main, "{\"type\":\"series\",\"target_id\":\"1\"}");
        ScanResultActivity result = open(ScanResultActivity.class, next(ScanResultActivity.class));
        RecyclerView goods = result.findViewById(R.id.rv_goods_list);
        await(() -> goods.getAdapter().getItemCount() == 4);
        click(button(goods, 1));
        assertEquals(102, next(GoodsInfoActivity.class).getIntExtra("goods_id", 0));
        // The title bar's message button leads to the shopping bag.
        click(((TitleBarNormal) result.findViewById(R.id.tb_title_bar)).getMsgBtn());
        next(ShoppingBagActivity.class);
    }

    @Test
    public void unknownCodesOpenNothing() {
        signIn(1);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        scan(main, "hello");
        assertNull(started());
        scan(main, "https://weixin.qq.com/g/999");
        assertNull(started());
    }
}
