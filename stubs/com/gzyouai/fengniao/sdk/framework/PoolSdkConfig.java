// Stand-in for the channel SDK: the channel's config, read from poolsdk.properties in the app's files dir.
package com.gzyouai.fengniao.sdk.framework;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PoolSdkConfig {
	private static final Properties config = new Properties();

	/** Reads the config afresh; false when the file is not there. */
	public static boolean readPoolSdkConfigData(Context context) {
		config.clear();
		try (InputStream in = new FileInputStream(new File(context.getFilesDir(), "poolsdk.properties"))) {
			config.load(in);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static String getConfigByKey(String key) { return config.getProperty(key); }
}
