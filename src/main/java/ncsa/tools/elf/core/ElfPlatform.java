/*
 * Process-wide access point to the ELF managers. A lazily created singleton holds one
 * ElfConfigurator and forwards requests for the event, identity and execution managers and the
 * bootstrap home to it. Until setConfigurator is called, those getters return null.
 */
package ncsa.tools.elf.core;

import java.util.ArrayList;
import java.util.List;

import ncsa.tools.elf.core.internal.ElfEventSupport;
import ncsa.tools.elf.logging.LoggingActivator;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;

public class ElfPlatform {
	public static final String PREFIX_AUTHN_MGR = "authenticationManager";
	public static final String PREFIX_IDENT_MGR = "identityManager";
	public static final String PREFIX_EVENT_LISTENER = "eventListener";
	public static final String PREFIX_EVENT_SENDER = "eventSender";
	public static final String PREFIX_EVENT_RECEIVER = "eventReceiver";
	public static final String PREFIX_EVENT_TOPIC = "eventTopic";
	public static final String DEFAULT_EVENT_TOPIC = "defaultEventTopic";
	
	private Logger logger;
	private ElfConfigurator configurator;
	
	private static ElfPlatform instance;
	

	private ElfPlatform() {
		if(Platform.getExtensionRegistry() == null) {
			// No running platform: fall back to a plain log4j logger, otherwise use the LoggingActivator
			logger = Logger.getLogger(ElfPlatform.class);
		}
		else {
			logger = LoggingActivator.getDefault().getLogger(ElfPlatform.class);
		}
	}
	
	/**
	 * Synchronized, so concurrent first calls create only one instance; every later call returns
	 * that same object.
	 */
	public static synchronized ElfPlatform getInstance() {
		if(instance == null) {
			instance = new ElfPlatform();
		}
		return instance;
	}
	
	public void setConfigurator(ElfConfigurator configurator) {
		this.configurator = configurator;
	}
	
	/**
	 * Needs a configurator whose event and identity managers are non-null. Builds a new list each
	 * call, with the event manager's properties first and then the identity manager's.
	 */
	public List getAllManagerProperties() {
		List props = new ArrayList();
		props.addAll(getEventManager().getEnvironmentProperties());
		props.addAll(getIdentityManager().getEnvironmentProperties());
		logger.debug("All Properties: " + props);
		return props;
	}

	/**
	 * @return the configurator
	 */
	public ElfConfigurator getConfigurator() {
		return configurator;
	}
	
	
	public ElfEventSupport getEventManager() {
		// Returns null rather than throwing when no configurator has been set; the three getters
		// below do the same.
		if(configurator == null) return null;
		return configurator.getEventManager();
	}

	public IIdentityManager getIdentityManager() {
		if(configurator == null) return null;
		return configurator.getIdentityManager();
	}

	public String getBootstrapHome() {
		if(configurator == null) return null;
		return configurator.getBootstrapHome();
	}

	public IExecutionManager getExecutionManager() {
		if(configurator == null) return null;
		return configurator.getExecutionManager();
	}
}
