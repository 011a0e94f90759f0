package ncsa.tools.elf.core;

/**
 * Abstract class used to perform tasks prior to execution of the activate component of an ElfContainer.
 */
public abstract class PreExecutionContainerModule extends BaseContainerModule {

}
