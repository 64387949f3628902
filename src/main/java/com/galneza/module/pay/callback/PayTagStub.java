/*
 * Empty class with no fields or methods, so it carries no behaviour.
 */
package com.galneza.module.pay.callback;

public class PayTagStub {
}
