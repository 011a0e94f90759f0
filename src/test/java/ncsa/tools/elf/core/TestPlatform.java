package ncsa.tools.elf.core;

import java.io.File;
import java.util.Properties;

import ncsa.tools.elf.core.internal.ElfInternal;

/**
 * Configures the platform the way a caller does, once for all tests, with the default identity
 * manager and the logging listener; ElfEventSupport is shared, so listeners are not added twice.
 */
public class TestPlatform {
	private static ElfInternal configurator;

	public static synchronized void configure() throws Exception {
		if (configurator == null) {
			Properties props = new Properties();
			props.setProperty("identityManager.tag", "default");
			props.setProperty("identityManager.default.baseId", "elf://test");
			props.setProperty("eventListener.tag", "logging");
			configurator = new ElfInternal();
			configurator.configure(new File("target"), props);
		}
		ElfPlatform.getInstance().setConfigurator(configurator);
	}
}
