/*
 * Something with an owning Plugin and a settable instance id string.
 */
package ncsa.tools.elf.core;

import org.eclipse.core.runtime.Plugin;

public interface IIdentifiable {
	public Plugin getPlugin();
	
	public String getInstanceId();
	public void setInstanceId(String id);
}
