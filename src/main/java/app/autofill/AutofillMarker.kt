/*
 * Declares an empty marker interface, annotated HiddenApi, with no members.
 */
package app.autofill

import app.annotation.HiddenApi

@HiddenApi
interface AutofillMarker
