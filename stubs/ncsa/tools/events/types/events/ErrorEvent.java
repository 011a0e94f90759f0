/*
 * Stand-in for the ncsa.tools.events library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.events.types.events;

import ncsa.tools.events.types.ExceptionWrapper;

/**
 * An error, with the exception that caused it when there is one. Without one, the wrapper holds
 * no throwable.
 */
public class ErrorEvent extends LocalEvent {
	private ExceptionWrapper exception = new ExceptionWrapper(null);

	public void setException(ExceptionWrapper exception) {
		this.exception = exception;
	}

	public ExceptionWrapper getException() {
		return exception;
	}
}
