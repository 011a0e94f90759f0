/*
 * Local event handler that can also be configured from Properties, rejecting bad values with
 * InvalidInputException.
 */
package ncsa.tools.elf.core;

import java.util.Properties;

import ncsa.tools.elf.core.exceptions.InvalidInputException;
import ncsa.tools.events.ILocalEventHandler;

public interface IElfEventListener extends ILocalEventHandler {
	
	public void parseInput(Properties props) throws InvalidInputException;

}
