/*
 * Builds hierarchical ids: a base id, child ids from a parent, type and name, and an id's leaf
 * name.
 */
package ncsa.tools.elf.core;

import java.util.Properties;

import ncsa.tools.elf.core.exceptions.InvalidInputException;

public interface IIdentityManager extends IElfManager {
	
	public void parseInput(Properties props) throws InvalidInputException;
	
	public String getBaseId();
	
	public String getIdForChild(String parentId, String childType, String childName);

	public String getLeafName(String id);
}
