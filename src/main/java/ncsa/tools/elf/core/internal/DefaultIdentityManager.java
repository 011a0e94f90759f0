/*
 * Identity manager that keeps one base id and forms each child id by appending &type=name to its
 * parent. As a result, an id's leaf name is the value after the last &.
 */
package ncsa.tools.elf.core.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import ncsa.tools.common.types.Property;
import ncsa.tools.common.util.SystemUtils;
import ncsa.tools.elf.core.IIdentityManager;
import ncsa.tools.elf.core.exceptions.InvalidInputException;
import ncsa.tools.elf.logging.LoggingActivator;

import org.apache.commons.lang.StringUtils;

public class DefaultIdentityManager implements IIdentityManager {
	private String baseId = "elf://" + SystemUtils.uname[0];

	public void parseInput(Properties props) throws InvalidInputException {
		// Replaces any earlier base id, including one set with setBaseId. A missing baseId key
		// restores the default built from SystemUtils.uname[0].
		baseId = props.getProperty("baseId");
		if(baseId == null) baseId = "elf://"+SystemUtils.uname[0];
		
		LoggingActivator.getDefault().getLogger(IIdentityManager.class).debug("baseId: " + baseId);
	}
	
	public String getBaseId() {
		return baseId;
	}
	public void setBaseId(String baseId) {
		this.baseId = baseId;
	}
	
	public String getIdForChild(String parentId, String childType, String childName) {
		// Child ids take the form <parentId>&<childType>=<childName>
		return parentId + "&" + childType + "=" + childName;
	}

	public String getLeafName(String id) {
		if(id == null) return "";

		// Take the part after the last '&' delimiter and return the value after its '='
		int ioa = id.lastIndexOf("&");
		if(ioa == -1) return "";
		String[] split = StringUtils.split(id.substring(ioa),"=");
		if(split.length < 2) return "";
		return split[1];
	}
	
	public List getEnvironmentProperties() {
		List props = new ArrayList();
		props.add(new Property("baseId", baseId));
		return props;
	}
}
