package ncsa.tools.elf.core.exceptions;

/**
 * Defines an exception to be thrown upon activation failure of an ElfContainer Object
 * 
 * 
 */
public class ActivationException extends ErrorCodeException {

	/**
	 * Creates an exception that identifies why a certain activation has failed.
	 * 
	 * @param errorCode the code to be associated with this instance of the exception
	 * @param message the detail message that relays a description of the exception
	 * @param cause the throwable that failed the activation of this container (i.e. what generated the exception)
	 */
	public ActivationException(int errorCode, String message, Throwable cause) {
		// As an ErrorCodeException, this can be what Container.getFailure returns.
		super(errorCode, message, cause);
	}

	/**
	 * Creates an exception that identifies why a certain activation has failed.
	 * 
	 * @param errorCode the code to be associated with this instance of the exception
	 * @param message the detail message that relays a description of the exception
	 */
	public ActivationException(int errorCode, String message) {
		// Variant without a cause, for failures found directly rather than wrapped.
		super(errorCode, message);
	}
}
