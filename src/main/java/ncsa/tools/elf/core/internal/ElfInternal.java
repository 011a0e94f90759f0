/*
 * Builds the runtime setup for events and identity from a Properties object, once per instance.
 * configure first stores the home directory in the properties as bootstrap.home. It then picks an
 * identity manager, fetches the shared event support object, and loads the sender and receiver
 * connection mappings. After that it registers the event topics and creates the listeners. This
 * order matters, because topic and listener setup write into the event manager fetched earlier.
 * Extensions are matched to descriptors by tag, and each receives its own prefix-stripped slice of
 * the properties from createProperties.
 */
package ncsa.tools.elf.core.internal;

import java.io.File;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import ncsa.tools.common.eclipse.descriptors.exceptions.UnknownExtensionException;
import ncsa.tools.common.eclipse.descriptors.types.BaseDescriptor;
import ncsa.tools.common.eclipse.descriptors.types.BaseDescriptorHelper;
import ncsa.tools.elf.core.ElfConfigurator;
import ncsa.tools.elf.core.IElfEventListener;
import ncsa.tools.elf.core.IExecutionManager;
import ncsa.tools.elf.core.IIdentityManager;
import ncsa.tools.elf.core.exceptions.ConfigurationException;
import ncsa.tools.elf.core.exceptions.InvalidInputException;
import ncsa.tools.elf.logging.LoggingActivator;
import ncsa.tools.events.exceptions.EventSupportException;
import ncsa.tools.events.types.filters.LocalEventFilter;
import ncsa.tools.events.util.ConnectionMap;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;

public class ElfInternal implements ElfConfigurator {
	private Logger logger;
	private boolean initialized = false;
	private ElfEventSupport eventManager;
	private IIdentityManager identityManager;
	/**
	 * Created eagerly; configure never replaces it, so it is non-null even before configuration.
	 */
	private IExecutionManager executionManager = new DefaultExecutionManager();
	private String bootstrapHome;
	private static final String EXT_PT_IDENT_MGR = "ncsa.tools.elf.core.identityManagers";
	private static final String EXT_PT_EVENT_LISTENER = "ncsa.tools.elf.core.eventListeners";

	private static ElfInternal instance;

	public ElfInternal() {
		// A null extension registry means no running Eclipse platform, so plain log4j is used
		// instead of the logging activator.
		if (Platform.getExtensionRegistry() == null) { 
			logger = Logger.getLogger(ElfInternal.class);
		} else {
			// running inside an eclipse environment
			logger = LoggingActivator.getDefault()
					.getLogger(ElfInternal.class);
		}
	}

	public void configure(File elfHome, Properties props)
			throws ConfigurationException {

		// A second call returns at once, even with different properties; the flag is set before
		// any work, so a call that throws is never retried.
		if (initialized)
			return;
		initialized = true;
		
		// Writes into the caller's Properties; createProperties later copies this key into every
		// extension's slice.
		props.setProperty("bootstrap.home", elfHome.getAbsolutePath());
		logger.debug("Properties: " + props);
		// figure out identity manager
		checkForIdentityManager(props); // sets identityManager

		// get an elf event manager
		this.eventManager = (ElfEventSupport) ElfEventSupport.getSupport();
		this.eventManager.setProducerUrl("elf");

		// read the connections from the configuration properties
		ConnectionMap connMap = checkForConnectionMappings(props);
		this.eventManager.setConnectionMap(connMap);

		checkForEventTopics(props);

		checkForEventListeners(props);

	}

	public ElfEventSupport getEventManager() {
		return eventManager;
	}

	public IIdentityManager getIdentityManager() {
		return identityManager;
	}

	public IExecutionManager getExecutionManager() {
		return executionManager;
	}

