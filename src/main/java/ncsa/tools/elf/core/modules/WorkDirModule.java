/*
 * Decides which directory the container runs in and creates it on activation. The directory is
 * either fixed directly by setDir or, when none was fixed, computed in resolve by the WorkDir
 * helper from a default base. resolve then publishes the absolute path as the base.working.dir
 * property. resolve or setDir must therefore run before activation, because wrappedActivate
 * dereferences workingDirectory.
 */
package ncsa.tools.elf.core.modules;

import java.io.File;
import java.util.List;

import ncsa.tools.common.resolvable.exceptions.PropertyResolutionException;
import ncsa.tools.common.types.Configuration;
import ncsa.tools.common.types.Property;
import ncsa.tools.elf.core.BaseContainerModule;
import ncsa.tools.elf.core.exceptions.ActivationException;
import ncsa.tools.elf.core.exceptions.InitializationException;
import ncsa.tools.elf.core.types.WorkDir;
import ncsa.tools.elf.core.utils.Debug;
import ncsa.tools.elf.osgi.CoreActivator;

import org.dom4j.Element;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Plugin;

/**
 * Container module to determine and establish the working directory.
 * File workingDirectory is set either from the setDir method or from
 * the workDir instance object.
 */
public class WorkDirModule extends BaseContainerModule {
    public static final String TAG_SELF = "workdir";
    public static final String TAG_WORKDIR_ENV = "workdirEnvironment";
    public static final String TAG_WORKDIR_PROP = "workdirProperty";
    public static final String TAG_RUNTIME_DIR = "runtime.dir";
    private WorkDir workDir = new WorkDir();
    private File workingDirectory;
    /**
     * Fallback base passed to determineWorkDir. It starts as the JVM's current directory and is
     * overwritten by resolve when bootstrap.home is configured.
     */
    private String defaultWorkingDir = System.getProperty("user.dir");

    public void initialize() throws InitializationException {
    }

    protected String getModuleName() {
        return TAG_SELF;
    }

    public Plugin getPlugin() {
        return CoreActivator.getDefault();
    }

    public void setProperties(List properties) {
        workDir.setProperties(properties);
    }

    /**
     * Determines the runtime directory. Certain properties are added
     * for consumption by the container.
     */
    public void resolve(Configuration configuration)
            throws PropertyResolutionException {

        // A directory set through setDir takes precedence, and in that case the WorkDir settings
        // and bootstrap.home are not consulted.
        if (workingDirectory == null) {
            Property property = configuration.getProperty("bootstrap.home");

            if (property != null) {
                defaultWorkingDir = property.getValue();
            }

            workingDirectory = workDir.determineWorkDir(defaultWorkingDir);
        }

        // This runs on every resolve, whether the directory was set or computed, so the
        // configuration always carries the final path.
        configuration.addProperty("base.working.dir", workingDirectory.getAbsolutePath());

        Debug.debug(this,
                "Working directory resolved to: " +
                workingDirectory.getAbsolutePath());
    }

    /**
     * Creates the working directory, if necessary.
     */
    protected void wrappedActivate(IProgressMonitor monitor)
            throws ActivationException {
        if (workingDirectory.exists()) {
            Debug.debug(this,
                "Working directory: " + workingDirectory.getAbsolutePath() +
                " exists");
        } else {
        	Debug.debug(this,
                "Creating working directory: " +
                workingDirectory.getAbsolutePath());
        	// Success is judged by the exists check below rather than by this call's return value,
        	// so a directory that appears by another route still counts.
        	workingDirectory.mkdirs();

            if (!workingDirectory.exists()) {
                throw new ActivationException(
                    1,
                    "Failed to make working directory: " +
                    workingDirectory.getAbsolutePath());
            }
        }
    }

    protected int getTotalWorked() {
        return 1;
    }

    public void setSubDir(String subDir) {
        workDir.setSubDir(subDir);
    }

    public void setDir(String dir) {
        // Relative paths are kept relative; getAbsolutePath later resolves them against the JVM's
        // current directory.
        workingDirectory = new File(dir);
    }

    public Element asElement() {
    	return workDir.asElement();
    }

    public void initializeFromElement(Element element) {
    	// Replaces the helper, so any properties or sub-directory given earlier through
    	// setProperties or setSubDir are dropped.
    	workDir = new WorkDir();
    	workDir.initializeFromElement(element);
    }

    public File getWorkingDirectory() {
        return workingDirectory;
    }
}
