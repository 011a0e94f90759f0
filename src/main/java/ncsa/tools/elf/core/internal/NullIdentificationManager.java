/*
 * An identity manager that ignores its input and supplies empty answers: an empty base id, null
 * leaf names and child ids, and no environment properties. ElfInternal falls back to
 * DefaultIdentityManager, not to this class.
 */
package ncsa.tools.elf.core.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import ncsa.tools.elf.core.IIdentityManager;

public class NullIdentificationManager implements IIdentityManager {

	public NullIdentificationManager () {
		
	}

	public void parseInput(Properties props) {
	}
	

	public String getBaseId() {
		return "";
	}

	/* (non-Javadoc)
	 * @see ncsa.tools.elf.core.IIdentityManager#getLeafName(java.lang.String)
	 */
	public String getLeafName(String id) {
		return null;
	}


	/* (non-Javadoc)
	 * @see ncsa.tools.elf.core.IIdentityManager#getIdForChild(java.lang.String, java.lang.String, java.lang.String)
	 */
	public String getIdForChild(String parentId, String childType, String childName) {
		return null;
	}
	
	public List getEnvironmentProperties() {
		// A new list on each call, so anything a caller adds is not seen by later callers.
		return new ArrayList();
	}
}
