// Stand-in for Google Play services' API client (a sign-in service, not rebuilt here): a handle
// that GameHelper gives out and Games.Leaderboards takes.
package com.google.android.gms.common.api;

/**
 * Empty here; the real client is abstract and built through its Builder.
 */
public class GoogleApiClient {
}
