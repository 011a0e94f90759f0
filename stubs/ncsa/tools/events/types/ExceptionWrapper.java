/*
 * Stand-in for the ncsa.tools.events library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.events.types;

import ncsa.tools.common.exceptions.DeserializationException;

/**
 * Carries a throwable in an event.
 */
public class ExceptionWrapper {
	private Throwable throwable;

	public ExceptionWrapper(Throwable throwable) {
		this.throwable = throwable;
	}

	public Throwable getThrowable() throws DeserializationException {
		return throwable;
	}
}
