/*
 * Contract for a unit that a container runs: it is initialized, given its ElfContainerScript and
 * activated with a progress monitor, and it carries an instance id and plugin through
 * IIdentifiable.
 */
package ncsa.tools.elf.core;

import ncsa.tools.common.UserFacing;
import ncsa.tools.common.resolvable.Resolvable;
import ncsa.tools.elf.core.exceptions.ActivationException;
import ncsa.tools.elf.core.exceptions.InitializationException;
import ncsa.tools.elf.core.types.ElfContainerScript;

import org.eclipse.core.runtime.IProgressMonitor;

public interface ContainerModule extends UserFacing, IIdentifiable, Resolvable {

	public void initialize() throws InitializationException;
	
	public void activate(IProgressMonitor progressMonitor) throws ActivationException;

	public String getName();
	
	public void setContainerScript(ElfContainerScript elfContainerScript);
}
