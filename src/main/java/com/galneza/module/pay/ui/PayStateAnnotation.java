/*
 * Annotation type holding two state constants: pending is 1 and done is 2.
 */
package com.galneza.module.pay.ui;

public @interface PayStateAnnotation {
    int STATE_PENDING = 1;
    int STATE_DONE = 2;
}
