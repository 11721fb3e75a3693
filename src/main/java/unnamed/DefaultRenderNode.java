/*
 * Defines a shared operation that replays a nested ChangeList, wrapping the applier in an
 * OffsetApplier when an offset is set.
 */
package unnamed;

public final class DefaultRenderNode extends Operation
{
    public static final DefaultRenderNode DEFAULT;
    
    static {
        DEFAULT = new DefaultRenderNode(0, 2, 1);
    }
    
    @Override
    public final void execute(final OperationArgs args, final Applier applier, final SlotWriter slots, final RememberManager rememberManager, final OperationContext context) {
        // Object slot 1 holds the offset, and a missing holder counts as offset 0.
        final OffsetHolder offsetHolder = (OffsetHolder) args.getObject(1);
        int offset;
        if (offsetHolder != null) {
            offset = offsetHolder.value;
        }
        else {
            offset = 0;
        }
        final ChangeList changeList = (ChangeList) args.getObject(0);
        // Example: offset 3 wraps the applier in an OffsetApplier with 3, while 0 or less passes
        // the applier through unchanged; a null context gives a null lambda.
        changeList.execute((offset > 0) ? new OffsetApplier(applier, offset) : applier, slots, rememberManager, (context != null) ? new SwitchingLambda(22, context, slots) : null);
    }
    
    public DefaultRenderNode(final int intArgs, final int objectArgs, final int kind) {
        super(intArgs, objectArgs, kind);
    }
}
