package ncsa.tools.elf.core;

import ncsa.tools.elf.core.exceptions.ActivationException;
import ncsa.tools.elf.core.exceptions.ErrorCodeException;

/**
 * Interface for the results of the execution of an ElfContainerScript.
 */
public interface Container extends IInitializable {
	
	/**
	 * Returns the name of the container
	 * @return the name of the container
	 */
	public String getName();
	
	/**
	 * Sets the script that contains the information for this container
	 * @param containerScript
	 */
	public void setContainerScript(ContainerScript containerScript);

	/**
	 * Runs the described modules in a container
	 * @throws ActivationException
	 */
	public abstract void start() throws ActivationException;
	
	/**
	 * Returns the exception that caused the container to fail.
	 * @return exception object that caused the failure.
	 */
	public abstract ErrorCodeException getFailure();
}
