/*
 * Checks the local stores and one network call that the screens depend on: the single saved login,
 * the shopping bag's merging and deletion, the capped search history, and the CORS token loader.
 * Each test drives a helper or screen directly and reads the result back from the same helper. The
 * history test works through the search screen, so it also checks what that screen saves on each
 * tap.
 */
package club.gallator.zhubao.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.http.CorsConfigLoader;

import club.gallator.zhubao.AppTestCase;
import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.SearchActivity;
import club.gallator.zhubao.bean.CorsBean;
import club.gallator.zhubao.bean.GoodsAttr;
import club.gallator.zhubao.bean.LoginInfo;
import club.gallator.zhubao.dao.entity.GoodsDetail;
import club.gallator.zhubao.dao.entity.LoginRecord;
import club.gallator.zhubao.dao.entity.SearchHistory;
import club.gallator.zhubao.dao.helper.SearchKeysHelper;
import club.gallator.zhubao.dao.helper.ShoppingBagHelper;
import club.gallator.zhubao.dao.helper.UserDaoHelper;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The storage and network rules the screens rest on. */
public class StorageAndNetworkTest extends AppTestCase {

    /**
     * Builds a LoginInfo by parsing JSON through Gson. The phone is "1380000000" plus the id, so
     * id 2 gives the "13800000002" that the test checks later.
     */
    private static LoginInfo login(int id, String name, String token) {
        return new Gson().fromJson("{\"token\":\"" + token + "\",\"user\":{\"id\":" + id
                + ",\"name\":\"" + name + "\",\"phone\":\"1380000000" + id + "\"}}", LoginInfo.class);
    }

    @Test
    public void loginIsKeptAsOneRecordReadBackAsTheToken() {
        // No login has been saved yet, so there is no token to read.
        assertNull(UserDaoHelper.getToken());
        UserDaoHelper.save(login(1, "Alice", "t-alice"));
        assertEquals("t-alice", UserDaoHelper.getToken());

        // A second save replaces the first login instead of adding to it. The table keeps one row,
        // and that row carries every field of the newer login.
        UserDaoHelper.save(login(2, "Bob", "t-bob"));
        assertEquals(1, UserDaoHelper.getUserDao().loadAll().size());
        LoginRecord record = UserDaoHelper.findFirst();
        assertEquals("t-bob", record.getToken());
        assertEquals(2, record.getUserId());
        assertEquals("Bob", record.getName());
        assertEquals("13800000002", record.getPhone());
    }

    /**
     * Builds a bag row for one goods with a single attribute whose value is attrValue. The id is
     * null, and count sits in the slot that getStatus reads back, as the merge assertions show.
     */
    private static GoodsDetail bagItem(int goodsId, String attrValue, int count) {
        GoodsAttr attr = new GoodsAttr();
        attr.setId(1);
        attr.setName("材质");
        attr.setValue(attrValue);
        return new GoodsDetail(null, goodsId, "img", "goods " + goodsId, "brand", 10f, 0f, count,
                System.currentTimeMillis(), 1, Collections.singletonList(attr), 0f);
    }

    @Test
    public void bagMergesSameGoodsAndAttrsAndDeletes() {
        // Two adds of the same goods with the same attribute value merge into one row. The counts
        // add up, so 2 + 3 gives the 5 read back through getStatus.
        ShoppingBagHelper.addToBag(bagItem(7, "金", 2));
        ShoppingBagHelper.addToBag(bagItem(7, "金", 3));
        assertEquals(5, ShoppingBagHelper.loadByUser(7).get(0).getStatus());
        ShoppingBagHelper.addToBag(bagItem(8, "金", 1));
        GoodsDetail silver = bagItem(7, "银", 1);
        // A different attribute value ("银" against "金") makes a separate row. That gives three
        // rows: gold of goods 7, gold of goods 8 and silver of goods 7.
        ShoppingBagHelper.addToBag(silver);
        assertEquals(3, ShoppingBagHelper.loadAll().size());

        // Editing the silver row to gold merges it into the gold row of the same goods.
        silver.setAttrs(bagItem(7, "金", 0).getAttrs());
        // After the merge the silver row's id survives, and the counts add: 5 from the old gold
        // row plus 1 from the silver row gives 6.
        ShoppingBagHelper.updateMerged(silver);
        List<GoodsDetail> goods7 = ShoppingBagHelper.loadByUser(7);
        assertEquals(1, goods7.size());
        assertEquals(silver.getId(), goods7.get(0).getId());
        assertEquals(6, goods7.get(0).getStatus());

        // Deleting the merged row empties goods 7 but leaves the goods 8 row.
        ShoppingBagHelper.deleteEntities(goods7.get(0));
        assertTrue(ShoppingBagHelper.loadByUser(7).isEmpty());
        assertEquals(1, ShoppingBagHelper.loadAll().size());
    }

    @Test
    public void searchHistoryHasNoRepeatsAndKeepsTheLastTen() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search);
        // Twelve taps but only eleven distinct keys, because "戒指" repeats. The list reaches eleven
        // entries, one over the cap of ten.
        String[] keys = {"戒指", "项链", "戒指", "k3", "k4", "k5", "k6", "k7", "k8", "k9", "k10", "k11"};
        for (String key : keys) {
            input.setText(key);
            activity.findViewById(R.id.tv_search).performClick();
            // Lets the work posted by each tap run before the next key is typed in.
            idleMainLooper();
        }
        List<String> stored = new ArrayList<>();
        // Type 1 holds the history this screen writes. The list comes back oldest first, which is
        // the order the expected list uses.
        for (SearchHistory h : SearchKeysHelper.loadByType(1)) {
            stored.add(h.getKeyword());
        }
        // "戒指" moved behind "项链" when searched again; at the cap the oldest ("项链") went.
        assertEquals(List.of("戒指", "k3", "k4", "k5", "k6", "k7", "k8", "k9", "k10", "k11"), stored);
    }

    @Test
    public void corsTokenComesFromTheSetServer() {
        // A one-element array, so the anonymous callback can store its result into a local. It
        // receives either the CorsBean or the Throwable.
        Object[] result = new Object[1];
        CorsConfigLoader.create("https://test.member.example", new CorsConfigLoader.CorsConfigCallback() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(CorsBean bean) {
                result[0] = bean;
            }

            @Override
            public void onError(Throwable e) {
                result[0] = e;
            }
        }).deliverDefaultCors();
        await(() -> result[0] != null);
        // If the load failed, the message shows the Throwable instead of a bare false.
        assertTrue(String.valueOf(result[0]), result[0] instanceof CorsBean);
        assertFalse(((CorsBean) result[0]).getToken().isEmpty());
    }
}
