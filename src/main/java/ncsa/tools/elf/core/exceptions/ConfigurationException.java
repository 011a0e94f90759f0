/*
 * Error-coded exception for configuration failures, with or without a cause, as
 * ElfConfigurator.configure declares.
 */
package ncsa.tools.elf.core.exceptions;

public class ConfigurationException extends ErrorCodeException {

	public ConfigurationException(int errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}

	public ConfigurationException(int errorCode, String message) {
		super(errorCode, message);
	}

}
