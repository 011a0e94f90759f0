/*
 * Holds a container script (a configuration module, a workdir module, required output properties
 * and three ordered lists of modules for the pre-execution, execution and post-execution phases)
 * and reads and writes it as an "elf" XML element. initializeFromElement only stores
 * required-output and keeps every other child as a raw element. initialize then turns those raw
 * elements into modules, initializes them, and resolves them against the configuration module's
 * configuration. Module instance ids are derived from the script's own id, so setInstanceId should
 * come before initialize or the add methods. asElement writes the parts back in a fixed order,
 * followed by any raw elements that never became modules.
 */
package ncsa.tools.elf.core.types;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import ncsa.tools.common.eclipse.descriptors.exceptions.UnknownExtensionException;
import ncsa.tools.common.eclipse.descriptors.types.BaseDescriptorHelper;
import ncsa.tools.common.resolvable.exceptions.PropertyResolutionException;
import ncsa.tools.common.types.Configuration;
import ncsa.tools.common.types.Property;
import ncsa.tools.common.util.XmlUtils;
import ncsa.tools.elf.core.ContainerModule;
import ncsa.tools.elf.core.ContainerScript;
import ncsa.tools.elf.core.ElfPlatform;
import ncsa.tools.elf.core.ExecutionContainerModule;
import ncsa.tools.elf.core.IIdentifiable;
import ncsa.tools.elf.core.PostExecutionContainerModule;
import ncsa.tools.elf.core.PreExecutionContainerModule;
import ncsa.tools.elf.core.exceptions.InitializationException;
import ncsa.tools.elf.core.modules.ConfigurationModule;
import ncsa.tools.elf.core.modules.WorkDirModule;
import ncsa.tools.elf.core.utils.Debug;
import ncsa.tools.elf.logging.LoggingActivator;
import ncsa.tools.elf.osgi.CoreActivator;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.dom4j.tree.DefaultElement;
import org.eclipse.core.runtime.Plugin;

public class ElfContainerScript implements ContainerScript, IIdentifiable {
	private final Logger logger = LoggingActivator.getDefault().getLogger(ElfContainerScript.class);
	
	/**
	 * Extension point ids that createContainerModules checks a raw element against, in the order
	 * pre-execution, execution, post-execution.
	 */
	private static final String preExId = "ncsa.tools.elf.core.preExecutionContainerModules";
	private static final String postExId = "ncsa.tools.elf.core.postExecutionContainerModules";
	private static final String exId = "ncsa.tools.elf.core.executionContainerModules" ;
	
	public static final String TAG_SELF = "elf";
	public static final String TAG_OUTPUT = "required-output";

	/**
	 * Has no setter, so getName always returns this value.
	 */
	private String name = "elf-container";
	private String id;
	/**
	 * Its properties are copied into the configuration module's configuration just before modules
	 * are resolved.
	 */
	private Configuration standardConfiguration = new Configuration();
	/**
	 * Stays null until a required-output element is read or the setter is called; asElement writes
	 * nothing for null.
	 */
	private Property[] requiredOutput;
	/**
	 * Starts as an empty module so that resolution runs even when the script has no configuration
	 * element; reading one replaces it.
	 */
	private ConfigurationModule configurationModule = new ConfigurationModule();
	private WorkDirModule workDirModule;
	private List preModules = new LinkedList();
	private List executionModules = new LinkedList();
	private List postModules = new LinkedList();
	/**
	 * Raw child elements not yet turned into modules; createContainerModules and
	 * partiallyInitialize remove the ones they consume, and asElement writes back whatever
	 * remains.
	 */
	private List elements = new LinkedList();
	
	public ElfContainerScript() {
	}
	
	public ElfContainerScript(String scriptString) throws InitializationException {
		initializeFromString(scriptString);
	}
	
	public ElfContainerScript(Element element) {
		initializeFromElement(element);
	}
	
	public void setStandardConfiguration(final Configuration _standardConfiguration) {
		this.standardConfiguration = _standardConfiguration;
	}
	
