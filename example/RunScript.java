import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import ncsa.tools.common.types.Configuration;
import ncsa.tools.elf.core.ElfPlatform;
import ncsa.tools.elf.core.ExecutionContainerModule;
import ncsa.tools.elf.core.IExecutionManager;
import ncsa.tools.elf.core.internal.ElfInternal;
import ncsa.tools.elf.core.types.ElfContainerScript;
import ncsa.tools.elf.core.utils.Progress;
import ncsa.tools.elf.core.utils.Status;

import org.apache.log4j.BasicConfigurator;
import org.dom4j.Element;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Plugin;

/**
 * Runs the container script named on the command line with one execution module of its own.
 */
public class RunScript {

	/**
	 * Reports the greeting of the script's configuration.
	 */
	static class Greeter extends ExecutionContainerModule {
		/**
		 * Holds null until resolve has run.
		 */
		private String greeting;

		protected String getModuleName() {
			return "greeter";
		}

		protected int getTotalWorked() {
			// One unit, matching the single monitor.worked(1) in wrappedActivate.
			return 1;
		}

		public void initialize() {
		}

		public void resolve(Configuration configuration) {
			// Configuration.getProperty returns null for an unknown name, so a script without a
			// greeting property makes this throw NullPointerException.
			greeting = configuration.getProperty("greeting").getValue();
		}

		protected void wrappedActivate(IProgressMonitor monitor) {
			Progress.progress(this, greeting);
			monitor.worked(1);
			Status.success(null);
		}

		public Element asElement() {
			return null;
		}

		public Plugin getPlugin() {
			return null;
		}
	}

	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		Properties props = new Properties();
		props.setProperty("identityManager.tag", "default");
		props.setProperty("identityManager.default.baseId", "elf://example");
		props.setProperty("eventListener.tag", "logging");
		ElfInternal elf = new ElfInternal();
		// The current directory serves as home, and configure also writes it into props as
		// bootstrap.home.
		elf.configure(new File("."), props);
		ElfPlatform.getInstance().setConfigurator(elf);

		IExecutionManager manager = ElfPlatform.getInstance().getExecutionManager();
		ElfContainerScript script = manager.createNewContainerScript("example");
		// Needs args[0]; with no argument this throws ArrayIndexOutOfBoundsException.
		script.initializeFromString(Files.readString(new File(args[0]).toPath()));
		script.addExecutionModule(new Greeter());
		// execute returns after the modules have run, or throws ActivationException when a module
		// fails or the run is cancelled.
		manager.execute(manager.createNewContainer(), script);
		// Read after execution, when the work directory module holds the directory the run used.
		System.out.println("Working directory: " + script.getWorkDirModule().getWorkingDirectory().getAbsolutePath());
	}
}
