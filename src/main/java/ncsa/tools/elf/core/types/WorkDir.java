/*
 * Describes a working directory through optional properties, an explicit path, a default path and
 * a subdirectory, reads and writes it as a "workdir" XML element, and determineWorkDir picks the
 * directory from those fields.
 */
package ncsa.tools.elf.core.types;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import ncsa.tools.common.UserFacing;
import ncsa.tools.common.types.Property;
import ncsa.tools.common.util.SystemUtils;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.tree.DefaultElement;

public class WorkDir implements UserFacing {
	public static final String TAG_SELF = "workdir";
	private static final String TAG_PATH = "path";
	private static final String TAG_DEFAULT = "default";
	private static final String TAG_SUBDIR = "subdir";
	
	private String defaultPath;
	private String subDir;
	private String path;
	private List properties;			// for properties that would lead up to a workdir path value
	
	/**
	 * Precedence: a directory found from properties, then path, then defaultPath, then _fallbackPath,
	 * then the process's user.dir. subDir is appended to whichever one wins. Example: no properties
	 * or path, defaultPath "/data", subDir "run1" gives /data/run1.
	 */
	public File determineWorkDir(String _fallbackPath) {
		File workDir;
		String value = null;
		// findWorkingDir returning null means the properties named no directory, and the fields
		// below are used instead.
		if(properties != null)
			value = SystemUtils.findWorkingDir(properties);
		
		if(value == null) {
			if(path != null) {
				workDir = new File(path);
			}
			else if(defaultPath != null) {
				workDir = new File(defaultPath);
			}
			else if(_fallbackPath != null) {
				workDir = new File(_fallbackPath);
			}
			else {
				workDir = new File(System.getProperty("user.dir"));
			}
		}
		else {
			workDir = new File(value);
		}
		
		if(subDir != null) {
			// subDir is resolved under the chosen directory; an absolute subDir still becomes a
			// child path of it, because File(parent, child) joins them.
			workDir = new File(workDir, subDir);
		}
		return workDir;
	}

	/**
	 * default and subdir become attributes, path becomes a child element's text, and each property
	 * is written as its own child element.
	 */
	public Element asElement() {
		Element element = new DefaultElement(TAG_SELF);

		if(defaultPath != null)
			element.addAttribute(TAG_DEFAULT, defaultPath);
		
		if(subDir != null)
			element.addAttribute(TAG_SUBDIR, subDir);

		if(path != null)
			element.addElement(TAG_PATH).setText(path);

		if(properties != null) {
			ListIterator iter = properties.listIterator();
			while(iter.hasNext()) {
				element.add(((Property)iter.next()).asElement());
			}
		}
		
		return element;
	}

	/**
	 * Every field is replaced: an absent attribute or element sets it to null, and the property
	 * list is rebuilt from scratch instead of extended.
	 */
	public void initializeFromElement(Element _element) {
		Attribute def = _element.attribute(TAG_DEFAULT);
		Attribute subd = _element.attribute(TAG_SUBDIR);
		Element pathElement = _element.element(TAG_PATH);
		List propertyElements = _element.elements("property");
		
		if(def != null)
			defaultPath = def.getValue();
		else
			defaultPath = null;

		if(subd != null)
			subDir = subd.getValue();
		else
			subDir = null;
		
		if(pathElement != null)
			path = pathElement.getText();
		else
			path = null;

		if(propertyElements != null) {
			properties = new ArrayList();
			Property property;

			ListIterator iter = propertyElements.listIterator();
			while(iter.hasNext()) {
				property = new Property();
				property.initializeFromElement((Element)iter.next());
				properties.add(property);
			}
		}
		else
			properties = null;
	}

	/**
	 * Creates the list on first use, so it works whether or not an element was ever read.
	 */
	public void addProperty(Property _property) {
		if(properties == null)
			properties = new ArrayList();
		
		properties.add(_property);
	}

	public void setProperties(List _properties) {
		properties = _properties;
	}
	
	public void setPath(String _path) {
		this.path = _path;
	}
	
	public void setDefaultPath(String _path) {
		this.defaultPath = _path;
	}

	public void setSubDir(String _subDir) {
		this.subDir = _subDir;
	}
}
