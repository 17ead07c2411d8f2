/*
 * Runtime-retained, documented annotation for fields and methods giving one required name and
 * optional alternate names, which stay empty unless set.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface NameAlias {
    String value();

    // 备选名称
    String[] alternate() default {};
}
