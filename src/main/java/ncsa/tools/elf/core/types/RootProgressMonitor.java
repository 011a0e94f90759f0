/*
 * The top of a progress monitor tree, always named "root", with 100 ticks reported to a
 * NullProgressMonitor and a child listener that every child inherits.
 */
package ncsa.tools.elf.core.types;

import ncsa.tools.elf.core.listeners.ChildListener;

public class RootProgressMonitor extends HeirarchicalProgressMonitor  {

	public RootProgressMonitor(boolean isLogEnabled) {
		super(null, "root", 100, isLogEnabled);
		this.log = isLogEnabled;
		this.name = "root";
		// This listener does nothing, so without one passed in, child additions are simply
		// ignored.
		childListener = new MyChildListener();
	}
	
	public RootProgressMonitor(boolean isLogEnabled, ChildListener childListener) {
		super(null, "root", 100, isLogEnabled);
		this.log = isLogEnabled;
		// May be null, and then no one is notified when a child monitor is added.
		this.childListener = childListener;
	}

	protected void init() {

	}

	private class MyChildListener implements ChildListener {
		public MyChildListener() {			
		}

		public void childAdded(String id,
				HeirarchicalProgressMonitor childMonitor) {		
		}
	}

}
