/*
 * Starts one Worker thread through Gate, passing second, first, second, then both callbacks.
 */
package app.store;

import unnamed.Gate;

public final class ThreadLauncher {

	public static void launch(String first, String second, Callback firstCallback, Callback secondCallback) {
		Gate.startThread(new Thread(new Worker(second, first, second, firstCallback, secondCallback)));
	}

}
