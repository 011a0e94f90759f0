package ncsa.tools.elf.logging;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Plugin;

/**
 * Activator of the logging plug-in. The platform creates it when the plug-in starts; outside a
 * running platform getDefault creates it on first use, so loggers are always available.
 */
public class LoggingActivator extends Plugin {
	private static LoggingActivator plugin;

	public LoggingActivator() {
		plugin = this;
	}

	public static synchronized LoggingActivator getDefault() {
		if (plugin == null) {
			new LoggingActivator();
		}
		return plugin;
	}

	/**
	 * @return the log4j logger named after the given class
	 */
	public Logger getLogger(Class clazz) {
		return Logger.getLogger(clazz);
	}

	/**
	 * @return the log4j logger of the given name
	 */
	public Logger getLogger(String name) {
		return Logger.getLogger(name);
	}
}
