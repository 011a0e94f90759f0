/*
 * Runs scripts end to end through the platform's execution manager. The tests check the working
 * directory and which module progress monitors exist, and how a module failure, a cancellation or
 * an interrupt of the waiting caller ends the run. createScript gives each test a fresh container
 * and script. load fills the script with bootstrap.home set to the temporary directory, a workdir
 * with subdirectory run1, a ContainerDescription pre-execution module, the CallerModule and a
 * ContainerSummary post-execution module. CallerModule records the monitor tree while it runs and,
 * depending on its fields, fails, cancels the container or interrupts the waiting thread.
 */
package ncsa.tools.elf.core.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ncsa.tools.elf.core.ElfPlatform;
import ncsa.tools.elf.core.ExecutionContainerModule;
import ncsa.tools.elf.core.IExecutionManager;
import ncsa.tools.elf.core.TestPlatform;
import ncsa.tools.elf.core.exceptions.ActivationException;
import ncsa.tools.elf.core.modules.ContainerSummary;

import org.dom4j.Element;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ElfContainerTest {
	@TempDir
	File temp;

	private IExecutionManager manager;
	private ElfContainer container;
	private ElfContainerScript script;
	/**
	 * One instance serves every run within a test, so later runs must reset the fields that
	 * earlier runs set.
	 */
	private CallerModule caller = new CallerModule();

	/**
	 * An execution module of the caller's: notes which module monitors exist when it runs, then
	 * cancels the container or fails when asked to.
	 */
	class CallerModule extends ExecutionContainerModule {
		/**
		 * Monitor names are ids of the form scriptId&containerModule=Name.
		 */
		List monitorsAtActivation = new ArrayList();
		HeirarchicalProgressMonitor root;
		boolean cancel;
		Thread waiter;
		ActivationException failure;

		protected String getModuleName() {
			return "caller";
		}

		protected int getTotalWorked() {
			return 1;
		}

		public void initialize() {
		}

		protected void wrappedActivate(IProgressMonitor monitor) throws ActivationException {
			// The cast holds because the module is handed a HeirarchicalProgressMonitor, and its
			// root gives access to the sibling monitors.
			root = ((HeirarchicalProgressMonitor) monitor).getRootMonitor();
			monitorsAtActivation = monitorNames();
			// Interrupts the caller once it waits for the job, and outlasts the interrupt.
			if (waiter != null) {
				try {
					// The loop polls the waiter's stack until the waiter is inside Job.join, so
					// the interrupt arrives while the caller is waiting for the job and not
					// before. The 300 ms sleep keeps the module running after the interrupt.
					while (!Arrays.toString(waiter.getStackTrace()).contains("Job.join("))
						Thread.sleep(1);
					waiter.interrupt();
					Thread.sleep(300);
				} catch (InterruptedException e) {
				}
			}
			// Cancels the container of the current run from inside one of its modules.
			if (cancel)
				container.cancel();
			if (failure != null)
				throw failure;
		}

		/**
		 * Reads the root's children at the time of the call, so after the run it also shows
		 * monitors added later, such as ContainerSummary's.
		 */
		List monitorNames() {
			List names = new ArrayList();
			HeirarchicalProgressMonitor[] children = root.getChildren();
			for (int i = 0; i < children.length; i++)
				names.add(children[i].getName());
			return names;
		}

		public Element asElement() {
			return null;
		}

		public Plugin getPlugin() {
			return null;
		}
	}

	@BeforeEach
	public void createScript() throws Exception {
		TestPlatform.configure();
		manager = ElfPlatform.getInstance().getExecutionManager();
		container = manager.createNewContainer();
		script = manager.createNewContainerScript("demo");
	}

	/**
	 * The run's directory becomes workPath/run1.
	 */
	private void load(String workPath) throws Exception {
		script.initializeFromString("<elf><configuration><property name=\"bootstrap.home\" value=\"" + temp
				+ "\"/></configuration><workdir subdir=\"run1\"><path>" + workPath + "</path></workdir>"
				+ "<container-description/></elf>");
		script.addExecutionModule(caller);
		script.addPostExecutionModule(new ContainerSummary());
	}

	private String moduleId(String name) {
		// Builds the id scheme of module monitors: the script id, then &containerModule= and the
		// module name.
		return script.getInstanceId() + "&containerModule=" + name;
	}

	@Test
	public void runsTheScriptInItsWorkingDirectory() throws Exception {
		load(temp + "/work");
		manager.execute(container, script);

		File workDir = new File(temp, "work/run1");
		assertTrue(workDir.isDirectory());
		assertEquals(workDir.getAbsolutePath(),
				script.getConfigurationModule().getConfiguration().getProperty("base.working.dir").getValue());
		// While caller runs, only ContainerDescription and caller have monitors;
		// ContainerSummary's monitor appears only after the run.
		assertEquals(2, caller.monitorsAtActivation.size());
		assertTrue(caller.monitorsAtActivation.contains(moduleId("ContainerDescription")));
		assertTrue(caller.monitorsAtActivation.contains(moduleId("caller")));
		assertTrue(caller.monitorNames().contains(moduleId("ContainerSummary")));
		assertNull(container.getFailure());
	}

	@Test
	public void failuresAndCancellationStopTheRun() throws Exception {
		load(temp + "/work");
		caller.failure = new ActivationException(7, "module failed");
		// execute rethrows the module's own exception object and also stores it as the container's
		// failure, and the post-execution ContainerSummary never runs.
		ActivationException thrown = assertThrows(ActivationException.class, () -> manager.execute(container, script));
		assertSame(caller.failure, thrown);
		assertSame(thrown, container.getFailure());
		assertFalse(caller.monitorNames().contains(moduleId("ContainerSummary")));

		caller.failure = null;
		caller.cancel = true;
		container = manager.createNewContainer();
		thrown = assertThrows(ActivationException.class, () -> manager.execute(container, script));
		// A cancelled run also ends in ActivationException, here with the message Cancelled, and
		// it skips ContainerSummary.
		assertEquals("Cancelled", thrown.getMessage());
		assertFalse(caller.monitorNames().contains(moduleId("ContainerSummary")));

		caller.cancel = false;
		caller.waiter = Thread.currentThread();
		container = manager.createNewContainer();
		thrown = assertThrows(ActivationException.class, () -> manager.execute(container, script));
		// Thread.interrupted both reads and clears the flag, so the interrupt does not carry into
		// later tests.
		assertTrue(Thread.interrupted());
		assertSame(thrown, container.getFailure());
		// Waits for every job to end, because execute returned while the module's job could still
		// be sleeping.
		Job.getJobManager().join(null, null);
	}

	@Test
	public void aWorkingDirectoryUnderAFileFails() throws Exception {
		File file = new File(temp, "file");
		assertTrue(file.createNewFile());
		// A directory cannot be created under a regular file, so making file/work/run1 fails, and
		// the run ends with error code 1.
		load(file + "/work");
		ActivationException thrown = assertThrows(ActivationException.class, () -> manager.execute(container, script));
		assertEquals(1, thrown.getErrorCode());
		assertSame(thrown, container.getFailure());
	}
}
