// Stand-in for Firebase Installations' InstallationTokenResult: never produced, as no token is ever issued.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
}
