// Stand-in for the channel SDK: hears that the game may exit.
package com.gzyouai.fengniao.sdk.framework;

public interface PoolExitListener {
	void onExitGame();
}
