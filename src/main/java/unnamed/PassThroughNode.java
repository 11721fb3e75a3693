/*
 * Defines a shared operation with one object argument, which execute writes into the slot table
 * through SlotWriter.setValue; it ignores the applier, the remember manager and the context.
 */
package unnamed;

public final class PassThroughNode extends Operation
{
    public static final PassThroughNode PASS_THROUGH;
    
    static {
        PASS_THROUGH = new PassThroughNode(0, 1, 1);
    }
    
    @Override
    public final void execute(final OperationArgs args, final Applier applier, final SlotWriter slots, final RememberManager rememberManager, final OperationContext context) {
        slots.setValue(args.getObject(0));
    }
    
    public PassThroughNode(final int intArgs, final int objectArgs, final int kind) {
        super(intArgs, objectArgs, kind);
    }
}
