/*
 * Runs a container script as one Eclipse job. initialize installs the progress provider and hands
 * the script its configuration; start then schedules the job and blocks until it ends. Inside the
 * job, the work-directory module (if present) activates first, followed by the pre-execution,
 * execution and post-execution lists, each module getting a child monitor with a share of the
 * ticks. An ERROR result is turned back into an ActivationException on the calling thread.
 */
package ncsa.tools.elf.core.types;

import java.util.Iterator;
import java.util.List;

import ncsa.tools.common.types.Configuration;
import ncsa.tools.elf.core.Container;
import ncsa.tools.elf.core.ContainerModule;
import ncsa.tools.elf.core.ContainerScript;
import ncsa.tools.elf.core.IIdentifiable;
import ncsa.tools.elf.core.exceptions.ActivationException;
import ncsa.tools.elf.core.exceptions.ErrorCodeException;
import ncsa.tools.elf.core.exceptions.InitializationException;
import ncsa.tools.elf.core.modules.WorkDirModule;
import ncsa.tools.elf.core.progress.SimpleProgressProvider;
import ncsa.tools.elf.core.utils.Debug;
import ncsa.tools.elf.logging.LoggingActivator;
import ncsa.tools.elf.osgi.CoreActivator;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * The Elf Container.
 *
 */
public class ElfContainer implements Container, IIdentifiable {
	private final Logger logger = LoggingActivator.getDefault().getLogger(ElfContainer.class);
	
    private Configuration containerConfiguration;
    protected ElfContainerScript containerScript;
    private String name = "elf-container";
    private String id;
    private Job elfJob;
    /**
     * Set only by start when activation fails, and never cleared, so it survives later successful
     * runs.
     */
    private ErrorCodeException failure;
    
    public ElfContainer() {
        
    }
    
	public ElfContainer(ElfContainerScript containerScript) {
		this.containerScript = containerScript;
	}

	/**
	 * Cancels the container.
	 */
    public void cancel() {
    	// Valid only after start has created the job; startModules notices the cancellation before
    	// each phase.
    	elfJob.cancel();
    }
    
    /**
     * @see ncsa.tools.elf.core.Container#setContainerScript(ncsa.tools.elf.core.ContainerScript)
     */    
	public void setContainerScript(ContainerScript script) {
        this.containerScript = (ElfContainerScript)script;
	}

    /**
     * Initializes all container modules.
     */
	public void initialize() throws InitializationException {
		// This must run before start, since the job's run method receives its monitor from this
		// provider.
		Job.getJobManager().setProgressProvider(new SimpleProgressProvider());		
		
		// The configuration set through setContainerConfiguration reaches the script here, before
		// the script initializes its modules.
		containerScript.setStandardConfiguration(containerConfiguration);
		containerScript.initialize();
        
		Debug.debug(this, "Container initialized successfully");
	}

    /**
     * Starts the main container thread which activates all container modules.
     */
	public void start()
			throws ActivationException {
		try {
			wrappedStart();
		} catch (ActivationException e) {
			// The failure is recorded before rethrowing, so callers holding only the container can
			// read it later through getFailure.
			failure = e;
			throw e;
		}
	}
    
