/*
 * Checked exception for script execution failures, as IScript.execute and getRequiredOutput
 * declare; constructors forward to Exception.
 */
package ncsa.tools.elf.core.exceptions;

public class ScriptExecutionException extends Exception {
	public ScriptExecutionException() {
		super();
	}

	public ScriptExecutionException(String message, Throwable cause) {
		super(message, cause);
	}

	public ScriptExecutionException(String message) {
		super(message);
	}

	public ScriptExecutionException(Throwable cause) {
		super(cause);
	}
}
