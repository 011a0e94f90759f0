/*
 * Contract for the object that reads a configuration file plus option properties, then supplies
 * the bootstrap home and the event, identity and execution managers that ElfPlatform hands out.
 */
package ncsa.tools.elf.core;

import java.io.File;
import java.util.Properties;

import ncsa.tools.elf.core.exceptions.ConfigurationException;
import ncsa.tools.elf.core.internal.ElfEventSupport;

public interface ElfConfigurator {

	public abstract void setBootstrapHome(String bootstrapHome);
	
	public abstract String getBootstrapHome();
	
	public void configure(File configFile, Properties options)
			throws ConfigurationException;

	/**
	 * @return the eventManager
	 */
	public abstract ElfEventSupport getEventManager();

	/**
	 * @return the identityManager
	 */
	public abstract IIdentityManager getIdentityManager();

	/**
	 * @return the executionManager
	 */
	public abstract IExecutionManager getExecutionManager();
}