	/**
	 * Values of keys starting with eventSender or eventReceiver are split on commas; the first
	 * element and the second are passed to the map, and elements past the second are ignored. A
	 * value with no comma adds nothing. For example, eventSender.1=elf,jms leads to
	 * addSenderMapping("elf", "jms").
	 */
	private ConnectionMap checkForConnectionMappings(Properties props) {
		// each property value is "name,connector"; the pairs are added to the
		// sender and receiver maps.
		ConnectionMap map = new ConnectionMap();

		String taggedValue = null;
		String producerName=null;
		String consumerName=null;

		// Values come back in Properties enumeration order, not file order.
		List allProps = getAllProperties("eventSender", props);
		for (Iterator i = allProps.iterator(); i.hasNext();) {
			String curProp = (String) i.next();
			String elements[] = curProp.split(",");
			if (elements.length > 0) {
				producerName = elements[0];
				if (elements.length > 1) {
					consumerName = elements[1];
					logger.debug("adding " + producerName + ", "
							+ consumerName + " to sender map");
					map.addSenderMapping(producerName, consumerName);
				}
			}

		}

		// receiver mappings
		taggedValue=null;
		consumerName=null;
		allProps = getAllProperties("eventReceiver", props);
		logger.debug("connection mapping properties: " + allProps);
		
		for (Iterator i = allProps.iterator(); i.hasNext();) {
			String curProp = (String) i.next();
			String elements[] = curProp.split(",");
			if (elements.length > 0) {
				taggedValue = elements[0];
				if (elements.length > 1) {
					consumerName = elements[1];
					logger.debug("adding " + taggedValue + ", "
							+ consumerName + " to receiver map");

					map.addReceiverMapping(taggedValue, consumerName);
				}
			}
		}
		return map;
	}

	/**
	 * defaultEventTopic may be absent, in which case null is passed. Each eventTopic value becomes
	 * a filter registered as a producer agent. The first failure throws ConfigurationException
	 * with code -2; agents already added stay registered, and setTopics is then not called.
	 */
	private void checkForEventTopics(Properties props)
			throws ConfigurationException {
		// get default event topic for producer
		ElfEventSupport.setDefaultProducerTopic(props
				.getProperty("defaultEventTopic"));

		// Get local event topics
		List allProps = getAllProperties("eventTopic", props);
		logger.debug("event topic properties: " + allProps);
		for (Iterator i = allProps.iterator(); i.hasNext();) {
			String curProp = (String) i.next();
			LocalEventFilter filter = new LocalEventFilter();
			filter.setTopic(curProp);

			try {
				this.eventManager.addProducerAgent(filter);
			} catch (EventSupportException e) {
				throw new ConfigurationException(-2,
						"problem adding event producer agent", e);
			}
		}
		this.eventManager.setTopics(allProps);
	}

	/**
	 * Each eventListener.tag value is matched against the listener descriptors. On a match the
	 * listener is created, given the properties under eventListener.<tag>., and registered as a
	 * producer handler. A tag with no descriptor only produces debug output. For example,
	 * eventListener.tag.1=log with eventListener.log.level=debug gives the listener level=debug
	 * plus bootstrap.home.
	 */
	private void checkForEventListeners(Properties props) {
		// event listeners implement the eventListeners extension point
		List allProps = getAllProperties("eventListener.tag", props);
		logger.debug("event listener properties: " + allProps);

		BaseDescriptor[] listenerDescriptors = BaseDescriptorHelper
				.getDescriptorsForId(EXT_PT_EVENT_LISTENER);
		
		// get an elf event listener based on tag.
		Iterator i = allProps.iterator();
		while (i.hasNext()) {
			String curProp = (String) i.next();
			IElfEventListener listener = null;
			logger.debug("Found extension for eventListener: " + curProp);

			for (int q = 0; q < listenerDescriptors.length; q++) {
				try {
					// Any failure to create, cast or configure a listener is logged as a warning,
					// and the scan moves on to the next descriptor.
					if (listenerDescriptors[q].getTag().equals(
							curProp)) {
						// need to create the actual object..
                        
						listener = (IElfEventListener) BaseDescriptorHelper
								.createNew(listenerDescriptors[q].getTag(),
										EXT_PT_EVENT_LISTENER);

						logger.debug("got listener: " + listener);

						listener.parseInput(createProperties("eventListener."
								+ listenerDescriptors[q].getTag(), props));

						this.eventManager.addProducerHandler(listener);
						logger.debug("Added elf event listener: " + listener
								+ " for tag " + listenerDescriptors[q].getTag());
                        
						// found one, so, break;
                        break;
					}
				} catch (UnknownExtensionException e) {
					logger
							.warn(
									"Cannot create ElfEventListener: Unknown extension for tag ("
											+ listenerDescriptors[q].getTag() + ")", e);
				} catch (InvalidInputException e) {
					logger.warn("Cannot create ElfEventListener: Invalid input ("
							+ curProp + ")", e);
				} catch (Throwable t) {
					logger.warn("Cannot create ElfEventListener: Unknown throwable ("
							+ curProp + ")", t);
				}
			}

		}
	}

