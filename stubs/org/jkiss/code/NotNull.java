// Stand-in for the host workbench: marks a parameter that must not be null.
package org.jkiss.code;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface NotNull {
}