	/**
	 * The module gets a child id under this script's id before it is appended, so it ends up in
	 * the same state as a module created from XML during initialize.
	 */
	public void addPreExecutionModule(final PreExecutionContainerModule _module) {
		_module.setInstanceId(ElfPlatform.getInstance().getIdentityManager().getIdForChild(id,
										"containerModule", _module.getName()));
		preModules.add(_module);
	}

	public void addExecutionModule(final ExecutionContainerModule _module) {
		_module.setInstanceId(ElfPlatform.getInstance().getIdentityManager().getIdForChild(id,
										"containerModule", _module.getName()));
		executionModules.add(_module);
	}

	public void addPostExecutionModule(final PostExecutionContainerModule _module) {
		_module.setInstanceId(ElfPlatform.getInstance().getIdentityManager().getIdForChild(id,
										"containerModule", _module.getName()));
		postModules.add(_module);
	}

	/**
	 * Searches pre-execution, then execution, then post-execution modules and returns the first
	 * name match, or null. The configuration and workdir modules are not searched. _name must be
	 * non-null.
	 */
	public ContainerModule getModule(final String _name) {
		Iterator iter = preModules.iterator();
		ContainerModule module;
		
		while (iter.hasNext()) {
			module = (ContainerModule)iter.next();
			if(_name.equals(module.getName()))
				return module;
		}
		
		iter = executionModules.iterator();
		
		while (iter.hasNext()) {
			module = (ContainerModule)iter.next();
			if(_name.equals(module.getName()))
				return module;
		}

		iter = postModules.iterator();
		
		while (iter.hasNext()) {
			module = (ContainerModule)iter.next();
			if(_name.equals(module.getName()))
				return module;
		}
		
		return null;
	}

	/**
	 * Returns the live list, so changes made by a caller change this script.
	 */
	public List getPreExecutionModules() {
		return preModules;
	}

	public List getExecutionModules() {
		return executionModules;
	}

	public List getPostExecutionModules() {
		return postModules;
	}

	/**
	 * Order matters: modules must exist before they are initialized, and must be initialized
	 * before they are resolved against the configuration. A resolution failure is rethrown as an
	 * InitializationException with code 1.
	 */
	public void initialize() throws InitializationException {
		createContainerModules(true, true);
		initializeContainerModules();
		
		try {
			resolveContainerModules();
		} catch (PropertyResolutionException e) {
			throw new InitializationException(1, "Failed to resolve container modules", e);
		}
		
		Debug.debug(this, "Container script initialized successfully");
	}

	/**
	 * Takes only the configuration and workdir elements out of the raw list and builds their
	 * modules; it assigns no ids and calls no initialize. Every other raw element stays for a
	 * later initialize.
	 */
	public void partiallyInitialize() {
		Iterator iter = elements.iterator();
		Element element;
		
		while(iter.hasNext()) {
			element = (Element)iter.next();
			if(element.getName().equals("configuration")) {
				// serializes to its own element so just add that in
				configurationModule = new ConfigurationModule();
				configurationModule.initializeFromElement(element);
				iter.remove();
				continue;
			}

			if(element.getName().equals("workdir")) {
				workDirModule = new WorkDirModule();
				workDirModule.initializeFromElement(element);
				iter.remove();
				continue;
			}
		}
	}
	

	/**
	 * Any Throwable raised while deserializing becomes an InitializationException with code 1, and
	 * the original exception is not attached to it.
	 */
	public void initializeFromString(String _scriptString) throws InitializationException {
		try {
			XmlUtils.deserializeUserFacingBean(_scriptString, this);
		} catch (Throwable e) {
			throw new InitializationException(1, "Failed to deserialize container script");
		}
	}
	
