/*
 * Managers that report their settings as a list of environment properties.
 */
package ncsa.tools.elf.core;

import java.util.List;

public interface IElfManager {

	public abstract List getEnvironmentProperties();

}
