/*
 * Abstract checked exception whose constructors pass the message and cause to Exception's four
 * standard forms.
 */
package ncsa.tools.elf.core.exceptions;

public abstract class BaseElfException extends Exception {
	public BaseElfException() {
		super();
	}

	public BaseElfException(String message, Throwable cause) {
		super(message, cause);
	}

	public BaseElfException(String message) {
		super(message);
	}

	public BaseElfException(Throwable cause) {
		super(cause);
	}
}
