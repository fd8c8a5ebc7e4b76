// Stand-in for Google Play services sign-in (a service that can't be had here): why a connection failed.
package com.google.android.gms.common.api;

/**
 * Carries no error code here, unlike Play services, whose result holds one.
 */
public class ConnectionResult {
}
