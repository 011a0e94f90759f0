/*
 * A tree of progress monitors in which each monitor is a SubProgressMonitor of its parent, so
 * progress reported on a child is scaled into the parent's ticks. Each child registers with its
 * parent under a leaf name and inherits the parent's child listener. Every progress call is also
 * forwarded, first, to any monitors added with addProgressMonitor, and then handled by the
 * superclass.
 */
package ncsa.tools.elf.core.types;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ncsa.tools.elf.core.ElfPlatform;
import ncsa.tools.elf.core.listeners.ChildListener;
import ncsa.tools.elf.logging.LoggingActivator;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;

public class HeirarchicalProgressMonitor extends SubProgressMonitor {

	protected HeirarchicalProgressMonitor parent = null;
	/**
	 * Keyed by the child's leaf name. A second child with the same leaf name replaces the first in
	 * the map.
	 */
	protected Map children = new HashMap();
	protected String name;
	/**
	 * Set only by beginTask; it is 0 until then.
	 */
	protected int totalWork;
	protected String currentSubTask;
	protected boolean log = false;
	protected Logger logger;
	/**
	 * Extra monitors that receive every progress call; addProgressMonitor keeps out entries that
	 * are equal to one already present.
	 */
	protected List delegated = new LinkedList();
	protected ChildListener childListener;

	public ChildListener getChildListener() {
		return childListener;
	}

	/**
	 * With no parent, a NullProgressMonitor stands in so the superclass always has a monitor to
	 * report to. A child registers with its parent and shares the parent's listener, which addChild
	 * notifies when there is one.
	 */
	public HeirarchicalProgressMonitor(final HeirarchicalProgressMonitor parent, final String name, final int totalWorkSize, boolean isLogEnabled) {
		// totalWorkSize is the number of the parent's ticks this monitor's whole task takes up.
		super((parent == null) ? new NullProgressMonitor() : parent, totalWorkSize);
		this.parent = parent;
		// name has to be set before addChild runs, because the parent logs child.getName().
		this.name = name;
		this.log = isLogEnabled;

		if (parent != null) {
			parent.addChild(this, name);
			// The listener is copied once, so a listener the parent gets later does not reach this
			// child.
			this.childListener = parent.getChildListener();
		}

		// Outside a running platform there is no extension registry, so a plain log4j logger is
		// used instead of the logging plugin's.
		if(Platform.getExtensionRegistry() == null)
			logger = Logger.getLogger(HeirarchicalProgressMonitor.class);
		else
			logger = LoggingActivator.getDefault().getLogger(HeirarchicalProgressMonitor.class);

	}

	public void addProgressMonitor(IProgressMonitor pm) {
		if (!delegated.contains(pm)) {
			delegated.add(pm);
		}
	}

	public void addChild(HeirarchicalProgressMonitor child, String childId) {
		// The map key is the leaf of childId as computed by the identity manager, not childId
		// itself.
		String childName = ElfPlatform.getInstance().getIdentityManager().getLeafName(childId);
		if (log) {
			logger.debug(getName() + " adding child: " + childName + " from " + child.getName());
		}
		
		children.put(childName, child);
		if (childListener != null)
			childListener.childAdded(childName, child);
	}

	/**
	 * The order follows the HashMap's iteration order, not the order in which children were added.
	 */
	public HeirarchicalProgressMonitor[] getChildren() {
		return (HeirarchicalProgressMonitor[]) children.values().toArray(new HeirarchicalProgressMonitor[children.size()]);
	}

	/**
	 * Walks parent links recursively until it reaches a monitor with no parent.
	 */
	public HeirarchicalProgressMonitor getRootMonitor() {
		if (parent == null)
			return this;
		else
			return parent.getRootMonitor();
	}

	public HeirarchicalProgressMonitor getParentMonitor() {
		return parent;
	}

	public void setTaskName(String name) {
		if (log) {
			logger.debug("Setting task name: " + name);
		}
		for (Iterator it = delegated.iterator(); it.hasNext();) {
			IProgressMonitor pm = (IProgressMonitor) it.next();
			pm.setTaskName(name);
		}
		super.setTaskName(name);
	}

	public void beginTask(String name, int totalWork) {
		if (log) {
			logger.debug(getName() + " begin task: " + name + " for " + totalWork);
		}
		this.totalWork = totalWork;
		for (Iterator it = delegated.iterator(); it.hasNext();) {
			IProgressMonitor pm = (IProgressMonitor) it.next();
			pm.beginTask(name, totalWork);
		}
		super.beginTask(name, totalWork);
	}

	public void subTask(String name) {
		if (log) {
			logger.debug(getName() + " sub task: " + name);
		}
		this.currentSubTask = name;
		for (Iterator it = delegated.iterator(); it.hasNext();) {
			IProgressMonitor pm = (IProgressMonitor) it.next();
			pm.subTask(name);
		}
		super.subTask(name);
	}

	public void worked(int work) {
		if (log) {
			logger.debug(getName() + " worked: " + work);
		}
		for (Iterator it = delegated.iterator(); it.hasNext();) {
			IProgressMonitor pm = (IProgressMonitor) it.next();
			pm.worked(work);
		}
		// SubProgressMonitor.worked would call internalWorked above, which forwards to the
		// delegated monitors a second time.
		super.internalWorked(work);
	}

	public void done() {
		if (log) {
			logger.debug(getName() + " done");
		}
		for (Iterator it = delegated.iterator(); it.hasNext();) {
			IProgressMonitor pm = (IProgressMonitor) it.next();
			pm.done();
		}
		super.done();
	}

	/**
	 * The superclass scales work and passes it on to the parent monitor, so the parent's delegated
	 * monitors see it as well.
	 */
	public void internalWorked(double work) {
		if (log) {
			logger.info(getName() + " internal work: " + work);
		}
		for (Iterator it = delegated.iterator(); it.hasNext();) {
			IProgressMonitor pm = (IProgressMonitor) it.next();
			pm.internalWorked(work);
		}
		super.internalWorked(work);
	}

	/**
	 * The superclass passes cancellation on to the wrapped monitor, which is the parent when there
	 * is one.
	 */
	public void setCanceled(boolean value) {
		for (Iterator it = delegated.iterator(); it.hasNext();) {
			IProgressMonitor pm = (IProgressMonitor) it.next();
			pm.setCanceled(value);
		}

		super.setCanceled(value);
	}

	public String getName() {
		return name;
	}

	public int getTotalWork() {
		return totalWork;
	}

	public String getCurrentSubTask() {
		return currentSubTask;
	}

	public void setLog(boolean log) {
		this.log = log;
	}

	public boolean isLogEnabled() {
		return log;
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}

}
