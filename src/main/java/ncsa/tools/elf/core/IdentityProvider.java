/*
 * Container module marker type; it declares no methods of its own.
 */
package ncsa.tools.elf.core;

import ncsa.tools.common.UserFacing;

public interface IdentityProvider extends UserFacing, ContainerModule {
	
}
