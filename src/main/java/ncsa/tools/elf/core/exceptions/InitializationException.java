package ncsa.tools.elf.core.exceptions;

/**
 * Defines an exception to be thrown when initialization fails for an ElfContainer Object
 * 
 * 
 */
public class InitializationException extends ErrorCodeException {

	/**
	 * Construct a Exception to identify the failure of the initialization of an Initializable instance 
	 * 
	 * @param errorCode the error code to associate with this exception instance
	 * @param cause the throwable that caused the instance to fail to initialize
	 */
	public InitializationException(int errorCode, Throwable cause) {
		// This form passes no message of its own. Use the three-argument form to add one.
		super(errorCode, cause);
	}

	/**
	 * Constructor to create a new initialization exception
	 * 
	 * @param errorCode the error code to associate with this exception instance
	 * @param message the detail message relaying a description of the exception
	 * @param cause the throwable that caused the instance to fail to initialize
	 */
	public InitializationException(int errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}

	/**
	 * Constructor to create a new initialization exception
	 * 
	 * @param errorCode the error code to associate with this exception instance
	 * @param message the detail message relaying a description of the exception
	 */
	public InitializationException(int errorCode, String message) {
		// Use when there is no underlying throwable to wrap.
		super(errorCode, message);
	}
}
