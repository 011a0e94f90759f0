/*
 * Stand-in for the ncsa.tools.events library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.events;

import ncsa.tools.events.exceptions.EventHandlingException;
import ncsa.tools.events.types.events.LocalEvent;

/**
 * Receives the events of this process.
 */
public interface ILocalEventHandler {
	public void handleEvent(LocalEvent event) throws EventHandlingException;
}
