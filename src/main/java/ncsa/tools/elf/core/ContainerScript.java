package ncsa.tools.elf.core;

import ncsa.tools.common.UserFacing;

/**
 * Interface for container script handling.
 */
public interface ContainerScript extends UserFacing {

}
