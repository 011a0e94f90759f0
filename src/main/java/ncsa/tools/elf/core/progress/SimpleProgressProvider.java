/*
 * ElfContainer.initialize installs this as the job manager's progress provider. Every job and
 * every default request gets its own new RootProgressMonitor, so no monitor is shared.
 */
package ncsa.tools.elf.core.progress;

import ncsa.tools.elf.core.types.RootProgressMonitor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.ProgressProvider;

public class SimpleProgressProvider extends ProgressProvider {
    public IProgressMonitor createMonitor(Job job) {
    	return new RootProgressMonitor(false);
    }

    public IProgressMonitor getDefaultMonitor() {
    	return new RootProgressMonitor(false);
    }
}
