package ncsa.tools.elf.core;

/**
 * Abstract base class for container modules that perform general purpose jobs.
 */
public abstract class ExecutionContainerModule extends BaseContainerModule {


}