	/**
	 * Returns values, not keys, for every key that starts with the given text; this is a plain
	 * prefix test, so eventTopicX also matches eventTopic. The list is empty when nothing matches.
	 */
	private List getAllProperties(String key, Properties props) {
		List ret = new LinkedList();
		Enumeration e = props.keys();
		while (e.hasMoreElements()) {
			String k = (String) e.nextElement();
			logger.debug("Checking..." + k + " vs " + key);
			if (k.startsWith(key))
				ret.add(props.getProperty(k));
		}
		return ret;
	}

	/**
	 * Looks up the descriptor whose tag equals identityManager.tag, creates it, and hands it the
	 * identityManager.<tag>. slice. A missing key, an unknown tag, or a creation or parse failure
	 * leaves the field null, so the default manager is installed below. Throwables other than the
	 * two caught types pass up through configure.
	 */
	private void checkForIdentityManager(Properties props) {
		String errorMsg = "";
		String key = "identityManager.tag";
		String identificationManagerTag = (String) props.get(key);
		logger.debug(key + ": " + identificationManagerTag);
		if (identificationManagerTag != null) {
			// tag given, therefore, need to find it
			// make sure that it exists..
			logger.debug("looking for identity manager: "
					+ identificationManagerTag);
			BaseDescriptor[] idDescriptors = BaseDescriptorHelper
					.getDescriptorsForId(EXT_PT_IDENT_MGR);

			for (int i = 0; i < idDescriptors.length; i++) {
				BaseDescriptor d = idDescriptors[i];
				String curId = d.getTag();
				if (identificationManagerTag.equals(curId)) {
					// do this one..
					try {
						logger.debug("creating identity manager: " + curId);
						this.identityManager = (IIdentityManager) BaseDescriptorHelper
								.createNew(curId, EXT_PT_IDENT_MGR);
						String propKey = "identityManager." + curId;
						logger.debug("parsing properties for: " + propKey);
						this.identityManager
								.parseInput(createProperties(propKey, props));
						break;
					} catch (UnknownExtensionException e) {
						errorMsg = "Cannot create IdentityManager: Unknown extension for tag ("
								+ idDescriptors[i].getTag() + ")";
						// Cleared so that a manager whose parseInput failed is not kept; the
						// default replaces it below.
						this.identityManager = null;
						break;
					} catch (InvalidInputException e) {
						errorMsg = "Cannot create IdentityManager: "
								+ e.getMessage();
						this.identityManager = null;
						break;
					}
				}
			}
		}

		if (this.identityManager == null) {
			// create our default identity manager
			this.identityManager = new DefaultIdentityManager();
			logger.debug("Created default identity manager: " + errorMsg);
		}
		logger.debug("Identity manager set to: " + identityManager);
	}

	/**
	 * skipChars covers the prefix plus its dot. For example, prefix identityManager.myid has 20
	 * characters, so skipChars is 21, and key identityManager.myid.user becomes user.
	 */
	private Properties createProperties(String prefix,
			final Properties config) {
		int skipChars = prefix.length() + 1;
		Properties props = new Properties();
		for (Iterator i = config.keySet().iterator(); i.hasNext();) {
			String key = (String) i.next();
			if (key.startsWith(prefix + ".")) {
				String valName = key.substring(skipChars);
				String value = config.getProperty(key);
				props.put(valName, value);
			}
		}
		// bootstrap.home is copied under its own name, so every extension can see the home
		// directory whatever its prefix.
		if (config.containsKey("bootstrap.home")) {
			props.setProperty("bootstrap.home", config
					.getProperty("bootstrap.home"));
		}
		return props;
	}

	/**
	 * Not set by configure; it is kept separately from the bootstrap.home property.
	 */
	public void setBootstrapHome(String elfHome) {
		this.bootstrapHome = elfHome;
	}

	public String getBootstrapHome() {
		return bootstrapHome;
	}

	/**
	 * Returns null until setInstance is called; both methods lock the class, so a reader sees the
	 * latest stored value.
	 */
	public static synchronized ElfConfigurator getInstance() {
		return instance;
	}

	public synchronized static void setInstance(ElfInternal core) {
		instance = core;
	}

}
