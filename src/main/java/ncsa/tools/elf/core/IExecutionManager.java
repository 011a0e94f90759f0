/*
 * Creates container scripts and containers and runs a script inside a container; either execute
 * overload can fail during initialization or activation, reported by the matching exception.
 */
package ncsa.tools.elf.core;

import ncsa.tools.elf.core.exceptions.ActivationException;
import ncsa.tools.elf.core.exceptions.InitializationException;
import ncsa.tools.elf.core.types.ElfContainer;
import ncsa.tools.elf.core.types.ElfContainerScript;
import ncsa.tools.elf.core.types.HeirarchicalProgressMonitor;

public interface IExecutionManager extends IElfManager {
	public void execute(ElfContainer container, ElfContainerScript script) throws InitializationException, ActivationException;
	
	public ElfContainerScript createNewContainerScript(String name);

	public void execute(ElfContainerScript eScript, HeirarchicalProgressMonitor elfProgressMonitor) throws InitializationException, ActivationException;

	public ElfContainer createNewContainer();
}
