/*
 * Kotlin KType that can also report its java.lang.reflect.Type form.
 */
package unnamed;

import java.lang.reflect.Type;

import kotlin.reflect.KType;

public interface JavaKType extends KType {
    Type getJavaType();
}
