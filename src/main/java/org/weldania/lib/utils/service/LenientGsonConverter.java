/*
 * Declares an empty public class with no fields or methods.
 */
package org.weldania.lib.utils.service;

public class LenientGsonConverter {}
