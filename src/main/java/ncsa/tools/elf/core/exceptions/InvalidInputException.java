/*
 * Checked exception for rejected input properties, thrown by the parseInput methods of event
 * listeners and the identity manager.
 */
package ncsa.tools.elf.core.exceptions;

public class InvalidInputException extends Exception {
	public InvalidInputException() {
		super();
	}

	public InvalidInputException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidInputException(String message) {
		super(message);
	}

	public InvalidInputException(Throwable cause) {
		super(cause);
	}
}
