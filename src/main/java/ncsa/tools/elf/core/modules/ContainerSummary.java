/*
 * A post-execution container module with no settings. Activation reports one unit of work, which
 * matches getTotalWorked, and any element input is ignored.
 */
package ncsa.tools.elf.core.modules;

import ncsa.tools.elf.core.PostExecutionContainerModule;
import ncsa.tools.elf.core.exceptions.ActivationException;
import ncsa.tools.elf.core.exceptions.InitializationException;
import ncsa.tools.elf.osgi.CoreActivator;

import org.dom4j.Element;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Plugin;

public class ContainerSummary extends PostExecutionContainerModule {
    private int totalWorked = 1;
    
    public void initialize() throws InitializationException {
    }

    /**
     * Returns the total work to be done.
     */
    protected int getTotalWorked() {
        return totalWorked;
    }

    protected void wrappedActivate(IProgressMonitor monitor)
            throws ActivationException {
    	// The single tick equals the totalWorked of 1.
    	monitor.worked(1);
    }

    public Element asElement() {
        // No element is produced for this module, so callers get null rather than an empty
        // element.
        return null;
    }

    public void initializeFromElement(Element element) {
    }

	public Plugin getPlugin() {
		return CoreActivator.getDefault();
	}

	protected String getModuleName() {
		return "ContainerSummary";
	}
}
