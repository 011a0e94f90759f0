/*
 * Checks the hierarchical progress monitors. A monitor created under a parent registers with it
 * and is reported to the root's ChildListener by the leaf name of its id. Each monitor's child
 * list holds only its direct children. Delegates added to a monitor receive its beginTask and
 * worked calls. It also checks that LoggingSubProgressMonitor passes beginTask to the monitor it
 * wraps.
 */
package ncsa.tools.elf.core.types;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ncsa.tools.elf.core.TestPlatform;
import ncsa.tools.elf.core.listeners.ChildListener;
import ncsa.tools.elf.core.progress.LoggingSubProgressMonitor;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

public class ProgressMonitorsTest {

	/**
	 * Notes the calls that reach it.
	 */
	static class Recording extends NullProgressMonitor {
		/**
		 * The calls in arrival order, as text such as worked 3.
		 */
		List calls = new ArrayList();

		public void beginTask(String name, int totalWork) {
			calls.add("begin " + name + " " + totalWork);
		}

		public void worked(int work) {
			calls.add("worked " + work);
		}

		public void internalWorked(double work) {
			calls.add("internal " + work);
		}
	}

	@Test
	public void childrenAreRegisteredByLeafNameAndDelegatesGetTheCalls() throws Exception {
		TestPlatform.configure();
		final List added = new ArrayList();
		RootProgressMonitor root = new RootProgressMonitor(false, new ChildListener() {
			public void childAdded(String tag, HeirarchicalProgressMonitor monitor) {
				added.add(tag + " " + monitor.getName());
			}
		});
		HeirarchicalProgressMonitor child = new HeirarchicalProgressMonitor(root, "elf://test&containerModule=one", 50, false);
		HeirarchicalProgressMonitor grandChild = new HeirarchicalProgressMonitor(child, "elf://test&containerModule=two", 10, false);

		assertEquals(Arrays.asList(new String[] { "one elf://test&containerModule=one", "two elf://test&containerModule=two" }), added);
		assertEquals(Arrays.asList(new HeirarchicalProgressMonitor[] { child }), Arrays.asList(root.getChildren()));
		// getRootMonitor walks up past the child to the RootProgressMonitor.
		assertEquals(root, grandChild.getRootMonitor());
		// With a null parent, top is the top of its own tree and still records the monitor made
		// under it.
		HeirarchicalProgressMonitor top = new HeirarchicalProgressMonitor(null, "elf://top", 100, false);
		new HeirarchicalProgressMonitor(top, "elf://top&containerModule=three", 10, false);
		assertEquals(1, top.getChildren().length);

		Recording delegate = new Recording();
		child.addProgressMonitor(delegate);
		// The delegate is added twice, yet each call is recorded once, so a repeated delegate is
		// not added again.
		child.addProgressMonitor(delegate);
		child.beginTask("task", 10);
		child.worked(3);
		assertEquals(Arrays.asList(new String[] { "begin task 10", "worked 3" }), delegate.calls);
		// getTotalWork reflects the 10 given to beginTask.
		assertEquals(10, child.getTotalWork());
	}

	@Test
	public void loggingSubMonitorBeginsTheTaskOnTheWrappedMonitor() {
		Recording wrapped = new Recording();
		LoggingSubProgressMonitor monitor = new LoggingSubProgressMonitor(wrapped, 5, "elf://test");
		// The wrapped monitor receives the sub-task name and total unchanged, and nothing else on
		// begin.
		monitor.beginTask("sub", 20);
		assertEquals(Arrays.asList(new String[] { "begin sub 20" }), wrapped.calls);
	}
}
