/*
 * Installs and removes Android packages in two ways. The first opens the system installer or
 * uninstaller screen through an intent started from the held Context. The second runs a pm command
 * in a su shell on rooted devices, with no screen shown. Both silent methods go through
 * runRootCommand, which turns the shell's exit status and stderr into a boolean. isDeviceRooted
 * only looks for a su binary in two system directories, and no other method here calls it.
 */
package club.gallator.zhubao.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class ApkInstaller {

    /**
     * Used to build the FileProvider URI and to start the installer and uninstaller activities.
     */
    private Context context;
    public ApkInstaller(Context context) {
        this.context = context;
    }

    /**
     * 通过su执行命令，需要手机ROOT。
     * @return 退出码为0且错误输出中不含Failure时返回true，否则返回false。
     */
    private boolean runRootCommand(String command) {
        java.lang.Process process = null;
        DataOutputStream os = null;
        BufferedReader err=null;
        try {
            // The command is written to the shell's stdin rather than passed as an argument, so
            // the su shell parses quoting and line breaks itself.
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            // Callers end the command with a newline; without it the "exit" written next would be
            // appended to the same command line.
            os.write(command.getBytes(Charset.forName("utf-8")));
            os.flush();

            os.writeBytes("exit\n");
            os.flush();
            // Blocks until the shell quits. A bare "exit" returns the status of the last command
            // run, which here is pm.
            int exitCode = process.waitFor();

            // stderr is read only after the process has ended, and its lines are concatenated with
            // no separator.
            err=new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String line="";
            String msg="";
            while((line=err.readLine())!=null){
                msg+=line;
            }
            Log.d("TAG", "install msg is " + msg);
            // Success means a zero exit status and no "Failure" in stderr.
            if(exitCode == 0 && !msg.contains("Failure")){
                return true;
            }
        } catch (Exception e) {
            Log.e("TAG", e.getMessage(), e);
        } finally {
            // Streams are closed and the process destroyed on every path. An IOException while
            // closing is only logged and does not change the returned value.
            try {
                if (os != null) {
                    os.close();
                }
                if(err!=null){
                    err.close();
                }
                if (process != null) {
                    process.getInputStream().close();
                }
            } catch (IOException e) {
                Log.e("TAG", e.getMessage(), e);
            }
            if (process != null) {
                process.destroy();
            }
        }
        // Reached on an exception, a non-zero exit status or when "Failure" was seen.
        return false;
    }

    /**
     * 安装指定路径的应用程序。
     */
    public void installApk(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(apkPath);
            uri = FileProvider.getUriForFile(context, "club.gallator.zhubao.FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older releases accept a plain file URI.
            uri = Uri.fromFile(new File(apkPath));
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 卸载指定应用程序。
     */
    public void uninstallApk(String packageName) {
        // The "package:" URI names the package that ACTION_DELETE asks the system to remove.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivity(uninstallIntent);
    }

    /**
     * 静默安装，需要手机ROOT。
     */
    public boolean silentInstall(String apkPath) {
        // "-r" replaces an installed package of the same name; the path is single-quoted so the
        // shell passes it as one argument.
        return runRootCommand("pm install -r '" + apkPath.replace("'", "'\\''") + "'\n");
    }

    /**
     * 静默卸载指定应用程序，需要手机ROOT。
     */
    public boolean silentUninstall(String packageName) {
        // The trailing newline ends the command line before runRootCommand writes "exit".
        return runRootCommand("pm uninstall " + packageName + "\n");
    }

    /**
     * 手机是否已ROOT。
     */
    public boolean isDeviceRooted() {
        boolean result = false;
        try {
            // The result is true if either path exists. An exception from the checks leaves it
            // false.
            if (!new File("/system/bin/su").exists() && !new File("/system/xbin/su").exists()) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
