// Stand-in for the Sensors Analytics SDK's marker annotation (com.sensorsdata.analytics.android.sdk),
// which can't be had in this package from Maven Central: it marks methods the SDK's build plugin
// instrumented and carries no behaviour.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface SensorsDataInstrumented {
}
