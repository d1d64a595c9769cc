/*
 * Answers two yes/no questions about the device and the running process, and reads device
 * identifiers through system services. isDeviceCompromised joins four file, build-tag and command
 * checks for signs of root access. isHookedByFramework joins three checks of installed packages,
 * mapped libraries and the call stack. Both use short-circuit ||, so a later check runs only when
 * the earlier ones return false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceSecurity {
	
	public static boolean isDeviceCompromised() {
		return hasTestKeys() || hasSuperuserApk() || hasSuBinary()
				|| hasSuCommand();
	}

	public static boolean isHookedByFramework(Context context) {
		return hasXposedInstaller(context) || hasSubstrateMaps()
				|| hasHookStackTrace();
	}

	/**
	 * Returns whatever TelephonyManager.getDeviceId reports, which may be null.
	 */
	public static String getDeviceId2(Context param) {

		TelephonyManager telMan = null;
		String result = null;

		telMan = (TelephonyManager) param
				.getSystemService(Context.TELEPHONY_SERVICE);
		result = telMan.getDeviceId();

		return result;
	}

	public static String getMacAddress(Context param) {

		String result = "";
		WifiManager wm = null;
		WifiInfo wi = null;

		// To get mac address.
		wm = (WifiManager) param.getSystemService(Context.WIFI_SERVICE);
		// A missing service or missing connection info gives an empty string rather than null.
		wi = wm == null ? null : wm.getConnectionInfo();
		result = wi != null ? wi.getMacAddress() : "";

		return result;
	}

	private static boolean hasTestKeys() {
		String buildTags = Build.TAGS;
		// Build.TAGS can be null, so it is checked before the substring test.
		return buildTags != null && buildTags.contains("test-keys");
	}

	private static boolean hasSuperuserApk() {
		return new File("/system/app/Superuser.apk").exists();
	}

	private static boolean hasSuBinary() {
		String[] paths = new String[] { "/sbin/su", "/system/bin/su",
				"/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su",
				"/system/sd/xbin/su", "/system/bin/failsafe/su",
				"/data/local/su" };

		// Returns on the first path that exists.
		for (String path : paths) {
			if (new File(path).exists()) {
				return true;
			}
		}

		return false;
	}

	private static boolean hasSuCommand() {
		Process process = null;
		try {
			// which prints a path when su is found and nothing otherwise, so any first output line
			// counts as found. A failed launch or read falls into the catch and returns false.
			process = Runtime.getRuntime().exec(new String[] { "which", "su" });
			BufferedReader in = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			String line = in.readLine();
			return line != null;
		} catch (Throwable e) {
			// a failed lookup counts as no su binary
		} finally {
			// Runs after the return inside try as well, so the child process is destroyed on every
			// path.
			if (process != null) {
				process.destroy();
			}
		}

		return false;
	}

	/*
	 * Looks for an installed Xposed installer or Cydia Substrate package.
	 */
	private static boolean hasXposedInstaller(Context context) {
		boolean isHook = false;
		List<ApplicationInfo> installedPackages = context.getPackageManager()
				.getInstalledApplications(PackageManager.GET_META_DATA);
		// Stops at the first installed package whose full name equals either name.
		for (ApplicationInfo pkg : installedPackages) {
			if (pkg.packageName.equals("de.robv.android.xposed.installer")) {
				isHook = true;
				break;
			}

			if (pkg.packageName.equals("com.saurik.substrate")) {
				isHook = true;
				break;
			}
		}
		return isHook;
	}

	/*
	 * Scans the memory maps of this process for libraries loaded by Cydia
	 * Substrate or Xposed.
	 */
	private static boolean hasSubstrateMaps() {
		Set<String> libraries = new HashSet<String>();
		int pid = android.os.Process.myPid();
		String mapsFile = "/proc/" + pid + "/maps";
		boolean isHook = false;
		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new FileReader(mapsFile));
			String line;
			while ((line = reader.readLine()) != null) {

				// Each maps line ends with the mapped file's path, and the text after the last
				// space is taken as that path. The set drops the repeats that come from several
				// mappings of one file.
				if (line.endsWith(".so") || line.endsWith(".jar")) {
					int n = line.lastIndexOf(" ");
					libraries.add(line.substring(n + 1));
				}
			}

			// Uses contains on the whole path, so the names may appear anywhere in it.
			for (String library : libraries) {
				if (library.contains("com.saurik.substrate")) {
					isHook = true;
					break;
				}

				if (library.contains("XposedBridge.jar")) {
					isHook = true;
					break;
				}
			}

		} catch (Exception e) {
			// A read failure is only logged. Matching runs after the loop, so the method then
			// returns false.
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					// closing failure does not change the result
				}
			}
		}
		return isHook;
	}

	/*
	 * Inspects the current stack trace for frames added by Cydia Substrate or
	 * Xposed, or for ZygoteInit appearing twice.
	 */
	private static boolean hasHookStackTrace() {
		boolean isHook = false;
		int zygoteInitCount = 0;
		try {
			// The exception is thrown and caught only to capture the current call stack.
			throw new Exception("Detect hook");
		} catch (Exception e) {
			for (StackTraceElement stackTraceElement : e.getStackTrace()) {
				if (stackTraceElement.getClassName().equals(
						"com.android.internal.os.ZygoteInit")) {
					zygoteInitCount++;
					// One ZygoteInit frame is passed over. The second one sets the flag.
					if (zygoteInitCount == 2) {
						isHook = true;
						break;
					}
				}

				if (stackTraceElement.getClassName().equals(
						"com.saurik.substrate.MS$2")
						&& stackTraceElement.getMethodName().equals("invoke")) {
					isHook = true;
					break;
				}

				if (stackTraceElement.getClassName().equals(
						"de.robv.android.xposed.XposedBridge")
						&& stackTraceElement.getMethodName().equals("main")) {
					isHook = true;
					break;
				}

				if (stackTraceElement.getClassName().equals(
						"de.robv.android.xposed.XposedBridge")
						&& stackTraceElement.getMethodName().equals(
								"handleHookedMethod")) {
					isHook = true;
					break;
				}
			}
		}
		return isHook;
	}

	public static String getSubscriberId2(Context param) {

		TelephonyManager telMan = null;
		String result = null;

		telMan = (TelephonyManager) param
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Follows the same pattern as getDeviceId2 and returns getSubscriberId, which may be null.
		result = telMan.getSubscriberId();

		return result;
	}
}
