/*
 * Decides whether the device looks rooted by combining four checks: release-key build tags, a
 * Superuser APK file, an installed superuser management package, and an su binary found on disk or
 * by "which". isRooted runs checkForRoot on an RxJava I/O thread and delivers the outcome on the
 * main thread. There it stores the result in a static flag and shows a toast when the device is
 * rooted.
 */
package app.zenvivel.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class CheckRoot {

    /**
     * Written only from the main-thread callback in isRooted. It holds the result of the most
     * recent check that has finished.
     */
    private static boolean isDeviceRooted;

    /**
     * Returns true as soon as the command writes at least one character to stdout; "which su"
     * prints a path only when it finds su. An IOException, for example when the executable is
     * missing, leaves the result false.
     */
    private static boolean executeShellCommand(String[] command) { // method to execute shell command
        boolean failed = false;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            InputStreamReader reader = new InputStreamReader(process.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(reader);
            while (bufferedReader.read() != -1) {
                failed = true;
            }
        } catch (IOException ignored) {
        } finally {
            if (process != null)
                process.destroy(); // destroy the shell command object
        }
        return failed;
    }

    private static boolean findBinary(String binaryName) { // Method to check various paths at which SU binary is available
        boolean found = false;
        // Checked in order, and the first existing su file ends the search.
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String place : places) {
            if (new File(place + binaryName).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }

    private static boolean hasChainfiresupersu(Context context) { // Method to check for the Chainfire SuperSU package
        return isPackageInstalled("eu.chainfire.supersu", context);
    }

    /**
     * File paths are checked first, then the shell, first with an absolute path to which and then
     * through PATH.
     */
    private static boolean hasSU() { // Method to check for the SU binary
        boolean answer = false;
        if (findBinary("su")) {
            answer = true;
        } else if (executeShellCommand(new String[]{"/system/xbin/which", "su"})) {
            answer = true;
        } else if (executeShellCommand(new String[]{"which", "su"})) {
            answer = true;
        }
        return answer;
    }

    private static boolean hasSuperuserAPK() {
        return new File("/system/app/Superuser.apk").exists();
    }

    private static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for packages that are not installed, so
            // reaching the next line means the package exists.
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The check is asynchronous, so the value returned here is whatever the flag held when the
     * call was made. The new result is stored later on the main thread, and an error leaves the
     * flag unchanged.
     */
    public static boolean isRooted(Context applicationContext) {

        Single.fromCallable(() -> checkForRoot(applicationContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (aBoolean) {
                            isDeviceRooted = aBoolean;
                            Toast.makeText(applicationContext, "Your device is rooted", Toast.LENGTH_LONG).show();
                        } else {
                            isDeviceRooted = aBoolean;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
        return isDeviceRooted;
    }

    private static boolean checkForRoot(Context applicationContext) {
        boolean isTestBuild = isTestBuild();
        boolean hasSuperuserAPK = hasSuperuserAPK();
        boolean hasChainfiresupersu = hasChainfiresupersu(applicationContext);
        boolean hasSU = hasSU();
        Log.d("RootChecker", "isTestBuild: " + isTestBuild + " hasSuperuserAPK: " + hasSuperuserAPK + " hasChainfiresupersu: " + hasChainfiresupersu + " hasSU: " + hasSU);
        // Every check runs, even when an earlier one is already true, so that all four values
        // appear in the debug log.
        return isTestBuild || hasSuperuserAPK || hasChainfiresupersu || hasSU;
    }

    private static boolean isTestBuild() {
        String tags = Build.TAGS;
        // Both "test-keys" and "debug-keys" must appear in the build tags; either one on its own
        // is not enough.
        return tags != null && tags.contains("test-keys") && tags.contains("debug-keys");
    }
}
