/*
 * Plain execution manager that makes ElfContainer objects and takes script ids from the platform's
 * identity manager. It runs a script by attaching it to a container, initializing the container
 * and then starting it, in that order.
 */
package ncsa.tools.elf.core.internal;

import java.util.LinkedList;
import java.util.List;

import ncsa.tools.elf.core.ElfPlatform;
import ncsa.tools.elf.core.IExecutionManager;
import ncsa.tools.elf.core.exceptions.ActivationException;
import ncsa.tools.elf.core.exceptions.InitializationException;
import ncsa.tools.elf.core.types.ElfContainer;
import ncsa.tools.elf.core.types.ElfContainerScript;
import ncsa.tools.elf.core.types.HeirarchicalProgressMonitor;

public class DefaultExecutionManager implements IExecutionManager {
	public ElfContainerScript createNewContainerScript(String name) {
		String baseId = ElfPlatform.getInstance().getIdentityManager().getBaseId();
		String id = ElfPlatform.getInstance().getIdentityManager().getIdForChild(baseId, "analysis", name);
		ElfContainerScript containerScript = new ElfContainerScript();
		containerScript.setInstanceId(id);
		return containerScript;
	}

	public void execute(ElfContainer elfContainer, ElfContainerScript eScript) throws InitializationException, ActivationException {
		elfContainer.setContainerScript(eScript);
		// initialize must succeed before start; an InitializationException stops here and start
		// never runs.
		elfContainer.initialize();
		elfContainer.start();
	}

	public List getEnvironmentProperties() {
		return new LinkedList();
	}

	public void execute(ElfContainerScript eScript, HeirarchicalProgressMonitor elfProgressMonitor) throws InitializationException, ActivationException {
		execute(new ElfContainer(), eScript);
	}

	public ElfContainer createNewContainer() {
		return new ElfContainer();
	}
}
