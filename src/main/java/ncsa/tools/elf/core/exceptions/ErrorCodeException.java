package ncsa.tools.elf.core.exceptions;

/**
 * A checked exception that carries an error code; Container.getFailure returns one.
 */
public class ErrorCodeException extends BaseElfException {
	private int errorCode;

	public ErrorCodeException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public ErrorCodeException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public ErrorCodeException(int errorCode, Throwable cause) {
		super(cause);
		this.errorCode = errorCode;
	}

	/**
	 * @return the code given when this exception was created
	 */
	public int getErrorCode() {
		return errorCode;
	}
}
