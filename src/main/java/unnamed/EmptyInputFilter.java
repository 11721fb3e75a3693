/*
 * FilterBase subclass with no members of its own and seven separately constructed static
 * instances. Each instance is a distinct object, so identity comparisons tell them apart even
 * though they share one class.
 */
package unnamed;

public final class EmptyInputFilter extends FilterBase {
    public static final EmptyInputFilter INSTANCE_1 = new EmptyInputFilter();
    public static final EmptyInputFilter INSTANCE_2 = new EmptyInputFilter();
    public static final EmptyInputFilter INSTANCE_3 = new EmptyInputFilter();
    public static final EmptyInputFilter INSTANCE_4 = new EmptyInputFilter();
    public static final EmptyInputFilter INSTANCE_5 = new EmptyInputFilter();
    public static final EmptyInputFilter INSTANCE_6 = new EmptyInputFilter();
    public static final EmptyInputFilter INSTANCE_7 = new EmptyInputFilter();
}