    /**
     * This is the main container thread which activates all the container modules. 
     */
    protected IStatus wrappedStart() throws ActivationException {
		elfJob = new Job("Elf Container") {
			protected IStatus run(IProgressMonitor monitor) {

				if(monitor instanceof IIdentifiable) {
					((IIdentifiable)monitor).setInstanceId(id);
				}
				monitor.beginTask("Activating script modules", containerScript.getTotalModuleCount());
	
				try {
					// The cast expects the provider's monitor type. A failed cast, like any other
					// throwable, becomes an ERROR status below.
					activateScriptModules((HeirarchicalProgressMonitor)monitor);
				} catch (ActivationException ae) {
					return new Status(IStatus.ERROR, "ncsa.tools.elf.container", 1, "Failed activating container module", ae);
				} catch (Throwable t) {
					return new Status(IStatus.ERROR, "ncsa.tools.elf.container", 1, "Caught unknown exception", t);
				} finally {
					monitor.done();
				}
							
				return Status.OK_STATUS;
			}
		};
		
		elfJob.schedule();

		try {
			// Blocks the caller until run returns, so start is synchronous even though it uses a
			// job.
			elfJob.join();
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
			throw new ActivationException(1, "Interrupted while waiting for the container", ie);
		}

		IStatus status = elfJob.getResult();

		if(status.getSeverity() == IStatus.ERROR) {
			Debug.error(this, "Container had exception", status.getException());
			logger.debug("Exception is of type: " + status.getException().getClass());

			// An ActivationException from a module is rethrown as is; anything else is wrapped
			// with code 1.
			if(status.getException() instanceof ActivationException) {
				throw (ActivationException)status.getException();
			} else {
				throw new ActivationException(1, "Caught this", status.getException());
			}
		}
		

		return status;
	}

	/**
     * Returns the instance id of the container
     */
	public String getInstanceId() {
		return id;
	}

	public Plugin getPlugin() {
		return CoreActivator.getDefault();
	}

	public void setInstanceId(String instanceId) {
		this.id = instanceId;
	}

	/**
	 * Returns the container name
	 */
	public String getName() {
		return name;
	}

	public Configuration getContainerConfiguration() {
		return containerConfiguration;
	}

	public void setContainerConfiguration(Configuration containerConfiguration) {
		this.containerConfiguration = containerConfiguration;
	}

    /**
     * Activates all container modules
     */
	protected void activateScriptModules(HeirarchicalProgressMonitor monitor)
			throws ActivationException {
		// do the work directory activation first
        WorkDirModule workDirModule = containerScript.getWorkDirModule();
        if ( workDirModule != null) workDirModule.activate(monitor);
		int totalWork = monitor.getTotalWork();
		int preWork = 0;
		int postWork = 0;

		if (containerScript.getPreExecutionModules().size() > 0) {
			// Each non-empty side phase takes 5% of what remains, rounded down. For example, with
			// 100 ticks and both phases present, pre gets 5, then post gets floor(95*0.05)=4,
			// leaving 91 for execution. With 10 ticks, both side phases get 0.
			preWork = (int) Math.floor(totalWork * .05);
			totalWork -= preWork;
		}

		if (containerScript.getPostExecutionModules().size() > 0) {
			postWork = (int) Math.floor(totalWork * .05);
			totalWork -= postWork;
		}

		startModules(monitor, containerScript.getPreExecutionModules(), preWork);
		startModules(monitor, containerScript.getExecutionModules(), totalWork);
		startModules(monitor, containerScript.getPostExecutionModules(),
				postWork);
	}

    /**
     * Helper method to activate module and update progress monitor.
     */
	private void startModules(HeirarchicalProgressMonitor monitor,
			List moduleList, int totalWork) throws ActivationException {
		// Cancellation is checked only here, once per phase, and not between individual modules.
		if ( monitor.isCanceled() ) {
			throw new ActivationException( 1 , "Cancelled");
		} 
		
		int size = moduleList.size();

		if (size == 0) {
			return;
		}

		// This is integer division, so the remainder is never assigned: 91 ticks over 3 modules
		// gives 30 each, leaving 1 unused.
		int work = (int) Math.floor(totalWork / size);
		Iterator iter = moduleList.iterator();
		while (iter.hasNext()) {
			ContainerModule containerModule = (ContainerModule) iter.next();
			containerModule.setContainerScript(containerScript);
			String moduleId = containerModule.getInstanceId();
			// Each module gets its own child monitor, tagged with its instance id and sharing the
			// parent's log.
			containerModule.activate(new HeirarchicalProgressMonitor(monitor, moduleId, work, monitor.log));
		}
	}
	
	public ErrorCodeException getFailure() {
		return failure;
	}
	

}
