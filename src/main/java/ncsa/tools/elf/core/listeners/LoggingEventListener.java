/*
 * Writes incoming local events to the log4j logger chosen by the event's instance value. Error
 * events go out at error level with their carried throwable. Debug, progress and status events go
 * out at debug level, and any other event type is dropped. parseInput reads nothing, so any
 * listener properties are accepted.
 */
package ncsa.tools.elf.core.listeners;

import java.util.Properties;

import ncsa.tools.common.exceptions.DeserializationException;
import ncsa.tools.elf.core.IElfEventListener;
import ncsa.tools.elf.core.exceptions.InvalidInputException;
import ncsa.tools.elf.logging.LoggingActivator;
import ncsa.tools.events.types.events.DebugEvent;
import ncsa.tools.events.types.events.ErrorEvent;
import ncsa.tools.events.types.events.LocalEvent;
import ncsa.tools.events.types.events.ProgressEvent;
import ncsa.tools.events.types.events.StatusEvent;

import org.apache.log4j.Logger;

public class LoggingEventListener implements IElfEventListener {

	public LoggingEventListener() {
	}
	
	public void handleEvent(LocalEvent ev) {
		Logger l = LoggingActivator.getDefault().getLogger(ev.getInstance());
		if (ev instanceof ErrorEvent) {
			ErrorEvent e = (ErrorEvent) ev;
			try {
				// If the carried throwable cannot be deserialized, the DeserializationException is
				// logged in place of the event's own message.
				l.error(e.getMessage(),e.getException().getThrowable());
			} catch (DeserializationException e1) {
				l.error(e1);
			}
		} else if (ev instanceof DebugEvent) {
			DebugEvent dEvent = (DebugEvent) ev;
			l.debug(dEvent.getMessage());
		} else if (ev instanceof ProgressEvent) {
			ProgressEvent pEvent = (ProgressEvent) ev;
			if (pEvent.getMessage() == null) {
				// A progress event with no message is also echoed to standard output; the debug
				// call below still runs with a null message.
				System.out.println("CRUD!: "  + pEvent);
			}
			l.debug(pEvent.getMessage());
		} else if (ev instanceof StatusEvent) {
			StatusEvent sEvent = (StatusEvent) ev;
			l.debug("Status is now: " + sEvent.getStatus());
		}
	}

	/* (non-Javadoc)
	 * @see ncsa.tools.elf.core.IElfEventListener#parseInput(java.util.Properties)
	 */
	public void parseInput(Properties props) throws InvalidInputException {
		
	}

}
