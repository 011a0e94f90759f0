/*
 * Holds one Configuration as a container module so that it can be read from and written to XML. It
 * does no activation work, reports zero work units and names no plugin. initializeFromElement and
 * setConfiguration both replace the held object, and asElement serializes whichever one is
 * current.
 */
package ncsa.tools.elf.core.modules;

import ncsa.tools.common.types.Configuration;
import ncsa.tools.elf.core.BaseContainerModule;
import ncsa.tools.elf.core.exceptions.ActivationException;
import ncsa.tools.elf.core.exceptions.InitializationException;

import org.dom4j.Element;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Plugin;

public class ConfigurationModule extends BaseContainerModule {
    public static final String TAG_SELF = "configuration";
    private Configuration configuration = new Configuration();

    protected String getModuleName() {
        return TAG_SELF;
    }

    protected int getTotalWorked() {
        return 0;
    }

    public void initialize() throws InitializationException { }

    protected void wrappedActivate(IProgressMonitor monitor)
            throws ActivationException { }

    public Plugin getPlugin() {
        return null;
    }

    public Element asElement() {
        return configuration.asElement();
    }

    public void initializeFromElement(Element element) {
        // A fresh Configuration is built so that properties from an earlier element are not merged
        // into the new one.
        configuration = new Configuration();
        configuration.initializeFromElement(element);
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }
}
