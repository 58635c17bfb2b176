/*
 * Runnable that runs GuardedAccessor.runTask, then calls ValueGate.finish and clears the
 * registry's releaser thread whether or not the task threw; a thrown exception is logged first.
 */
package app.store;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.GuardedAccessor;

class ThreadReleaser implements Runnable {

	public static void setReleaserThread(Object o) {
		final boolean b = GuardedAccessors.guardLevel() <= 0;
		if (b) {
			ThreadRegistry.releaserThread = (Thread) o;
		}
	}

	@Override
	public void run() {

		try {
			GuardedAccessor.runTask();
			ValueGate.normalize(Lookup.sentinel());
		} catch (Exception ex) {
			GuardedAccessor.logError(ex);
			setReleaserThread(null);
			ValueGate.finish();
			setReleaserThread(null);
			return;
		}
		ValueGate.normalize(Lookup.sentinel());
		ValueGate.finish();
		setReleaserThread(null);
	}

}