	/**
	 * Writes, in order: configuration, workdir, required-output, pre-execution, execution and
	 * post-execution modules, then the leftover raw elements.
	 */
	public Element asElement() {
		Element element = new DefaultElement(TAG_SELF);

		if(configurationModule != null)
			element.add(configurationModule.asElement());
		
		if(workDirModule != null)
			element.add(workDirModule.asElement());

		// A zero-length array still writes an empty required-output element.
		if (requiredOutput != null) {
			Element outputElement = element.addElement(TAG_OUTPUT);
			for (int i = 0; i < requiredOutput.length; i++) {
				outputElement.add(requiredOutput[i].asElement());
			}
		}
		
		Iterator iter = preModules.iterator();
		while(iter.hasNext()) {
			ContainerModule module = (ContainerModule)iter.next();
			element.add(module.asElement());
		}

		iter = executionModules.iterator();
		while(iter.hasNext()) {
			ContainerModule module = (ContainerModule)iter.next();
			element.add(module.asElement());
		}

		iter = postModules.iterator();
		while(iter.hasNext()) {
			ContainerModule module = (ContainerModule)iter.next();
			element.add(module.asElement());
		}
		
		if(!elements.isEmpty()) {
			iter = elements.iterator();
			Element child;
			while(iter.hasNext()) {
				child = (Element)iter.next();
				// dom4j will not add a node that already has a parent, and a leftover element is
				// still attached to whichever element was built last, so it is detached before
				// each reuse. The returned element and this script share these element objects.
				child.setParent(null);
				element.add(child);
			}
		}
		return element;
	}

	/**
	 * required-output is read into the required output, which asElement writes back. Every other
	 * child is kept and detached so it can be re-added under another element later. An empty
	 * required-output element gives a zero-length array.
	 */
	public void initializeFromElement(Element _element) {
		Iterator iter = _element.elementIterator();
		Element element;
		
		while(iter.hasNext()) {
			element = (Element)iter.next();
			
			if(TAG_OUTPUT.equals(element.getName())) {
				List outputElements =  element.elements("property");
				if (outputElements != null) {
					requiredOutput = new Property[outputElements.size()];
					for (int i = 0; i < requiredOutput.length; i++) {
						requiredOutput[i] = new Property();
						requiredOutput[i].initializeFromElement((Element)outputElements.get(i));
					}
				}
				else {
					requiredOutput = null;
				}
				continue;
			}

			// Children are appended without clearing the list, so calling this twice keeps the raw
			// elements from both calls.
			element.setParent(null);
			elements.add(element);
		}
	}

	public String getInstanceId() {
		return id;
	}

	public Plugin getPlugin() {
		return CoreActivator.getDefault();
	}

	public void setInstanceId(final String _id) {
		this.id = _id;
	}

	public String getName() {
		return name;
	}

	
	/**
	 * Each raw element is tried against the pre-execution, execution and post-execution extension
	 * points in that order, then against the "configuration" and "workdir" tags. The first match
	 * wins and its element is removed from the raw list. An element with an unmatched tag stays in
	 * the list and is written back later by asElement.
	 */
	private void createContainerModules(final boolean _failOnError, final boolean _assignId) throws InitializationException {
		ContainerModule module;
		Element element;
		Iterator iter = elements.iterator();
		
		while(iter.hasNext()) {
			element = (Element)iter.next();
			
			try {
				if(BaseDescriptorHelper.exists(element, preExId)) {
					module = (ContainerModule)BaseDescriptorHelper.createUserFacingFrom(element, preExId);
					module.initializeFromElement(element);
					preModules.add(module);
					Debug.debug(this, "PreExecutionContainerModule with tag '" + element.getName() + "' added successfully.");
				}
				else {
					if(BaseDescriptorHelper.exists(element, exId)) {
						module = (ContainerModule)BaseDescriptorHelper.createUserFacingFrom(element, exId);
						module.initializeFromElement(element);
						executionModules.add(module);
						Debug.debug(this, "ExecutionContainerModule with tag '" + element.getName() + "' added successfully.");

					}
					else {
						if(BaseDescriptorHelper.exists(element, postExId)) {
							module = (ContainerModule)BaseDescriptorHelper.createUserFacingFrom(element, postExId);
							module.initializeFromElement(element);
							postModules.add(module);
							Debug.debug(this, "PostExecutionContainerModule with tag '" + element.getName() + "' added successfully.");
						}
						else {
							if(element.getName().equals("configuration")) {
								// serializes to its own element so just add that in
								configurationModule = new ConfigurationModule();
								configurationModule.initializeFromElement(element);
								// The configuration and workdir modules are also routed through
								// module, so they too get a child id when _assignId is set.
								module = configurationModule;
								Debug.debug(this, "Configuration module added successfully.");
							}
							else if(element.getName().equals("workdir")) {
								// serializes to its own element so just add that in
								workDirModule = new WorkDirModule();
								workDirModule.initializeFromElement(element);
								module = workDirModule;
								Debug.debug(this, "WorkDir module added successfully.");
							}
							else {
								Debug.debug(this, "No container module with tag '" + element.getName() + "' found.");
								continue;
							}
						}
					}
				}
				// Reached only when a module was built. Both the continue and the exception path
				// skip this line, so those elements stay in the raw list.
				iter.remove();
				if(_assignId)
					module.setInstanceId(ElfPlatform.getInstance().getIdentityManager().getIdForChild(id,
										"containerModule", module.getName()));
			} catch (UnknownExtensionException e) {
				Debug.error(this, "Error creating container module for tag '" + element.getName() + "'", e);
				// With _failOnError false, the error is only logged and the loop moves on to the
				// next element.
				if(_failOnError)
					throw new InitializationException(1, "Enforcing string initialization", e);
			}
		}
	}

