package ncsa.tools.elf.core;

/**
 * Abstract class used to perform tasks after execution of the activate component of an ElfContainer.
 */
public abstract class PostExecutionContainerModule extends BaseContainerModule {

}
