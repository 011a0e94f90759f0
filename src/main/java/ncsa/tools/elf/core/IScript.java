package ncsa.tools.elf.core;

import ncsa.tools.common.Node;
import ncsa.tools.common.UserFacing;
import ncsa.tools.common.resolvable.Resolvable;
import ncsa.tools.common.types.Property;
import ncsa.tools.elf.core.exceptions.InitializationException;
import ncsa.tools.elf.core.exceptions.ScriptExecutionException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A script node that runs under a progress monitor and is linked to its container script.
 */
public interface IScript extends Node, UserFacing, IIdentifiable, Resolvable {
	public static final String TAG_TYPE = "type";
	
	public void setContainerScript(ContainerScript containerScript);

	/**
	 * Failures while running surface as ScriptExecutionException, a checked exception without an
	 * error code.
	 */
	public void execute(IProgressMonitor monitor) throws ScriptExecutionException;
	
	public void initialize() throws InitializationException;

	/**
	 * Sets the required output for this script.
	 * @param requiredOutput Array of Property that indicate the needed files and folders of this script
	 */
	public void setRequiredOutput(Property[] requiredOutput);
	
	/**
	 * Returns the required output of this script.
	 *  
	 * @return Array of property objects
	 */
	public Property[] getRequiredOutput() throws ScriptExecutionException;

}
