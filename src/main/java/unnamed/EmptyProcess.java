/*
 * ProcessBase built with -1 and the name Empty Process; process ignores its range and text and
 * returns the shared ProcessRegistry.EMPTY_RESULT.
 */
package unnamed;

public final class EmptyProcess extends ProcessBase {
    public final ProcessRegistry owner;

    public EmptyProcess(ProcessRegistry registry) {
        super(registry, -1, "Empty Process");
        this.owner = registry;
    }

    @Override
    public final ProcessResult process(long from, long to, String text) {
        this.owner.getClass();
        return ProcessRegistry.EMPTY_RESULT;
    }
}
