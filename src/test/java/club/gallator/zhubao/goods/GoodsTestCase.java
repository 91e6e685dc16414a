package club.gallator.zhubao.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import club.gallator.zhubao.AppTestCase;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The goods tests' shared steps: open a screen with extras, read and click what it shows. */
abstract class GoodsTestCase extends AppTestCase {

    /** Opens the screen with int or String extras given as key, value pairs. */
    static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int k = 0; k < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) {
                i.putExtra((String) extras[k], (Integer) extras[k + 1]);
            } else {
                i.putExtra((String) extras[k], (String) extras[k + 1]);
            }
        }
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /** The view of that id in the n-th of the screen's fragments that have one, once there. */
    static <V extends View> V inFragment(FragmentActivity a, int n, int id) {
        List<V> found = new ArrayList<>();
        await(() -> {
            found.clear();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getView().findViewById(id) != null) {
                    found.add(f.getView().findViewById(id));
                }
            }
            return found.size() > n;
        });
        return found.get(n);
    }
}
