/*
 * Collects the current app's uid and process name from several independent sources
 * (PackageManager, /proc files, the ps command and android.os.Process) and returns the raw
 * findings as strings or codes, so a caller can compare sources. The checkRunInVirtual methods
 * only report data and decide nothing. getUidByProc and formatPsUid feed checkRunInVirtualPs,
 * which filters ps output by the formatted uid. getUidCached and getProcessName keep their first
 * result in unsynchronized statics.
 */
package com.mt.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProcessUtil {

    /**
     * Used to split /proc status text into lines.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static String sUid;

    private static String sProcessName;

    public static String checkRunInVirtualFilesDir(Context ctx) {
        return ctx.getFilesDir().getAbsolutePath();
    }

    /**
     * check if this package is listed by the getInstalledPackages(0) api
     * @param ctx Android Context object
     * @return 1 means listed, 0 means not listed, 2 means unknown
     */
    public static int checkRunInVirtualInstalledPkgs(Context ctx) {
        try {
            final String pkgName = ctx.getPackageName();
            final List<PackageInfo> list = ctx.getPackageManager().getInstalledPackages(0);
            // Returns 1 on the first package-name match, 0 when none matches, and 2 on any
            // exception.
            for (PackageInfo info : list) {
                if (pkgName.equals(info.packageName)) {
                    return 1;
                }
            }
            return 0;
        } catch (Exception e) {
            return 2;
        }
    }

    public static String checkRunInVirtualPs(Context ctx) {
        InputStream is = null;
        Process process = null;
        try {
            String myUid = getUidByProc();
            // A uid that cannot be parsed becomes null here and is then compared against every ps
            // row.
            myUid = formatPsUid(myUid);

            process = Runtime.getRuntime().exec("ps -c -p -P");
            is = process.getInputStream();
            List<String> lines = StringUtil.readLines(is);

            List<String> list = new ArrayList<String>();
            for (String line : lines) {
                // Columns are split on runs of whitespace; the first is the user and the last is
                // taken as the process name.
                String[] values = line.split("\\s+");
                String uid = StringUtil.stringAt(values, 0, null);
                if (StringUtil.equals(uid, myUid)) {
                    String pkgName = values[values.length - 1];
                    // Skips the ps process itself and entries whose last column contains a slash,
                    // keeping only package-style names.
                    if (pkgName == null || "ps".equals(pkgName) || pkgName.contains("/")) {
                        continue;
                    }
                    list.add(values[values.length - 1]);
                }
            }
            // Sorting makes the joined result independent of ps output order.
            Collections.sort(list);
            return StringUtil.join(list, ",");
        } catch (Exception e) {
            return null;
        } finally {
            IOUtil.closeQuietly(is);
            if (process != null) {
                // Destroyed in finally so the child process does not outlive the call, even when
                // reading fails.
                process.destroy();
            }
        }
    }

    public static String checkRunInVirtualUids(Context ctx) {
        String pmUid = getUidByPm(ctx);
        String procUid = getUidByProc();
        String apiUid = Integer.toString(android.os.Process.myUid());

        return StringUtil.join(new String[] { pmUid, procUid, apiUid }, ",");
    }

    public static String formatPsUid(String uid) {
        // app uids start at 10000; ps shows uid 10079 as u0_a79
        try {
            // Subtracts the 10000 app-uid base; a uid below it gives a negative suffix, so "1000"
            // becomes "u0_a-9000", and non-numeric or null input returns null.
            long ps_uid = Integer.parseInt(uid) - 10000;
            return "u0_a" + ps_uid;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getProcessName(Context ctx)
    {
        if(sProcessName != null)
        {
            return sProcessName;
        }

        // An empty string from /proc falls back to the running-process list; whatever string
        // results, including "", is cached because only null skips the cache.
        sProcessName = getProcessNameByProc();

        if(StringUtil.isEmpty(sProcessName))
        {
            sProcessName = getProcessNameByRunningApp(ctx);
        }

        return sProcessName;
    }

    public static String getProcessNameByProc()
    {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(new File("/proc/" + android.os.Process.myPid() + "/cmdline")));
            String processName = reader.readLine();
            // cmdline is NUL-separated; trim removes leading and trailing control characters such
            // as trailing NUL padding, but not interior separators.
            processName = processName.trim();
            return processName;
        } catch (Exception e) {
        } finally {
            IOUtil.closeQuietly(reader);
        }

        return "";
    }

    public static String getProcessNameByRunningApp(Context ctx)
    {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
            // A null process list throws into the catch and gives "".
            for(ActivityManager.RunningAppProcessInfo procInfo : procList) {
                if(procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        } catch (Exception e) {
        }

        return "";
    }

    @SuppressWarnings("deprecation")
    public static String getUid(Context ctx) {
        // Sources are tried in order (PackageManager, /proc status, then the API uid), so the last
        // one always yields a value.
        String uid = getUidByPm(ctx);
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }
        uid = getUidByProc();
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }
        return Integer.toString(android.os.Process.myUid());
    }

    public static String getUidByPm(Context ctx) {
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), 0);
            return Integer.toString(info.uid);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getUidByProc() {
        try {
            String filePath = "/proc/" + android.os.Process.myPid() + "/status";
            File file = new File(filePath);
            String text = StringUtil.toString(file, "utf-8");

            if (TextUtils.isEmpty(text)) {
                return null;
            }
            String[] lines = text.split(LINE_SEPARATOR);
            for (String line : lines) {
                if (line.contains("Uid:")) {
                    // The first number after "Uid:" is the real uid; null is returned when the
                    // file is empty or has no such line.
                    return StringUtil.stringAt(line.split("\\s+"), 1, null);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Unsynchronized cache, so concurrent first calls may each compute and store the uid.
     */
    public static String getUidCached(Context ctx) {
        if (sUid != null) {
            return sUid;
        }
        sUid = getUid(ctx);
        return sUid;
    }
}
