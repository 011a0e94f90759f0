package ncsa.tools.elf.core.listeners;

import ncsa.tools.elf.core.types.HeirarchicalProgressMonitor;

/**
 * Tags pick out a parent/child model, and implementations ignore unknown tags.
 */
public interface ChildListener {
	/**
	 * Called when a new child is added to a heirarchical progress monitor.
	 * tags are used to recognize a particular parent/child model. Unknown or
	 * unimplemented models are ignored.
	 * 
	 * @param tag
	 * @param monitor
	 */
	public void childAdded( String tag, HeirarchicalProgressMonitor monitor) ;
	
}
