/*
 * Stand-in for the ncsa.tools.common library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.common.resolvable;

import ncsa.tools.common.resolvable.exceptions.PropertyResolutionException;
import ncsa.tools.common.types.Configuration;

/**
 * An object whose properties are resolved against a configuration.
 */
public interface Resolvable {
	public void resolve(Configuration configuration) throws PropertyResolutionException;
}
