/*
 * A SubProgressMonitor that also carries an instance id, given at construction or later through
 * setInstanceId. It keeps a running sum of the work reported through worked before delegating each
 * report.
 */
package ncsa.tools.elf.core.progress;

import ncsa.tools.elf.core.IIdentifiable;
import ncsa.tools.elf.osgi.CoreActivator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.SubProgressMonitor;

public class LoggingSubProgressMonitor extends SubProgressMonitor implements IIdentifiable {
    private int sumWork = 0;
    private String id;
	
	public LoggingSubProgressMonitor(IProgressMonitor monitor, int ticks, int style, String id) {
		super(monitor, ticks, style);
		this.id = id;
	}
	public LoggingSubProgressMonitor(IProgressMonitor monitor, int ticks, String id) {
		super(monitor, ticks);
		this.id = id;		
	}
	public void beginTask(String name, int totalWork) {
		// The name and total go straight to the parent first, then to SubProgressMonitor, which
		// maps totalWork onto the ticks this child was allotted in the parent.
		super.getWrappedProgressMonitor().beginTask(name, totalWork);
    	super.beginTask(name, totalWork);
    }

    public void done() {
    	super.done();                    
    }
    
    public void worked(int workAmount) {
    	sumWork += workAmount;
    	super.worked(workAmount);
    }

	public String getInstanceId() {
		return id;
	}

	public Plugin getPlugin() {
		return CoreActivator.getDefault();
	}

	public void setInstanceId(String instanceId) {
		this.id = instanceId;
	}
}
