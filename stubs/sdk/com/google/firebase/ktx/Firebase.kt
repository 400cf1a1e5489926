// Stand-in for the Firebase entry object (not the vendor's code): the app reaches performance monitoring through it.
// The real services need a Firebase project set up in the app's resources, which this build has none of.
package com.google.firebase.ktx

object Firebase
