/*
 * A public string callback whose body ignores its argument entirely.
 */
package com.fenrevia.zeitonline.shared.web

val DispatchWebEventCallback: (String) -> Unit = {}
