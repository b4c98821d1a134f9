/*
 * Assigns the device a bucket from 0 to 99, read from a debug file on external storage when
 * present, or else derived from a hash of device identifiers.
 */
package com.mt.common.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class BucketIdUtil {
	public static final String BUCKET_ID_DEBUG_FILE = "debug_bucket_id.txt";

	public static int getBucketId(final Context context) {
		try {
			File debugFile = new File(Environment.getExternalStorageDirectory(),
					BUCKET_ID_DEBUG_FILE);
			if (debugFile.exists()) {
				// A file holding "7" forces bucket 7; unparsable content falls through to the
				// hash.
				return Integer.parseInt(StringUtil.toString(debugFile,
						"utf-8").trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			String str = Build.SERIAL + "_"
					+ AndroidUtil.getAndroidId(context);
			// Four hex digits give 0 to 65535, and scaling by 100/65536 maps that to 0..99: "8000"
			// is 32768, giving 50.
			return (Integer.parseInt(
					Md5.md5(str.getBytes("utf-8")).substring(0, 4), 16) * 100) / 65536;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
}
