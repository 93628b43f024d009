/*
 * Declares an empty final class with no fields or methods.
 */
package com.adjust.sdk;

public final class Oooo_2 {}
