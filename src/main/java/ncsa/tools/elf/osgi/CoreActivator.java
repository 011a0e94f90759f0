package ncsa.tools.elf.osgi;

import org.eclipse.core.runtime.Plugin;

/**
 * Activator of this plug-in. The platform creates it when the plug-in starts; outside a running
 * platform getDefault creates it on first use.
 */
public class CoreActivator extends Plugin {
	private static CoreActivator plugin;

	public CoreActivator() {
		plugin = this;
	}

	public static synchronized CoreActivator getDefault() {
		if (plugin == null) {
			new CoreActivator();
		}
		return plugin;
	}
}
