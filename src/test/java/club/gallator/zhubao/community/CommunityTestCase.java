package club.gallator.zhubao.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import club.gallator.zhubao.AppTestCase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

/** Fresh authors and articles in the stand-in server's store, and the community screens opened on them. */
abstract class CommunityTestCase extends AppTestCase {

    /** A new article by the user; extra is a JSON object of more fields (goods, business...). */
    static JsonObject newArticle(int userId, String title, String extra) {
        JsonObject a = JsonParser.parseString(extra).getAsJsonObject();
        a.addProperty("id", server.store.nextId());
        a.addProperty("user_id", userId);
        a.addProperty("type", 1);
        a.addProperty("title", title);
        if (!a.has("content")) {
            a.addProperty("content", "<p>About " + title + "</p>");
        }
        a.add("file", JsonParser.parseString("[\"https://img.example/articles/new.jpg\"]"));
        a.addProperty("created_at", "2026-04-01 10:00:00");
        return server.store.add("articles", a);
    }

    /** How many rows of the list hold all the given field values. */
    static int count(String list, Object... kv) {
        return server.store.where(list, o -> {
            for (int i = 0; i < kv.length; i += 2) {
                if (!o.has((String) kv[i]) || !o.get((String) kv[i]).getAsString().equals(String.valueOf(kv[i + 1]))) {
                    return false;
                }
            }
            return true;
        }).size();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row view at the position (null while there is none), with pending work run and the list laid out. */
    protected static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