	/**
	 * With no configuration module, nothing is resolved, not even the workdir module.
	 */
	private void resolveContainerModules() throws PropertyResolutionException {
		if(configurationModule == null)
			return;
		
		Configuration configuration = configurationModule.getConfiguration();		
		// Standard properties go into the configuration first, so every module below can resolve
		// against them.
		addStandardProperties(configuration);

		if(workDirModule != null)
			workDirModule.resolve(configuration);
		
		Iterator iter = preModules.iterator();
		while(iter.hasNext()) {
			ContainerModule module = (ContainerModule)iter.next();
			module.resolve(configuration);
		}

		iter = executionModules.iterator();
		while(iter.hasNext()) {
			ContainerModule module = (ContainerModule)iter.next();
			module.resolve(configuration);
		}

		iter = postModules.iterator();
		while(iter.hasNext()) {
			ContainerModule module = (ContainerModule)iter.next();
			module.resolve(configuration);
		}
	}

	/**
	 * Initialization runs configuration, workdir, pre-execution, execution, post-execution, which
	 * is the same phase order resolution later uses.
	 */
	private void initializeContainerModules() throws InitializationException {
		if(configurationModule != null)
			configurationModule.initialize();
		
		if(workDirModule != null)
			workDirModule.initialize();
		
		Iterator iter = preModules.iterator();
		while(iter.hasNext()) {
			ContainerModule module = (ContainerModule)iter.next();
			module.initialize();
		}
		
		iter = executionModules.iterator();
		while(iter.hasNext()) {
			ContainerModule module = (ContainerModule)iter.next();
			module.initialize();
		}

		iter = postModules.iterator();
		while(iter.hasNext()) {
			ContainerModule module = (ContainerModule)iter.next();
			module.initialize();
		}
	}

	/**
	 * A null standard configuration becomes an empty one, so the only effect in that case is the
	 * debug log. Properties are added in list order.
	 */
	private void addStandardProperties(Configuration cfg) {
		if (standardConfiguration == null) {
			standardConfiguration = new Configuration();
		}
		logger.debug("Adding standard properties: "
				+ standardConfiguration.getProperties());
		List list = standardConfiguration.getProperties();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			Property p = (Property) iterator.next();
			cfg.addProperty(p);
		}
	}

	/**
	 * Counts only the three phase lists; the configuration and workdir modules are not included.
	 */
	public int getTotalModuleCount() {
		return preModules.size() + executionModules.size() + postModules.size();
	}

	public ConfigurationModule getConfigurationModule() {
		return configurationModule;
	}

	public void setConfigurationModule(ConfigurationModule configurationModule) {
		this.configurationModule = configurationModule;
	}
	
	public WorkDirModule getWorkDirModule() {
		return workDirModule;
	}

	public void setWorkDirModule(WorkDirModule workDirModule) {
		this.workDirModule = workDirModule;
	}

	public Property[] getRequiredOutput() {
		return requiredOutput;
	}

	public void setRequiredOutput(Property[] requiredOutput) {
		this.requiredOutput = requiredOutput;
	}
}
