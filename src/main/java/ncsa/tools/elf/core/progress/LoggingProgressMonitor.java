/*
 * A progress monitor that ignores task starts, work reports and completion. It keeps
 * NullProgressMonitor's cancellation flag plus an instance id, which ElfContainer's job assigns
 * when the monitor is identifiable.
 */
package ncsa.tools.elf.core.progress;

import ncsa.tools.elf.core.IIdentifiable;
import ncsa.tools.elf.osgi.CoreActivator;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Plugin;

public class LoggingProgressMonitor extends NullProgressMonitor implements IIdentifiable{
    private String id;
    
    public void beginTask(String name, int totalWork) {
    }

    public void done() {
    }

    public void worked(int workAmount) {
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
