/*
 * Stand-in for the ncsa.tools.common library, which no package registry serves: only the members
 * this project calls.
 */
package ncsa.tools.common.eclipse.descriptors.types;

/**
 * One registered extension: its tag and the name of the class that implements it.
 */
public class BaseDescriptor {
	private String tag;
	String className;

	public BaseDescriptor(String tag, String className) {
		this.tag = tag;
		this.className = className;
	}

	public String getTag() {
		return tag;
	}
}
