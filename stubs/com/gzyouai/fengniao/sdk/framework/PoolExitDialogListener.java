// Stand-in for the channel SDK: hears the answer of the exit dialog, 1 to exit.
package com.gzyouai.fengniao.sdk.framework;

public interface PoolExitDialogListener {
	void onDialogResult(int type, String msg);
}
