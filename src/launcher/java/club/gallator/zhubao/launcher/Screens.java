/*
 * Boots the app in Robolectric from its launcher activity, prints every visible view of each
 * screen that appears, then replays the steps named in the start.script property. run resolves the
 * launcher activity; show builds, resumes and prints an activity; follow keeps showing whatever
 * the last screen started, so current is always the newest one. Between steps settle advances the
 * main looper so posted work and server replies land before the next print.
 */
package club.gallator.zhubao.launcher;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
/** Runs inside the sandbox: not a test (no *Test name, kept out of surefire's way). */
@RunWith(RobolectricTestRunner.class)
public class Screens {
  @Test
  public void run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("application: " + app.getClass().getName()
        + " (" + app.getPackageName() + ")");
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
    // An empty list means the manifest declares no launcher activity; when it declares several,
    // the first match is the one launched.
    if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
    String name = found.get(0).activityInfo.name;
    launch.setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Activity current = follow(show(launch));
    // A missing or blank property gives no steps; otherwise steps split on ';', e.g.
    // "type:name=abc;click:go" yields a typing step then a click, so typed text can never contain
    // ';'.
    String script = System.getProperty("start.script", "").trim();
    for (String step : script.isEmpty() ? new String[0] : script.split(";")) {
      step = step.trim();
      if (step.isEmpty()) continue;
      System.out.println("> " + step);
      if (step.startsWith("type:")) {
        // Splitting with limit 2 keeps further '=' in the text: "type:a=b=c" types "b=c" into view
        // a, and "type:a" with no '=' clears a and types nothing.
        String[] kv = step.substring(5).split("=", 2);
        EditText et = (EditText) find(current, kv[0]);
        et.requestFocus();
        et.setText("");
        et.append(kv.length > 1 ? kv[1] : "");
      } else if (step.startsWith("click:")) {
        find(current, step.substring(6)).performClick();
      } else if (step.equals("back")) {
        // After back the same activity stays current unless it started another screen, since
        // follow only switches on a started intent.
        current.onBackPressed();
      } else {
        throw new IllegalArgumentException("unknown step " + step + " (type:ID=TEXT, click:ID, back)");
      }
      settle();
      current = follow(current);
    }
  }
  /** Lets the main looper run, its clock moving on 3 s, while server answers come in. */
  private static void settle() throws InterruptedException {
    // Sixty rounds of 50 ms move the looper clock 3000 ms, while the 20 ms sleeps give real
    // threads about 1.2 s of wall time to deliver replies.
    for (int i = 0; i < 60; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
  }
  /** Shows each screen the current one starts, until none is started. */
  private static Activity follow(Activity current) throws Exception {
    Intent next;
    while ((next = nextScreen()) != null) {
      current = show(next);
    }
    return current;
  }
  private static Intent nextScreen() {
    Intent i;
    // getNextStartedActivity removes each intent it returns, so intents without a component, such
    // as implicit ones, are dropped here and never shown.
    while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
      if (i.getComponent() != null) return i;
    }
    return null;
  }
  private static Activity show(Intent intent) throws Exception {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    // setup drives the activity through create, start and resume, so its views exist before settle
    // and dump run.
    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
    settle();
    Activity a = c.get();
    System.out.println("== screen: " + cls.getName() + " title=\"" + a.getTitle() + "\"");
    dump(a.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    return a;
  }
  private static View find(Activity a, String idName) {
    // getIdentifier returns 0 for an unknown name; that case and a view missing from this screen
    // end in the same error.
    int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
    View v = id == 0 ? null : a.findViewById(id);
    if (v == null) throw new IllegalArgumentException("no view with id " + idName + " on " + a);
    return v;
  }
  private static void dump(View v, String indent) {
    // A view that is not VISIBLE is skipped with its whole subtree, so its children never print
    // even when they are visible themselves.
    if (v.getVisibility() != View.VISIBLE) return;
    StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (RuntimeException ignored) {
        // generated ids have no name
      }
    }
    // EditText is tested first because it is also a TextView; the else branch handles plain
    // TextViews.
    if (v instanceof EditText) {
      EditText e = (EditText) v;
      line.append(" text=\"").append(e.getText()).append('"');
      if (e.getHint() != null) line.append(" hint=\"").append(e.getHint()).append('"');
    } else if (v instanceof TextView) {
      line.append(" \"").append(((TextView) v).getText()).append('"');
    }
    if (v instanceof TabLayout) {
      TabLayout t = (TabLayout) v;
      line.append(" tabs=[");
      for (int i = 0; i < t.getTabCount(); i++) {
        // The selected tab gets a trailing '*', e.g. tabs=[Home, Shop*, Me] when position 1 is
        // selected.
        line.append(i == 0 ? "" : ", ").append(t.getTabAt(i).getText())
            .append(t.getSelectedTabPosition() == i ? "*" : "");
      }
      line.append(']');
    }
    if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
      line.append(" items=").append(((RecyclerView) v).getAdapter().getItemCount());
    }
    if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
      line.append(" pages=").append(((ViewPager) v).getAdapter().getCount())
          .append(" current=").append(((ViewPager) v).getCurrentItem());
    }
    if (v.hasOnClickListeners()) line.append(" [clickable]");
    System.out.println(line);
    if (v instanceof TabLayout) return; // its tab views repeat the labels
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
