/*
 * A pre-execution container module with no settings of its own. It serializes to an empty
 * container-description element, ignores any element it is given, and on activation reports the
 * single unit of work it declares through getTotalWorked.
 */
package ncsa.tools.elf.core.modules;

import ncsa.tools.elf.core.PreExecutionContainerModule;
import ncsa.tools.elf.core.exceptions.ActivationException;
import ncsa.tools.elf.core.exceptions.InitializationException;
import ncsa.tools.elf.osgi.CoreActivator;

import org.dom4j.Element;
import org.dom4j.tree.DefaultElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Plugin;

public class ContainerDescription extends PreExecutionContainerModule {
    public static final String ID = ContainerDescription.class.getName();
    public static final String TAG_SELF = "container-description";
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
    	// One tick here matches the value getTotalWorked reports.
    	monitor.worked(1);
    }

    public Element asElement() {
        return new DefaultElement(TAG_SELF);
    }

    public void initializeFromElement(Element element) {
    }

	public Plugin getPlugin() {
		return CoreActivator.getDefault();
	}

	protected String getModuleName() {
		// This differs from TAG_SELF: this string is the module name, while TAG_SELF is the XML
		// tag used by asElement.
		return "ContainerDescription";
	}    
}
