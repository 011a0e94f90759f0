/*
 * Base for container modules. activate opens a progress-monitor task named by getModuleName and
 * sized by getTotalWorked, then runs the subclass's wrappedActivate inside it. Each module also
 * keeps an instance id, and stores its ElfContainerScript for subclasses to use.
 */
package ncsa.tools.elf.core;

import ncsa.tools.common.resolvable.Resolvable;
import ncsa.tools.common.resolvable.exceptions.PropertyResolutionException;
import ncsa.tools.common.types.BaseNode;
import ncsa.tools.common.types.Configuration;
import ncsa.tools.elf.core.exceptions.ActivationException;
import ncsa.tools.elf.core.types.ElfContainerScript;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class BaseContainerModule extends BaseNode implements ContainerModule, Resolvable {

	protected String id;
	protected ElfContainerScript containerScript;
	
	public void activate(IProgressMonitor progressMonitor) throws ActivationException {
		progressMonitor.beginTask(getModuleName(), getTotalWorked());
		try {
			wrappedActivate(progressMonitor);
		}
		catch(ActivationException e) {
			throw e;
		}
		finally {
			// Runs whether wrappedActivate returns or throws, so the monitor task is closed on
			// every path.
			progressMonitor.done();
		}
	}


	/**
	 * Does nothing here, so a module resolves no properties unless a subclass overrides this.
	 */
	public void resolve(Configuration configuration) throws PropertyResolutionException {
	}


	public String getInstanceId() {
		return id;
	}

	public void setInstanceId(String id) {
		this.id = id;
	}


	public String getName() {
		return getModuleName();
	}

	public void setContainerScript(ElfContainerScript containerScript) {
		this.containerScript = containerScript;
	}
	
	protected abstract int getTotalWorked();
	protected abstract void wrappedActivate(IProgressMonitor progressMonitor) throws ActivationException;
	protected abstract String getModuleName();
}
