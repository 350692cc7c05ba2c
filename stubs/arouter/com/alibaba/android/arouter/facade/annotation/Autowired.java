// Stands in for ARouter's (com.alibaba:arouter-api) @Autowired: marks a field that the class's
// $$ARouter$$Autowired injector fills from the extras.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * ARouter's annotation also has a desc element, which is absent here.
 */
@Target(ElementType.FIELD)
public @interface Autowired {
    String name() default "";

    boolean required() default false;
}
