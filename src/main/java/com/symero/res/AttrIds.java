/*
 * Declares no fields or methods, and is final, so it cannot be subclassed.
 */
package com.symero.res;

public final class AttrIds {
}
