/*
 * Follows the customer-service chat from getting the chat account at startup, through sending
 * text, a goods card and two pictures, to receiving a reply and reopening the history. sent()
 * reads back the user's outgoing kefuMessages of one type, so each send is checked on the server
 * as well as in the list. picture() makes a small real image file for the gallery result and the
 * camera result.
 */
package club.gallator.zhubao.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.R;
import club.gallator.zhubao.activity.CameraActivity;
import club.gallator.zhubao.activity.CustomerServiceActivity;
import club.gallator.zhubao.activity.MainActivity;
import club.gallator.zhubao.activity.MessageActivity;
import club.gallator.zhubao.bean.GoodsInfo;
import club.gallator.zhubao.utils.PrefsUtils;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class HelpdeskTest extends PersonalTestCase {

    /**
     * Keeps messages from this chat account that came from the user side and have the given type.
     * Results are indexed in send order, so get(1) is the second send.
     */
    private static List<JsonObject> sent(String user, String type) {
        return server.store.where("kefuMessages", m -> m.get("user").getAsString().equals(user)
                && m.get("from").getAsString().equals("user") && m.get("type").getAsString().equals(type));
    }

    /**
     * nanoTime keeps each file name distinct, so the two pictures in one test never overwrite each
     * other.
     */
    private static String picture() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    @Test
    public void credentialsArriveAndTheChatSendsReceivesAndKeepsHistory() throws Exception {
        JsonObject u = newUser();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity fetches the chat account in the background and saves it as kefu_name. The
        // test polls until that value is no longer empty.
        await(() -> !PrefsUtils.getString(RuntimeEnvironment.getApplication(), "kefu_name").isEmpty());
        String account = PrefsUtils.getString(RuntimeEnvironment.getApplication(), "kefu_name");
        // The saved account must be the one in the kefuAccounts record for this user.
        assertEquals(server.store.find("kefuAccounts", "userId", id(u)).get("user").getAsString(), account);
        click(main.get().findViewById(R.id.rd_my));
        click(main.get().findViewById(R.id.tv_my_help));
        Intent opened = next(CustomerServiceActivity.class);
        assertEquals("帮助与客服", opened.getStringExtra("kefu_title"));
        main.destroy();

        GoodsInfo goods = new GoodsInfo(102, "", "Classic Solitaire Diamond Ring", "Morning Star", 5999.5f, 0f, 1, 20);
        // goods_data shows a goods card ready to send; the reused intent still carries kefu_title.
        CustomerServiceActivity chat = open(CustomerServiceActivity.class, opened.putExtra("goods_data", goods));
        RecyclerView rows = chat.findViewById(R.id.rv_chat_list);
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("戒指有现货吗");
        click(chat.findViewById(R.id.tv_chat_send));
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("戒指有现货吗", sent(account, "TXT").get(0).get("content").getAsString());

        click(chat.findViewById(R.id.tv_goods_send_btn));
        await(() -> rows.getAdapter().getItemCount() == 2);
        // Sending the card hides it, so the goods can be sent only once.
        assertEquals(View.GONE, chat.findViewById(R.id.cl_goods_send).getVisibility());
        // The goods go out as a TXT message whose ext object holds goods.
        assertNotNull(sent(account, "TXT").get(1).getAsJsonObject("ext").get("goods"));
        // The 5999.5f price is shown with two decimals.
        assertEquals("售价:¥5999.50", text(row(rows, 1), R.id.tv_goods_item_price));

        click(chat.findViewById(R.id.ll_chat_add_img));
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The gallery result is a file Uri, and the camera returns a path under camera_result with
        // result code 889. Both are sent as IMAGE, giving rows 3 and 4.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture()))));
        click(chat.findViewById(R.id.ll_chat_capture));
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(chat).receiveResult(camera, 889, new Intent().putExtra("camera_result", picture()));
        await(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals(2, sent(account, "IMAGE").size());

        JsonObject reply = new JsonObject();
        reply.addProperty("user", account);
        reply.addProperty("from", "kefu");
        reply.addProperty("type", "TXT");
        reply.addProperty("content", "有现货，今天下单明天发货");
        // A reply written to the store from kefu must reach the open chat without any user action
        // and appear as row 4.
        server.store.add("kefuMessages", reply);
        await(() -> rows.getAdapter().getItemCount() == 5);
        assertEquals("有现货，今天下单明天发货", text(row(rows, 4), R.id.tv_chat_txt));

        RecyclerView history = open(CustomerServiceActivity.class, new Intent()).findViewById(R.id.rv_chat_list);
        // This is checked without waiting, so all five earlier messages must be in the list as
        // soon as a new chat screen opens.
        assertEquals(5, history.getAdapter().getItemCount());
        MessageActivity centre = open(MessageActivity.class, new Intent());
        // The message centre's customer-service row shows the last reply as its preview.
        assertNotNull(withText(centre.findViewById(R.id.stv_msg_customer_service), "有现货，今天下单明天发货"));
    }
}
