/*
 * Empty marker interface; ActionBase extends it as a common supertype.
 */
package app.core2

interface EffectFactory
