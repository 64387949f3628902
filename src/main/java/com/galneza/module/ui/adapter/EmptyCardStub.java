/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.galneza.module.ui.adapter;

class EmptyCardStub {
}
