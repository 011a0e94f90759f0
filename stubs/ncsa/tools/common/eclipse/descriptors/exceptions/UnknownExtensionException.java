/*
 * Stand-in for the ncsa.tools.common library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.common.eclipse.descriptors.exceptions;

public class UnknownExtensionException extends Exception {
	public UnknownExtensionException(String message) {
		super(message);
	}

	public UnknownExtensionException(String message, Throwable cause) {
		super(message, cause);
	}
}
