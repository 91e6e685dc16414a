package club.gallator.zhubao.launcher;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
/**
 * Starts the app outside the test suite: starts the stand-in server (unless -Dshop.server names
 * one already), boots the app in Robolectric's sandbox (through JUnit's runner machinery, the only
 * public way in), launches the manifest's launcher activity and prints what each screen shows.
 * Optional steps: -Dstart.script="type:et_username=13800000001;click:tv_login".
 */
public final class Start {
  public static void main(String[] args) throws Exception {
    if (args.length > 0) System.setProperty("start.script", String.join(";", args));
    System.setProperty("robolectric.usePreinstrumentedJars",
        System.getProperty("robolectric.usePreinstrumentedJars", "false"));
    if (System.getProperty("shop.server", "").isEmpty()) {
      System.setProperty("shop.server", standin.ShopServer.start(0).url());
    }
    System.out.println("stand-in server: " + System.getProperty("shop.server"));
    Result result = new JUnitCore().run(Screens.class);
    for (Failure f : result.getFailures()) {
      System.err.println("start failed: " + f.getMessage());
      System.err.println(f.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
  private Start() {}
}
