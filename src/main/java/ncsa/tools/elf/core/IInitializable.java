/*
 * Objects that need a setup step which can fail with an InitializationException.
 */
package ncsa.tools.elf.core;

import ncsa.tools.elf.core.exceptions.InitializationException;

public interface IInitializable {
	/**
	 * Initializes the initializable
	 * @throws InitializationException
	 */
	public abstract void initialize() throws InitializationException;

}
